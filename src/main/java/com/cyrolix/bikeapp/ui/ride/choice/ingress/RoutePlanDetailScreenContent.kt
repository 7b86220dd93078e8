/*
 * Supplies two composable bodies for the route plan detail screen, selected by classId. Body 0
 * fills a toolbar row with the screen title and, when sharing is allowed, an IntroShowcase built
 * from shareFlag, onShare and onOpen. Body 1 fills a column with an activity-type section: a
 * routing profile button, then a ColorButton. Each public constructor fixes classId and fills only
 * the field its body reads, leaving the other null, and invoke checks that field again with
 * requireNotNull. Both bodies cast the untyped arguments to scope, composer and change mask, then
 * either emit their content or skip the group.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.contextmenu.`ContextMenuUiKt$$ExternalSyntheticLambda4`
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.util._FileSystems
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt
import com.cyrolix.bikeapp.ui.plus.management.`PlusStatusFragmentKt$$ExternalSyntheticLambda9`
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.user.`ProfileComponentsKt$$ExternalSyntheticLambda0`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The private constructor takes classId directly, so callers go through the two public
 * constructors. These guarantee that type is non-null for classId 0 and profile is non-null for
 * classId 1.
 */
class RoutePlanDetailScreenContent private constructor(
    val classId: Byte,
    val flag: Boolean,
    val type: RoutePlanDetailViewModel.UiState.RoutePlanType?,
    val profile: RoutingFactorProfile?,
    val shareFlag: Boolean,
    val onShare: () -> Unit,
    val onOpen: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds body 1. The profile and flag feed the routing profile button and onShare is passed as
     * its action, while onOpen and shareFlag drive the ColorButton below it.
     */
    constructor(
        profile: RoutingFactorProfile,
        flag: Boolean,
        onShare: () -> Unit,
        onOpen: () -> Unit,
        shareFlag: Boolean,
    ) : this(1, flag, null, profile, shareFlag, onShare, onOpen)

    /**
     * Builds body 0. shareFlag and onShare feed the IntroShowcase and its remembered callback, and
     * onOpen goes into the showcase's composable lambda.
     */
    constructor(
        flag: Boolean,
        type: RoutePlanDetailViewModel.UiState.RoutePlanType,
        shareFlag: Boolean,
        onShare: () -> Unit,
        onOpen: () -> Unit,
    ) : this(0, flag, type, null, shareFlag, onShare, onOpen)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val companion = Modifier.Companion
        // classId 0 runs the row body and any other value runs the column body; the constructors
        // only ever produce 0 or 1.
        when (classId.toInt()) {
            0 -> {
                // requireNotNull throws IllegalArgumentException on null, which the row
                // constructor rules out.
                val type = requireNotNull(type)
                val row = p1 as RowScope
                val composer = p2 as GapComposer
                var dirty = p3 as Int
                // Compose change-tracking bits for the row scope
                if ((dirty and 0b0110) == 0) {
                    // With p3 = 0 and an unchanged row, dirty becomes 0b0010; a changed row would
                    // give 0b0100 instead.
                    dirty = dirty or if (composer.changed(row)) 0b0100 else 0b0010
                }
                // The first argument is false only when the masked bits equal exactly 0b10010. For
                // dirty = 2 the mask gives 2, so the body runs, while dirty = 18 gives 18 and
                // skips.
                if (composer.shouldExecute((dirty and 0b0010011) != 0b10010, dirty and 0b0001)) {
                    val title = Util.stringResource(R.string.route_plan_detail_title, composer)
                    // A weight of 1 with fill true gives the title all the leftover row width,
                    // placing anything emitted after it at the row's end.
                    val modifier = row.weight(companion, 1.0f, true)
                    val toolbarTitle =
                        (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).toolbarTitle
                    TextKt.Text_Nvy7gAk(
                        title,
                        modifier,
                        CoreThemeKt.primaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        toolbarTitle,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // The showcase appears only when flag is true and the plan type reports
                    // isShareEnabled. Otherwise an empty replace group under a different key is
                    // opened and closed.
                    if (flag && type.isShareEnabled()) {
                        composer.startReplaceGroup(1465314085)
                        val shareFlagPair = shareFlag
                        // The remembered callback is rebuilt when either changed() check is true
                        // or the slot still holds Composer.Companion.Empty. This means a new
                        // onShare or shareFlag replaces the cached lambda.
                        val shareFlagPairBit = composer.changed(shareFlagPair)
                        val shareFlagPair0 = shareFlagPairBit or composer.changed(onShare)
                        var f = composer.rememberedValue()
                        if (shareFlagPair0 || f === Composer.Companion.Empty) {
                            f = `ContextMenuUiKt$$ExternalSyntheticLambda4`(shareFlagPair, onShare, 2.toByte())
                            composer.updateRememberedValue(f)
                        }
                        _FileSystems.IntroShowcase(
                            shareFlagPair,
                            f as Function0<Unit>,
                            null,
                            true,
                            Expect_jvmKt.rememberComposableLambda(
                                -485795101,
                                composer,
                                `PlusStatusFragmentKt$$ExternalSyntheticLambda9`(onOpen, shareFlagPair, 4.toByte())
                            ),
                            composer,
                            27648
                        )
                        // end(false) closes the replace group started above; each branch must pair
                        // one start with one end.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1466503803)
                        composer.end(false)
                    }
                } else {
                    // Nothing is drawn when shouldExecute is false.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                // requireNotNull throws IllegalArgumentException on null, which the column
                // constructor rules out.
                val profile = requireNotNull(profile)
                val column = p1 as ColumnScope
                val composer = p2 as GapComposer
                var dirty = p3 as Int
                // Compose change-tracking bits for the column scope
                if ((dirty and 0b0110) == 0) {
                    // This is the same test as the row body with the branches written in reverse:
                    // an unchanged column adds 0b0010 and a changed one 0b0100.
                    dirty = dirty or if (!composer.changed(column)) 0b0010 else 0b0100
                }
                if (composer.shouldExecute((dirty and 0b0010011) != 0b10010, dirty and 0b0001)) {
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        Util.stringResource(R.string.activity_type_label, composer),
                        null,
                        0L,
                        composer,
                        0,
                        6
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    // The icon and the title resource are both derived from the same profile, so
                    // the button always matches the profile given to the constructor.
                    val profileIcon = PlannerSettingsScreenKt.routingProfileIcon(profile)
                    val profileLabel =
                        Util.stringResource(PlannerSettingsScreenKt.routingProfileTitle(profile), composer)
                    val horizontal = Alignment.Companion.CenterHorizontally
                    // flag and onShare are the button's third and fourth arguments. The button is
                    // sized through widthIn with 280 as its first bound and is centered
                    // horizontally in the column.
                    PlannerSettingsScreenKt.RoutingProfileButton(
                        profileIcon,
                        profileLabel,
                        flag,
                        onShare,
                        column.align(SizeKt.`widthIn_VpY3zN4$default`(companion, 280.0f, 0.0f, 2), horizontal),
                        composer,
                        0
                    )
                    // A 4-high spacer matches the one above, so the button has equal gaps on both
                    // sides.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    // The surface background color is read from LocalSurfaceBackground at
                    // composition time, and its packed value is passed to the button.
                    val value = (composer.consume(CoreThemeKt.LocalSurfaceBackground) as Color).value
                    val modifier = column.align(companion, horizontal)
                    // onOpen is the button's action, and its composable content lambda receives
                    // shareFlag.
                    HtmlTextKt.ColorButton_16n5L5U(
                        onOpen,
                        Expect_jvmKt.rememberComposableLambda(
                            -1341641778,
                            composer,
                            `ProfileComponentsKt$$ExternalSyntheticLambda0`(2.toByte(), shareFlag)
                        ),
                        modifier,
                        value,
                        0.0f,
                        false,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        0b0000000000110000,
                        0b0000000111110000
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
