/*
 * Holds the arguments of one of two composable calls and replays that call when it is invoked with
 * a composer. Selector 0, set by the first public constructor, calls LayerSwitchScreen with the
 * values in the order they were given. Selector 1, set by the second constructor, reads three
 * states, builds or reuses three remembered callbacks and calls IntroStyle.IntroMergedLoginSheet.
 * Both constructors feed the private one, which keeps the values in untyped slots first to tenth
 * plus flag, and invoke casts each slot back to the type its branch expects, so a slot holding the
 * wrong type fails with a ClassCastException.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.`ClickableTextKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.firebase.ui.auth.util.SignInPreferenceManager.SignInPreference
import com.cyrolix.bikeapp.ui.history.RidesFragmentExternalSyntheticLambda5
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.intro.IntroStyle
import kotlin.Function
import kotlin.Unit
import kotlin.Function0
import kotlin.Function1
import kotlin.Function2

/**
 * Both selectors share these slots: fourth is typed Function1 and sixth to eighth are typed
 * Function because both layouts put functions there.
 */
class LayerSwitchScreenKtExternalSyntheticLambda6 private constructor(
    private val classId: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Function1<Any?, Any?>,
    private val fifth: Any?,
    private val sixth: Function<*>,
    private val seventh: Function<*>,
    private val eighth: Function<*>,
    private val ninth: Any?,
    private val tenth: Any?,
    private val flag: Boolean,
) : Function2<Any?, Any?, Any?> {

    // The trailing Int argument is not used.
    constructor(
        model: LayerSwitchViewModel,
        function: Function0<Any?>,
        function1: Function0<Any?>,
        function2: Function1<Any?, Any?>,
        function3: Function0<Any?>,
        function4: Function0<Any?>,
        function5: Function0<Any?>,
        function6: Function0<Any?>,
        function7: Function0<Any?>,
        modifier: Modifier,
        z: Boolean,
        i: Int,
    ) : this(0, model, function, function1, function2, function3, function4, function5, function6, function7, modifier, z)

    /**
     * The Boolean z comes third in this parameter list but is stored in flag, and the other values
     * fill the slots in their listed order, so list goes to first and state2 goes to tenth.
     */
    constructor(
        list: List<*>,
        type: IntroSignupConsentsType,
        z: Boolean,
        state: MutableState<Boolean>,
        function: Function1<Any?, Any?>,
        state1: MutableState<Boolean>,
        function1: Function1<Any?, Any?>,
        function2: Function1<Any?, Any?>,
        function3: Function1<Any?, Any?>,
        values: PaddingValues,
        state2: MutableState<*>,
    ) : this(1, list, type, state, function, state1, function1, function2, function3, values, state2, z)

    override fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                val model = first as LayerSwitchViewModel
                val function3 = second as Function0<Any?>
                val function4 = third as Function0<Any?>
                val function5 = fifth as Function0<Any?>
                val function6 = sixth as Function0<Any?>
                val function7 = seventh as Function0<Any?>
                val function8 = eighth as Function0<Any?>
                val function9 = ninth as Function0<Any?>
                val modifier = tenth as Modifier
                val composer = composerValue as GapComposer
                // This branch ignores flagsValue and calls LayerSwitchScreen with a fixed changed
                // mask.
                val changedFlags = updateChangedFlags(9)
                LayerSwitchScreen(
                    model, function3, function4, fourth, function5, function6,
                    function7, function8, function9, modifier, flag, composer, changedFlags
                )
                return unit
            }
            else -> {
                val list = first as List<*>
                val type = second as IntroSignupConsentsType
                val state = third as MutableState<Boolean>
                val state1 = fifth as MutableState<Boolean>
                val function3 = sixth as Function1<Any?, Any?>
                val function4 = seventh as Function1<Any?, Any?>
                val function5 = eighth as Function1<Any?, Any?>
                val values = ninth as PaddingValues
                val state2: State<*> = tenth as MutableState<*>
                val composer = composerValue as GapComposer
                val intValue = flagsValue as Int
                // When the low two bits of the flags equal 2 and bit 0 is clear, shouldExecute
                // gets false and the composer may skip the body by running skipToGroupEnd; flags
                // of 3 or 0 pass true.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val value = state2.value as SignInPreference
                    val booleanValue = state.value as Boolean
                    val booleanValue1 = state1.value as Boolean
                    // Each changed and rememberedValue call uses the composer's next slot, so
                    // these calls must run in the same order on every pass; joining them with or
                    // rather than || makes both changed calls run every time.
                    val changed = composer.changed(state)
                    val function6 = fourth
                    val z = changed or composer.changed(function6)
                    var o8 = composer.rememberedValue()
                    val policy = Composer.Empty
                    // Composer.Empty means nothing has been remembered yet, so on the first pass,
                    // or when state or fourth has changed, a new callback is built and stored;
                    // otherwise the stored one is reused.
                    if (z || o8 === policy) {
                        o8 = `ClickableTextKt$$ExternalSyntheticLambda1`(function6, state, 5.toByte())
                        composer.updateRememberedValue(o8)
                    }
                    val function7 = o8 as Function1<Any?, Any?>
                    val changed1 = composer.changed(state1)
                    var o9 = composer.rememberedValue()
                    // This callback depends only on state1.
                    if (changed1 || o9 === policy) {
                        o9 = `TooltipKt$$ExternalSyntheticLambda1`(state1, 26.toByte())
                        composer.updateRememberedValue(o9)
                    }
                    val function8 = o9 as Function0<Any?>
                    val z1 = composer.changed(state) or composer.changed(function3)
                    var o10 = composer.rememberedValue()
                    // It is keyed on state and on the sixth slot, which the constructor filled
                    // with its function1 argument.
                    if (z1 || o10 === policy) {
                        o10 = `ClickableTextKt$$ExternalSyntheticLambda1`(function3, state, 4.toByte())
                        composer.updateRememberedValue(o10)
                    }
                    val function9 = o10 as Function1<Any?, Any?>
                    val z2 = flag
                    var modifier: Modifier = Modifier
                    // Each flag value opens its own replace group, so the semantics lambda
                    // remembered in the false branch keeps a slot separate from the true branch.
                    if (z2) {
                        composer.startReplaceGroup(404009857)
                    } else {
                        composer.startReplaceGroup(404010609)
                        var o11 = composer.rememberedValue()
                        // It is remembered without keys, so it is built once and reused on later
                        // passes.
                        if (o11 === policy) {
                            o11 = RidesFragmentExternalSyntheticLambda5(28.toByte())
                            composer.updateRememberedValue(o11)
                        }
                        // With flag false, the sheet's modifier clears the semantics of its
                        // contents and sets new ones through that lambda; with flag true it stays
                        // the plain Modifier.
                        modifier = modifier.clearAndSetSemantics(o11 as SemanticsPropertyReceiver.() -> Unit)
                    }
                    // Closes whichever replace group was opened above.
                    composer.end(false)
                    // The sheet is passed a changed mask of 0.
                    IntroStyle.IntroMergedLoginSheet(
                        list, value, type, booleanValue, booleanValue1, z2, function7,
                        function8, function9, function4, function5, values, modifier, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
