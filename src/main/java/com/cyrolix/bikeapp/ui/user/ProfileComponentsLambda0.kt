/*
 * Holds nine composable bodies in one function object: the Byte [variant] picks the body in
 * invoke, and [active] switches what that body draws. Variants 0, 3, 4 and 5 show a badge only
 * when active, each with its own offset. Variants 1 and 2 lay out button row content. Variants 6
 * and 7 pass feature-discovery strings to L.SimpleDiscovery only when active, and every other
 * value shows the other-login-methods text. Variant 2 builds a variant 3 instance with the same
 * flag for the badge slot of its BadgedBox, so the two flags always agree.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.StringUtil
import com.airbnb.lottie.L
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.components.ActivitySelectorComponentsKt
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util

/** Composable content lambdas sharing one class; [variant] selects which one runs. */
class ProfileComponentsLambda0(
    @JvmField val variant: Byte,
    @JvmField val active: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arguments arrive untyped: composerArg must be a GapComposer and changedArg an Int. Only
     * variants 1 and 2 cast scopeArg to RowScope; the other variants ignore it. Every branch
     * returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val companion = Modifier
        val unit = Unit
        // Values 0 to 7 each choose a dedicated branch; any other byte, negative ones included,
        // takes the else branch.
        when (variant.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Masking with 0x11 keeps the low force bit and bit 4; a result of exactly 16
                // reports unchanged input with the force bit clear, so the body may be skipped.
                // Example: changed 16 gives 16 and skipping is offered, while changed 17 gives 17
                // and the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        // Both branches open a replace group with its own key, even the empty else
                        // branch, so toggling active swaps one group for another instead of
                        // shifting later groups; end(false) closes it.
                        composer.startReplaceGroup(-1470273458)
                        // An offset of -8 by 6 moves the badge from its anchor; the zero colours
                        // and null content are left to the callee through the trailing mask 14.
                        HtmlTextKt.Badge_eopBjH0(OffsetKt.offset_VpY3zN4(companion, -8.0f, 6.0f), 0L, 0L, null, composer, 0, 14)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1470154294)
                        composer.end(false)
                    }
                } else {
                    // Reached when the changed bits allow skipping; the composer keeps the output
                    // of the previous pass.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // Bits 1 and 2 of changed describe the RowScope. When the caller left them at
                // zero, the scope is compared here, adding 4 if it differs from the last pass and
                // 2 if it matches.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // With scope tracking the mask becomes 0x13, and 18 (scope unchanged plus bit 4)
                // is the only value that allows skipping. Example: changed 0 with an unchanged
                // scope becomes 2, and 2 and 0x13 is 2, not 18, so the content runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The location icon, an 8-unit gap taken from the row scope, and then the
                    // label; the call order is the left-to-right order in the row.
                    HtmlTextKt.ButtonIcon_ww6aTOc(R.drawable.location_black_24dp, null, null, 0L, composer, 0, 14)
                    HtmlTextKt.Space8(scope, composer)
                    val groupKey: Int
                    val textRes: Int
                    // active picks the locating label, otherwise the use-current-location label;
                    // each label is fetched with its own group key, so the two strings sit in
                    // distinct groups.
                    if (active) {
                        groupKey = -1317612636
                        textRes = R.string.intro_first_ride_location_locating
                    } else {
                        groupKey = -1317484575
                        textRes = R.string.intro_first_ride_location_use_current
                    }
                    HtmlTextKt.ButtonText_cf5BqRc(
                        `Level$EnumUnboxingLocalUtility`.m(composer, groupKey, textRes, composer, false),
                        null, 0L, null, composer, 0, 14,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The settings icon is tinted with the theme's button text colour through a
                    // blend-mode colour filter, so it follows the surface it is drawn on.
                    val painter: Painter = StringUtil.painterResource(R.drawable.settings_24, 0, composer)
                    val buttonTextColorForSurface = CoreThemeKt.buttonTextColorForSurface(composer)
                    ImageKt.Image(painter, null, null, null, null, 0.0f,
                        BlendModeColorFilter(5, buttonTextColorForSurface), composer, 56, 60)
                    HtmlTextKt.Space8(scope, composer)
                    // The badge slot is a variant 3 instance carrying the same active flag,
                    // remembered under key 1717901894 so recompositions reuse one lambda. The
                    // content slot is a shared lambda from ActivitySelectorComponentsKt.
                    HtmlTextKt.BadgedBox(
                        Expect_jvmKt.rememberComposableLambda(1717901894, composer, ProfileComponentsLambda0(3, active)),
                        null,
                        ActivitySelectorComponentsKt.`lambda$526243656`,
                        composer, 390, 2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        composer.startReplaceGroup(-814928201)
                        // This offset (-2 by 4) is smaller than in variant 0, and flags 6 instead
                        // of 0 go with the modifier.
                        HtmlTextKt.Badge_eopBjH0(OffsetKt.offset_VpY3zN4(companion, -2.0f, 4.0f), 0L, 0L, null, composer, 6, 14)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-814831140)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        composer.startReplaceGroup(2138672498)
                        val offsetModifier = OffsetKt.offset_VpY3zN4(companion, -6.0f, 6.0f)
                        // The semantics block is created once and stored in the slot table; later
                        // passes read the same instance back instead of allocating a new lambda
                        // for the modifier.
                        var semantics = composer.rememberedValue()
                        if (semantics === Composer.Empty) {
                            semantics = ProfileFragmentLambda24(3)
                            composer.updateRememberedValue(semantics)
                        }
                        // clearAndSetSemantics replaces the badge's own semantics, and those of
                        // its descendants, with only what the remembered block sets.
                        @Suppress("UNCHECKED_CAST")
                        HtmlTextKt.Badge_eopBjH0(
                            SemanticsModifierKt.clearAndSetSemantics(offsetModifier, semantics as (SemanticsPropertyReceiver) -> Unit),
                            0L, 0L, null, composer, 0, 14,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2138865659)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        composer.startReplaceGroup(1493352699)
                        // Same offset as variant 0 but under different group keys, so the two
                        // badges stay separate groups in the composition.
                        HtmlTextKt.Badge_eopBjH0(OffsetKt.offset_VpY3zN4(companion, -8.0f, 6.0f), 0L, 0L, null, composer, 0, 14)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1493445916)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        composer.startReplaceGroup(-1427965798)
                        // The route-share title and description are resolved as string resources
                        // inside this group and then passed to L.SimpleDiscovery.
                        L.SimpleDiscovery(0, composer, null,
                            Util.stringResource(R.string.feature_discovery_route_share_title, composer),
                            Util.stringResource(R.string.feature_discovery_route_share_description, composer))
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1427590078)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (active) {
                        composer.startReplaceGroup(557829622)
                        // Same pattern as variant 6, using the GPX-export strings and this
                        // variant's own group keys.
                        L.SimpleDiscovery(0, composer, null,
                            Util.stringResource(R.string.feature_discovery_gpx_export_title, composer),
                            Util.stringResource(R.string.feature_discovery_gpx_export_description, composer))
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(558135220)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The text is resolved before the colour group opens, so it sits outside the
                    // active and inactive groups.
                    val text = Util.stringResource(R.string.intro_login_other_methods, composer)
                    val textColor: Long
                    // The enabled state takes the theme's button text colour; the disabled state
                    // reads disabledText from the BikeAppColors provided through
                    // LocalBikeAppColors.
                    if (active) {
                        composer.startReplaceGroup(847392675)
                        textColor = CoreThemeKt.buttonTextColorForSurface(composer)
                    } else {
                        composer.startReplaceGroup(847394356)
                        textColor = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).disabledText
                    }
                    // One end(false) closes whichever of the two replace groups was opened above.
                    composer.end(false)
                    // Vertical padding of 10 on the text, while the $default mask 1 leaves the
                    // horizontal padding at its default.
                    HtmlTextKt.ButtonText_cf5BqRc(text, OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 10.0f, 1),
                        textColor, null, composer, 48, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
