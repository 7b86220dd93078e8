/*
 * Forwards a Compose call to one of three composables, SelectFactorUI, SingleDigitField or
 * MapObjectDetailBottomSheetContent, using arguments captured at construction. Each constructor
 * fills the shared f$ slots in its own order and fixes `$r8$classId`. invoke casts the slots back
 * and passes them through together with a freshly derived changed-flags value. The GapComposer
 * arrives as p1.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.components.QrCodeImageKt
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt

// Shared lambda body; `$r8$classId` selects which composable is invoked.
class `MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda11` : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects SelectFactorUI and 1 selects SingleDigitField; any other value falls through to
     * the bottom-sheet branch.
     */
    @JvmField val `$r8$classId`: Byte
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$5`: Boolean
    /**
     * Holds the message (may be null), the FocusRequester or the Function1 callback; invoke casts
     * it according to the branch.
     */
    @JvmField val `f$6`: Any?
    @JvmField val `f$2`: Function1<*, *>?
    @JvmField val `f$3`: Function1<*, *>?
    @JvmField val `f$4`: Function0<*>?
    @JvmField val `f$7`: Any?

    constructor(factors: List<*>, enrolledFactors: List<*>, firstCallback: Function1<*, *>, secondCallback: Function1<*, *>, action: Function0<*>, flag: Boolean, message: String?, provider: DefaultAuthUIStringProvider, changed: Int) {
        // In branch 0, f$2 and f$3 carry the two Function1 callbacks and f$4 the Function0, and
        // they are passed to SelectFactorUI in that order.
        `$r8$classId` = 0
        `f$0` = factors
        `f$1` = enrolledFactors
        `f$2` = firstCallback
        `f$3` = secondCallback
        `f$4` = action
        `f$5` = flag
        `f$6` = message
        `f$7` = provider
    }

    /**
     * Branch 1 keeps the nullable digit in f$1 and hands it to SingleDigitField as it is, so a
     * null digit reaches the field.
     */
    constructor(modifier: Modifier, digit: Int?, flag: Boolean, requester: FocusRequester, firstCallback: Function1<*, *>, secondCallback: Function1<*, *>, action: Function0<*>, extraAction: Function0<*>, changed: Int) {
        `$r8$classId` = 1
        `f$0` = modifier
        `f$1` = digit
        `f$5` = flag
        `f$6` = requester
        `f$2` = firstCallback
        `f$3` = secondCallback
        `f$4` = action
        `f$7` = extraAction
    }

    /**
     * Branch 2 stores the State in f$1 and the modifier in f$7, while f$5 keeps the Boolean as in
     * the other branches.
     */
    constructor(resource: Resource, flag: Boolean, state: State<*>, firstCallback: Function1<*, *>, secondCallback: Function1<*, *>, action: Function0<*>, callback: Function1<*, *>, modifier: Modifier, changed: Int) {
        `$r8$classId` = 2
        `f$0` = resource
        `f$5` = flag
        `f$1` = state
        `f$2` = firstCallback
        `f$3` = secondCallback
        `f$4` = action
        `f$6` = callback
        `f$7` = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val captured7 = `f$7`
        val captured6 = `f$6`
        val captured1 = `f$1`
        val captured0 = `f$0`
        when (`$r8$classId`.toInt()) {
            0 -> {
                val factors = captured0 as List<*>
                val enrolledFactors = captured1 as List<*>
                val message = captured6 as String?
                val provider = captured7 as DefaultAuthUIStringProvider
                val composer = p1 as GapComposer
                // The forwarded changed flags come from Updater.updateChangedFlags(1) and not from
                // any stored value.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                FirebaseAuthScreenKt.SelectFactorUI(
                    factors,
                    enrolledFactors,
                    `f$2`,
                    `f$3`,
                    `f$4`,
                    `f$5`,
                    message,
                    provider,
                    composer,
                    updateChangedFlags
                )
                // Always returns Unit.
                return unit
            }

            1 -> {
                val modifier = captured0 as Modifier
                val digit = captured1 as Int?
                val requester = captured6 as FocusRequester
                val extraAction = captured7 as Function0<*>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                QrCodeImageKt.SingleDigitField(
                    modifier,
                    digit,
                    `f$5`,
                    requester,
                    `f$2`,
                    `f$3`,
                    `f$4`,
                    extraAction,
                    composer,
                    updateChangedFlags
                )
                return unit
            }

            else -> {
                val resource = captured0 as Resource
                val state = captured1 as State<*>
                val callback = captured6 as Function1<*, *>
                val modifier = captured7 as Modifier
                val composer = p1 as GapComposer
                // The same helper is called with 9 here, so this branch forwards different flags
                // from the other two.
                val updateChangedFlags = Updater.updateChangedFlags(9)
                PlaceChooserChipsKt.MapObjectDetailBottomSheetContent(
                    resource, `f$5`, state, `f$2`, `f$3`, `f$4`, callback, modifier, composer, updateChangedFlags
                )
                return unit
            }
        }
    }
}
