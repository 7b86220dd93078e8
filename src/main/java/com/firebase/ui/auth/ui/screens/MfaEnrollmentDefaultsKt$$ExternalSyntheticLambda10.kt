/*
 * Renders one of three Compose content blocks from values captured at construction: an MFA factor
 * management column, a showcased scrolling row of route-plan action buttons, or the in-ride pause,
 * finish and navigation buttons. Each constructor stores its arguments into the shared f$ slots in
 * its own order and fixes `$r8$classId`. invoke later casts those slots back to the types its
 * branch expects, so what a slot holds depends on which constructor filled it. invoke receives a
 * layout receiver (PaddingValues, IntroShowcaseScope or ColumnScope), the GapComposer and the
 * changed-flags Int, and always returns Unit. Every branch either emits its content or calls
 * skipToGroupEnd.
 */
package com.firebase.ui.auth.ui.screens

import android.content.Context
import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.style.TextAlign
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import com.airbnb.lottie.L
import com.fenralin.lib.showcase.IntroShowcaseScope
import com.firebase.ui.auth.configuration.MfaFactor
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda11`
import com.google.firebase.auth.MultiFactorInfo
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.choice.ingress.IntermodalComponentsKt
import com.cyrolix.bikeapp.ui.ride.inride.InRideSheetComponentsKt
import com.cyrolix.bikeapp.ui.user.`ProfileComponentsKt$$ExternalSyntheticLambda0`
import java.util.ArrayList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import tech.bralafen.tracking.RecordingState

// Shared lambda body; `$r8$classId` selects which composable content is rendered.
class `MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda10` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke takes branch 0 or 1 on a match and treats
     * every other value as the RecordingState branch.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * First captured value: the string provider, the ScrollState or the RecordingState, depending
     * on the constructor.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$6`: Boolean
    /**
     * Holds the error message (may be null), the route-plan type or the resume callback; invoke
     * casts it per branch, so pairing one constructor with another branch's classId would throw
     * ClassCastException.
     */
    @JvmField val `f$1`: Any?
    @JvmField val `f$4`: Function0<*>?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$5`: Function<*>?
    @JvmField val `f$7`: Function<*>?

    constructor(provider: DefaultAuthUIStringProvider, errorMessage: String?, enrolledFactors: List<*>, availableFactors: ArrayList<*>, onSecondaryAction: Function0<*>?, onEnrolledFactorAction: Function1<*, *>, flag: Boolean, onAddFactor: Function1<*, *>) {
        // Branch 0 keeps onSecondaryAction in f$4, the only slot typed as a nullable Function0,
        // and invoke shows the secondary text button only when it is non-null.
        `$r8$classId` = 0
        `f$0` = provider
        `f$1` = errorMessage
        `f$2` = enrolledFactors
        `f$3` = availableFactors
        `f$4` = onSecondaryAction
        `f$5` = onEnrolledFactorAction
        `f$6` = flag
        `f$7` = onAddFactor
    }

    /**
     * Branch 1 captures the scroll state, the Boolean handed to the showcase content, the plan
     * type and five actions; firstAction goes into f$4 and invoke reads it directly rather than
     * through a local.
     */
    constructor(state: ScrollState, flag: Boolean, type: RoutePlanDetailViewModel.UiState.RoutePlanType, firstAction: Function0<*>, secondAction: Function0<*>, thirdAction: Function0<*>, fourthAction: Function0<*>, fifthAction: Function0<*>) {
        `$r8$classId` = 1
        `f$0` = state
        `f$6` = flag
        `f$1` = type
        `f$4` = firstAction
        `f$2` = secondAction
        `f$3` = thirdAction
        `f$5` = fourthAction
        `f$7` = fifthAction
    }

    /**
     * Branch 2 stores onPause in f$4 and the shared modifier in f$2; the Boolean in f$6 becomes
     * the first argument of NavigationActionButton.
     */
    constructor(state: RecordingState, onPause: Function0<*>, onResume: Function0<*>, modifier: Modifier, onFinish: Function0<*>, flag: Boolean, onNavigationAction: Function0<*>, onNavigationSecondaryAction: Function0<*>) {
        `$r8$classId` = 2
        `f$0` = state
        `f$4` = onPause
        `f$1` = onResume
        `f$2` = modifier
        `f$3` = onFinish
        `f$6` = flag
        `f$5` = onNavigationAction
        `f$7` = onNavigationSecondaryAction
    }

    /**
     * Reads every slot into locals once, then dispatches on `$r8$classId`; p1 is the layout
     * receiver, p2 the GapComposer and p3 the changed-flags Int from the caller.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        val flag = `f$6`
        val unit = Unit
        val captured7 = `f$7`
        val captured5 = `f$5`
        val captured3 = `f$3`
        val captured2 = `f$2`
        val captured1 = `f$1`
        val captured0 = `f$0`
        when (`$r8$classId`.toInt()) {
            0 -> {
                val provider = captured0 as DefaultAuthUIStringProvider
                val errorMessage = captured1 as String?
                val enrolledFactors = captured2 as List<*>
                val availableFactors = captured3 as ArrayList<*>
                val onEnrolledFactorAction = captured5 as Function1<*, *>
                val onAddFactor = captured7 as Function1<*, *>
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int
                // If the bits under mask 6 are both clear, the caller supplied no change
                // information for the padding, so the composer is asked directly: 4 is ORed in
                // when the padding differs from the last composition, 2 when it is equal.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(values)) 4 else 2
                }
                // Trace: with flags 2, 2 and 0x13 gives 2, which is not 18, so the second argument
                // is true; with flags 18 the result is exactly 18, so it is false.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // Fills the available size, applies the caller's PaddingValues and then a
                    // uniform 16 padding, and scrolls with a scroll state remembered in this
                    // composition.
                    val modifier = ImageKt.`scroll$default`(OffsetKt.padding_3ABfNKs(OffsetKt.padding(SizeKt.FillWholeMaxSize, values), 16.0f), ImageKt.rememberScrollState(composer), true, true)
                    val horizontal = Alignment.Companion.CenterHorizontally
                    // Children are spaced 16 apart and centred horizontally.
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())), horizontal, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // Opens the layout node that holds the column; end(true) closes it after all
                    // children, so every group opened in between must be ended before that.
                    composer.startReusableNode()
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused and only its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // The composite key hash is written on first insertion or when it differs from
                    // the remembered value, so an unchanged hash causes no update.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `SurfaceKt$$ExternalSyntheticOutline0`.m(hashCode, composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // All strings in this branch are read from the provider's localizedContext.
                    val localizedContext: Context = provider.localizedContext
                    val description = localizedContext.getString(R.string.fui_mfa_manage_factors_description)
                    val typographyLocal = TypographyKt.LocalTypography
                    val bodyMedium = (composer.consume(typographyLocal) as Typography).bodyMedium
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    TextKt.Text_Nvy7gAk(description, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 130042)
                    // Both arms open a replace group with its own key, even the empty arm, so a
                    // switch of errorMessage between null and non-null changes the group; the
                    // shared end(false) below closes whichever one was opened.
                    if (errorMessage == null) {
                        composer.startReplaceGroup(-276565443)
                    } else {
                        composer.startReplaceGroup(-276565442)
                        val error = (composer.consume(colorSchemeLocal) as ColorScheme).error
                        val bodySmall = (composer.consume(typographyLocal) as Typography).bodySmall
                        TextKt.Text_Nvy7gAk(errorMessage, SizeKt.fillMaxWidth(companion, 1.0f), error, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bodySmall, composer, 48, 0, 130040)
                    }
                    composer.end(false)
                    // enrolledFactors drives two decisions: the active-methods section here and,
                    // further down, whether the all-enrolled message appears when availableFactors
                    // is empty.
                    val isEmpty = enrolledFactors.isEmpty()
                    val emptyValue = Composer.Companion.Empty
                    if (!isEmpty) {
                        composer.startReplaceGroup(-276189939)
                        val title = localizedContext.getString(R.string.fui_mfa_active_methods_title)
                        val titleMedium = (composer.consume(typographyLocal) as Typography).titleMedium
                        TextKt.Text_Nvy7gAk(title, SizeKt.fillMaxWidth(companion, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 48, 0, 131068)
                        // This inner group wraps the loop and is closed before the spacer; each
                        // enrolled entry must be a MultiFactorInfo, or the cast throws.
                        composer.startReplaceGroup(2069308647)
                        val iterator = enrolledFactors.iterator()
                        while (iterator.hasNext()) {
                            val info = iterator.next() as MultiFactorInfo
                            // The non-short-circuit or runs both comparisons every time, even when
                            // the first one already reports a change.
                            val changed = composer.changed(onEnrolledFactorAction) or composer.changedInstance(info)
                            var onClick = composer.rememberedValue()
                            // The click callback is rebuilt only when the action or the factor
                            // changed, or when nothing has been remembered yet (Composer.Empty);
                            // otherwise the remembered instance is passed again.
                            if (changed || onClick == emptyValue) {
                                onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(onEnrolledFactorAction, info, 19.toByte())
                                composer.updateRememberedValue(onClick)
                            }
                            // Items are enabled only while flag is false, so a true flag disables
                            // every enrolled-factor action.
                            FirebaseAuthScreenKt.EnrolledFactorItem(info, onClick as Function0<*>, !flag, provider, composer, 0)
                        }
                        composer.end(false)
                        // The 12 spacer appears only after a non-empty enrolled list.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                    } else {
                        composer.startReplaceGroup(-287734370)
                    }
                    composer.end(false)
                    // There are three outcomes: available factors give a title and one button
                    // each; no available but some enrolled factors give the all-enrolled message;
                    // both lists empty add nothing here.
                    if (!availableFactors.isEmpty()) {
                        composer.startReplaceGroup(-275486022)
                        val title = localizedContext.getString(R.string.fui_mfa_add_new_method_title)
                        val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                        TextKt.Text_Nvy7gAk(title, SizeKt.fillMaxWidth(companion, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 48, 0, 131068)
                        val iterator = availableFactors.iterator()
                        while (iterator.hasNext()) {
                            val factor = iterator.next() as MfaFactor
                            val enabled = !flag
                            val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                            // The factor is compared by its ordinal, an Int, rather than as an
                            // object.
                            val changed = composer.changed(onAddFactor) or composer.changed(factor.ordinal)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick == emptyValue) {
                                onClick = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(onAddFactor, factor, 20.toByte())
                                composer.updateRememberedValue(onClick)
                            }
                            // Each button's label is a remembered composable lambda built from the
                            // factor and the provider; the button is disabled while flag is true.
                            CardKt.Button(onClick as Function0<*>, fullWidth, enabled, null, null, null, null, null, Expect_jvmKt.rememberComposableLambda(-1411196062, composer, `BufferedChannel$$ExternalSyntheticLambda1`(factor, provider, 7.toByte())), composer, 805306416, 504)
                        }
                        composer.end(false)
                    } else {
                        if (!enrolledFactors.isEmpty()) {
                            composer.startReplaceGroup(-274661980)
                            val message = localizedContext.getString(R.string.fui_mfa_all_methods_enrolled_message)
                            val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                            val onSurfaceVariant = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                            TextKt.Text_Nvy7gAk(message, OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 8.0f, 1), onSurfaceVariant, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bodySmall, composer, 48, 0, 130040)
                        } else {
                            composer.startReplaceGroup(-287734370)
                        }
                        composer.end(false)
                    }
                    // A null secondary action leaves only the empty group, so no text button is
                    // emitted.
                    val onSecondaryAction = `f$4`
                    if (onSecondaryAction == null) {
                        composer.startReplaceGroup(-274265367)
                    } else {
                        composer.startReplaceGroup(-274265366)
                        // Disabled while flag is true, like the factor buttons.
                        CardKt.TextButton(onSecondaryAction, null, !flag, null, null, null, Expect_jvmKt.rememberComposableLambda(1017112669, composer, `SignInUIKt$$ExternalSyntheticLambda11`(14.toByte(), provider, false)), composer, 805306368, 506)
                    }
                    composer.end(false)
                    // end(true) closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    // When shouldExecute returns false, nothing is emitted and the composer jumps
                    // past this group.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val state = captured0 as ScrollState
                val type = captured1 as RoutePlanDetailViewModel.UiState.RoutePlanType
                val secondAction = captured2 as Function0<*>
                val thirdAction = captured3 as Function0<*>
                val fourthAction = captured5 as Function0<*>
                val fifthAction = captured7 as Function0<*>
                val scope = p1 as IntroShowcaseScope
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int
                // Same change check as branch 0, applied here to the IntroShowcaseScope.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    val surfaceBackground = CoreThemeKt.LocalSurfaceBackground
                    val shapes = ColorKt.RectangleShape
                    // The row spans the width, casts a 16 shadow, is filled with the
                    // LocalSurfaceBackground colour on a rectangle, and scrolls with the captured
                    // ScrollState, which the caller owns.
                    val modifier = ImageKt.`scroll$default`(ImageKt.background_bw27NRU(BlurKt.`shadow_s4CzXII$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, null, 0L, 0L, 26), (composer.consume(surfaceBackground) as Color).value, shapes), state, true, false)
                    val viewMap = WindowInsetsHolder.viewMap
                    val safeDrawing = OffsetKt.current(composer).safeDrawing
                    val direction = OffsetKt.Horizontal
                    // Safe-drawing insets are applied twice with different LimitInsets masks:
                    // first on the scroll modifier, then on the modifier handed to showcaseTarget,
                    // followed by an extra 8 padding.
                    val insetPadded = OffsetKt.padding(modifier, OffsetKt.asPaddingValues(LimitInsets(safeDrawing, 15), composer))
                    val innerSafeDrawing = OffsetKt.current(composer).safeDrawing
                    // The padded modifier, the scope and a remembered lambda capturing flag are
                    // passed to L.showcaseTarget, and the modifier it returns is the one
                    // materialized on the row.
                    val showcased = L.showcaseTarget(scope, OffsetKt.padding_3ABfNKs(OffsetKt.padding(insetPadded, OffsetKt.asPaddingValues(LimitInsets(innerSafeDrawing, 32), composer)), 8.0f), Expect_jvmKt.rememberComposableLambda(1363289870, composer, `ProfileComponentsKt$$ExternalSyntheticLambda0`(7.toByte(), flag)), composer)
                    // Row children are spaced 8 apart and aligned to the top.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())), Alignment.Companion.Top, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val map = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, showcased)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // Unlike branch 0, this branch sets the composite key hash unconditionally and
                    // then calls reconcile_impl before applying the modifier.
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // f$4 holds firstAction, so the five actions reach
                    // RoutePlanDetailActionButtons in their constructor order.
                    IntermodalComponentsKt.RoutePlanDetailActionButtons(type, `f$4`, secondAction, thirdAction, fourthAction, fifthAction, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val state = captured0 as RecordingState
                val onResume = captured1 as Function0<*>
                val modifier = captured2 as Modifier
                val onFinish = captured3 as Function0<*>
                val onNavigationAction = captured5 as Function0<*>
                val onNavigationSecondaryAction = captured7 as Function0<*>
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                // This branch never asks the composer about the ColumnScope, so only the caller's
                // flags decide; for example, 16 and 0x11 gives 16, which makes the second argument
                // false.
                val changedFlags = p3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // All three buttons receive the same captured modifier; f$4 here is the
                    // onPause callback.
                    InRideSheetComponentsKt.PauseResumeButton(state, `f$4`, onResume, modifier, composer, 0, 0)
                    InRideSheetComponentsKt.FinishRideButton(onFinish, modifier, composer, 0, 0)
                    InRideSheetComponentsKt.NavigationActionButton(`f$6`, onNavigationAction, onNavigationSecondaryAction, modifier, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
