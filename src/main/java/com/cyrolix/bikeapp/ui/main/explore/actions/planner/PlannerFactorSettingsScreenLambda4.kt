/*
 * Draws the factor settings body for a given inner padding without an evaluate button. It shows
 * PlannerFactorSettingsContent when settings are present, and a SurfaceCardSheet_T042LqI with a
 * fixed composable when they are null. Both branches pad by innerPadding and then by the bottom
 * app bar height. Compose invokes the instance with the padding, the composer and the changed
 * flags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Captures the same inputs PlannerFactorSettingsContent needs, except the enabled flag and vehicle
 * callback, which this screen sets itself.
 */
class PlannerFactorSettingsScreenLambda4(
    val settings: RoutingProfileSettings?,
    val profile: RoutingFactorProfile,
    val isPlanning: Boolean,
    val vehicle: Vehicle,
    val dispatcher: RememberEventDispatcher,
    val isSelected: Boolean,
    val onSettingsClick: Function0<Unit>,
    val onProfileClick: Function0<Unit>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * i carries the caller's change state for innerPadding, plus the force bit 1.
     */
    override fun invoke(innerPadding: PaddingValues, composer2: Composer, i: Int) {
        var i2 = i
        val composerImpl = composer2 as ComposerImpl
        // If innerPadding's change state is undetermined (bits 2 and 4 clear), it is compared with
        // the previous composition and recorded as changed (4) or same (2).
        if ((i2 and 6) == 0) {
            i2 = i2 or (if (composerImpl.changed(innerPadding)) 4 else 2)
        }
        if (composerImpl.shouldExecute((i2 and 19) != 18, i2 and 1)) {
            // The bar height is added below innerPadding in both branches. Mask 7 keeps start, top
            // and end at their defaults, so only the bottom grows.
            val safeAreaBottomPadding = LayerSwitchScreenKt.bottomAppBarHeight(composerImpl)
            val modifier = Modifier
            val routingProfileSettings = settings
            if (routingProfileSettings != null) {
                // The two branches use distinct group keys, so a settings value turning null or
                // non-null replaces the content instead of reusing its slots.
                composerImpl.startReplaceGroup(967899420)
                // isEnabled is fixed to false and no vehicle callback is passed, so this screen
                // never forwards vehicle clicks.
                PlannerSettingsScreenKt.PlannerFactorSettingsContent(
                    profile,
                    isPlanning,
                    routingProfileSettings,
                    vehicle,
                    dispatcher,
                    isSelected,
                    onSettingsClick,
                    onProfileClick,
                    OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.padding(modifier, innerPadding),
                        0.0f,
                        0.0f,
                        0.0f,
                        (safeAreaBottomPadding.value as Dp).value,
                        7,
                    ),
                    false,
                    null,
                    composerImpl,
                    0,
                    3072,
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(968528348)
                // Null settings show a sheet with a fixed composable in place of the content.
                HtmlTextKt.SurfaceCardSheet_T042LqI(
                    OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.padding(modifier, innerPadding),
                        0.0f,
                        0.0f,
                        0.0f,
                        (safeAreaBottomPadding.value as Dp).value,
                        7,
                    ),
                    PlannerSettingsScreenKt.`lambda$1752229949`,
                    composerImpl,
                    24576,
                    14,
                )
                composerImpl.end(false)
            }
        } else {
            // When nothing relevant changed, the previous output is kept.
            composerImpl.skipToGroupEnd()
        }
    }
}
