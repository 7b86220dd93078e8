/*
 * Holds the arguments of one of two composable bodies and draws that body when it is called with a
 * composer and change bits. Each public constructor fixes classId and packs its typed arguments
 * into shared untyped slots. invoke switches on classId and casts the slots back. With classId 0
 * it draws a toolbar with an up arrow and actions, then the route plan detail sheet. With classId
 * 1 it draws, inside a column, an animated header followed by a stack of cards separated by
 * spacers.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.room.util.StringUtil

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.CoreComponentsLambda16
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda39
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import com.cyrolix.bikeapp.xoi.presentation.MapObjectDetailScreenLambda2

import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

import org.slf4j.helpers.Util

import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.network.PlannerApi

/**
 * Shared composable content lambda: [classId] 0 draws the route plan detail sheet with its toolbar,
 * [classId] 1 draws the routing settings cards.
 */
class RoutePlanDetailScreenLambda59 private constructor(
    @JvmField val classId: Byte,
    @JvmField val onUp: Function0<*>,
    @JvmField val stats: Any,
    @JvmField val state: Any,
    @JvmField val onSheetAction: Function0<*>,
    @JvmField val sheetFlag: Boolean,
    @JvmField val onSheetChange: Any,
    @JvmField val onSheetSelect: Any,
    @JvmField val padding: Any,
    @JvmField val toolbarFlag: Boolean,
    @JvmField val planType: Any,
    @JvmField val secondToolbarFlag: Boolean,
    @JvmField val onToolbarAction: Function0<*>,
    @JvmField val otherToolbarAction: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Sets classId 0 and stores each argument in the slot at the same position, so stats holds the
     * DisplayableRoutePlanStats, planType holds the RoutePlanType and otherToolbarAction holds
     * function5. The casts in the first branch of invoke rely on this layout.
     */
    constructor(
        function: Function0<*>,
        stats: DisplayableRoutePlanStats,
        state: SimpleUiState,
        function1: Function0<*>,
        z: Boolean,
        function2: Function1<*, *>,
        function3: Function1<*, *>,
        values: PaddingValues,
        z1: Boolean,
        type: RoutePlanType,
        z2: Boolean,
        function4: Function0<*>,
        function5: Function0<*>,
    ) : this(
        0,
        function,
        stats,
        state,
        function1,
        z,
        function2,
        function3,
        values,
        z1,
        type,
        z2,
        function4,
        function5,
    )

    /**
     * Sets classId 1 and reorders the arguments into the shared slots: function goes to onUp,
     * settings to stats, api to state, modifier1 and modifier2 to onSheetChange and onSheetSelect,
     * profile to padding, vehicle to planType and modifier to otherToolbarAction. The else branch
     * of invoke casts these slots back, so changing this mapping without changing those casts
     * throws ClassCastException during composition.
     */
    constructor(
        z: Boolean,
        modifier: Modifier,
        settings: RoutingProfileSettings,
        api: PlannerApi,
        function: Function0<*>,
        modifier1: Modifier,
        modifier2: Modifier,
        profile: RoutingFactorProfile,
        z1: Boolean,
        z2: Boolean,
        function1: Function0<*>,
        function2: Function0<*>,
        vehicle: Vehicle,
    ) : this(
        1,
        function,
        settings,
        api,
        function1,
        z,
        modifier1,
        modifier2,
        profile,
        z1,
        vehicle,
        z2,
        function2,
        modifier,
    )

    /**
     * p2 must be the composer and p3 an Int of change bits. p1 is read only in the second branch,
     * where it must be a ColumnScope. The constructors can only build classIds 0 and 1, and every
     * value other than 0 takes the else branch. Both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                val routeStats = stats as DisplayableRoutePlanStats
                val uiState = state as SimpleUiState
                val onChange = onSheetChange as Function1<*, *>
                val onSelect = onSheetSelect as Function1<*, *>
                val paddingValues = padding as PaddingValues
                val routePlanType = planType as RoutePlanType
                val onOtherAction = otherToolbarAction as Function0<*>
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // Draws only when shouldExecute allows it, based on the bits of p3. For example,
                // p3 = 16 gives (16 and 0x11) = 16, so the first argument is false and the second
                // is 0. When it declines, skipToGroupEnd leaves the earlier output in place.
                if (composer.shouldExecute((intValue and 0x11) != 16, 1 and intValue)) {
                    val painter: Painter = StringUtil.painterResource(R.drawable.arrow_left, 0, composer)
                    val description = Util.stringResource(R.string.action_bar_up_description, composer)
                    // The actions lambda captures both toolbar flags, the plan type and the two
                    // toolbar callbacks. It is remembered under a fixed key, so the composer
                    // reuses the same slot across recompositions.
                    val actions: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(
                        260131783,
                        composer,
                        RoutePlanDetailScreenLambda0(toolbarFlag, routePlanType, secondToolbarFlag, onToolbarAction, onOtherAction),
                    )
                    // The toolbar comes first, with onUp as its navigation action. The content
                    // sheet below it then receives the stats, the UI state, the sheet callbacks
                    // and the padding.
                    HtmlTextKt.BasicToolbar(onUp, painter, description, null, false, actions, composer, 196672, 24)
                    IntermodalComponentsKt.RoutePlanDetailContentSheet(
                        routeStats,
                        uiState,
                        onSheetAction,
                        sheetFlag,
                        onChange,
                        onSelect,
                        paddingValues,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val modifier = otherToolbarAction as Modifier
                val settings = stats as RoutingProfileSettings
                val api = state as PlannerApi
                val contentModifier = onSheetChange as Modifier
                val itemModifier = onSheetSelect as Modifier
                val profile = padding as RoutingFactorProfile
                val vehicle = planType as Vehicle
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                var intValue = p3 as Int
                // When bits 2 and 4 of p3 are both clear, the scope's change status is added: 4 if
                // the composer reports the scope changed, 2 otherwise. For example, p3 = 0 with an
                // unchanged scope becomes 2, and (2 and 0x13) = 2 differs from 18, so the first
                // argument to shouldExecute is true.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    val visibleContent: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(
                        -960267026,
                        composer,
                        `BufferedChannel$$ExternalSyntheticLambda1`(modifier, onUp, 15.toByte()),
                    )
                    // Shows the header built from modifier and onUp only while sheetFlag is true.
                    // The scope bits of intValue are passed through in its flags.
                    CrossfadeKt.AnimatedVisibility(
                        scope,
                        sheetFlag,
                        null,
                        null,
                        null,
                        null,
                        visibleContent,
                        composer,
                        (intValue and 0xe) or 0x180000,
                        30,
                    )
                    // Each card takes modifier as its outer modifier and gets its body from a
                    // lambda remembered under its own key. contentModifier and itemModifier are
                    // handed to the bodies, and a SurfaceSheetSpacer follows every card that is
                    // drawn.
                    HtmlTextKt.SurfaceCard_jb_40ds(
                        modifier, null, 0L, 0.0f, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            687180914,
                            composer,
                            CoreComponentsLambda16(contentModifier, itemModifier, profile, toolbarFlag, api),
                        ),
                        composer, 1572870, 62,
                    )
                    HtmlTextKt.SurfaceSheetSpacer(composer)
                    HtmlTextKt.SurfaceCard_jb_40ds(
                        modifier, null, 0L, 0.0f, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1347709399,
                            composer,
                            MapObjectDetailScreenLambda2(
                                contentModifier,
                                settings,
                                api,
                                itemModifier,
                                secondToolbarFlag,
                                onSheetAction,
                                onToolbarAction,
                            ),
                        ),
                        composer, 1572870, 62,
                    )
                    HtmlTextKt.SurfaceSheetSpacer(composer)
                    // The vehicle card is not shown for walking
                    if (!settings.modeOfTransport.isWalk()) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false). This lets the composer tell the walking and non-walking
                        // layouts apart and replace the vehicle card when the mode changes. Every
                        // startReplaceGroup must keep its matching end.
                        composer.startReplaceGroup(12953945)
                        HtmlTextKt.SurfaceCard_jb_40ds(
                            modifier, null, 0L, 0.0f, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                408326221,
                                composer,
                                NavigationFragmentLambda39(contentModifier, vehicle, settings, api, itemModifier, 1.toByte()),
                            ),
                            composer, 1572870, 62,
                        )
                        HtmlTextKt.SurfaceSheetSpacer(composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(13802508)
                        composer.end(false)
                    }
                    HtmlTextKt.SurfaceCard_jb_40ds(
                        modifier, null, 0L, 0.0f, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            1539047146,
                            composer,
                            `BufferedChannel$$ExternalSyntheticLambda2`(contentModifier, settings, api, 8.toByte()),
                        ),
                        composer, 1572870, 62,
                    )
                    HtmlTextKt.SurfaceSheetSpacer(composer)
                    // Reads the httpClient property of api and treats it as the card's optional
                    // click action.
                    val clickAction = api.httpClient as Function0<*>?
                    // The clickable card is only shown when a click action is available
                    if (clickAction != null) {
                        composer.startReplaceGroup(15413144)
                        // The card's modifier is made clickable to run clickAction and then gets a
                        // bottom padding of 12. The card's body receives only contentModifier.
                        HtmlTextKt.SurfaceCard_jb_40ds(
                            OffsetKt.`padding_qDBjuR0$default`(
                                ImageKt.`clickable_oSLSa3U$default`(modifier, false, null, null, clickAction, 15),
                                0.0f, 0.0f, 0.0f, 12.0f, 7,
                            ),
                            null, 0L, 0.0f, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                1255870276,
                                composer,
                                `SliderDefaults$$ExternalSyntheticLambda3`(contentModifier, 7.toByte()),
                            ),
                            composer, 1572864, 62,
                        )
                        HtmlTextKt.SurfaceSheetSpacer(composer)
                        composer.end(false)
                    } else {
                        // Opens and closes an empty group under its own key, so the group
                        // structure stays paired when there is no click action.
                        composer.startReplaceGroup(15739884)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
