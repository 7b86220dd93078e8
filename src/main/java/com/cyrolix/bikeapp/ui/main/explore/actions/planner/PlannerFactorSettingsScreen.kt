/*
 * Stateless Compose screens for route preferences: every value arrives as a parameter and every
 * change leaves through PlannerFactorSettingsActions or the callbacks, so the caller owns the
 * state and must recompose with new values for a change to show. The evaluate variant embeds the
 * settings screen and adds a hint, an error row and a re-plan button driven by
 * PlannerSettingsUiState. Switches map factor settings to booleans: on means anything but
 * STRICTLY_AVOID, except dual track, which is on only at REQUIRE_DUAL.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting

/** What the planner settings screen does for each of its rows (PlannerSettingsFragment fills it). */
class PlannerFactorSettingsActions(
    val openRoutingProfileSelector: () -> Any?,
    val openTrafficFactorSelector: () -> Any?,
    val openSurfaceFactorSelector: () -> Any?,
    val openHillinessFactorSelector: () -> Any?,
    val openSceneryFactorSelector: () -> Any?,
    val onPremiumFactorChange: (Boolean) -> Unit,
    val openVehicleTypeSelector: () -> Any?,
    val setAllowStairs: (Boolean) -> Unit,
    val setAllowPavements: (Boolean) -> Unit,
    val setAllowCounterDirections: (Boolean) -> Unit,
    val openAbout: (() -> Any?)?,
)

/**
 * The route preferences: routing profile, the four factor selectors, dual track (Plus), stairs,
 * pavements and one-way streets. [showAlerts] shows the Plus upsell for a locked factor.
 */
@Composable
fun PlannerFactorSettingsScreen(
    profile: RoutingFactorProfile,
    vehicleChanged: Boolean,
    routingSettings: RoutingProfileSettings?,
    vehicle: Vehicle?,
    actions: PlannerFactorSettingsActions,
    showAlerts: Boolean,
    onDismissAlerts: () -> Unit,
    onPurchase: () -> Unit,
    planError: String?,
    onBack: () -> Unit,
) {
    /**
     * Padding sits inside the scroll, so it scrolls with the rows.
     */
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back control is a plain arrow glyph rather than an icon resource.
            TextButton(onClick = onBack) { Text("←") }
            Text(stringResource(R.string.planner_settings))
        }
        // The profile title gets a " *" suffix when vehicleChanged, e.g. title T becomes "T *";
        // the subtitle is the vehicle name, and with no vehicle the row shows its title only.
        SettingRow(stringResource(routingProfileTitle(profile)) + if (vehicleChanged) " *" else "", vehicle?.name, actions.openRoutingProfileSelector)
        SettingRow(stringResource(R.string.planner_settings_vehicle), vehicle?.name, actions.openVehicleTypeSelector)
        // Without routing settings only the profile and vehicle rows, the error and the about
        // button are drawn.
        if (routingSettings != null) {
            // Each factor row shows the string resource its *Title mapping picks for the current
            // setting and opens that factor's selector.
            SettingRow(stringResource(R.string.traffic_label), stringResource(trafficFactorTitle(routingSettings.traffic)), actions.openTrafficFactorSelector)
            SettingRow(stringResource(R.string.surface_label), stringResource(surfaceFactorTitle(routingSettings.surface)), actions.openSurfaceFactorSelector)
            SettingRow(stringResource(R.string.factor_hilliness_label), stringResource(hillinessFactorTitle(routingSettings.hilliness)), actions.openHillinessFactorSelector)
            SettingRow(stringResource(R.string.factor_scenery_label), stringResource(sceneryFactorTitle(routingSettings.scenery)), actions.openSceneryFactorSelector)
            // Checked only at REQUIRE_DUAL; a toggle hands the new Boolean to
            // onPremiumFactorChange, and any locking is up to the caller.
            SwitchRow(stringResource(R.string.factor_require_double_track_label), routingSettings.track == TrackFactorSetting.REQUIRE_DUAL, actions.onPremiumFactorChange)
            // Any setting except STRICTLY_AVOID shows as on, so graded settings all look the same
            // here; the same rule holds for the next two switches.
            SwitchRow(stringResource(R.string.planner_settings_allow_stairs), routingSettings.stairs != StairsFactorSetting.STRICTLY_AVOID, actions.setAllowStairs)
            SwitchRow(stringResource(R.string.planner_settings_allow_pavements), routingSettings.pavement != PavementFactorSetting.STRICTLY_AVOID, actions.setAllowPavements)
            SwitchRow(stringResource(R.string.planner_settings_allow_counter_directions), routingSettings.counterDirection != CounterDirectionFactorSetting.STRICTLY_AVOID, actions.setAllowCounterDirections)
        }
        // The evaluate screen passes null here and shows its error in its own dismissible row
        // instead.
        if (planError != null) Text(planError)
        // The about action is optional; without it no button is drawn.
        actions.openAbout?.let { openAbout -> TextButton(onClick = { openAbout() }) { Text(stringResource(R.string.planner_settings_action)) } }
    }
    /**
     * The dialog is drawn after the Column, outside it, and stays up for as long as showAlerts is
     * true, so the caller must clear it in onDismissAlerts.
     */
    if (showAlerts) {
        // The confirm button dismisses first and then calls onPurchase, so the dialog is closed
        // even when the purchase flow leaves the screen.
        AlertDialog(
            onDismissRequest = onDismissAlerts,
            text = { Text(stringResource(R.string.planner_factor_locked)) },
            confirmButton = {
                TextButton(onClick = { onDismissAlerts(); onPurchase() }) {
                    Text(stringResource(R.string.bralafen_plus_ad_advanced_planner))
                }
            },
            dismissButton = { TextButton(onClick = onDismissAlerts) { Text(stringResource(R.string.close)) } },
        )
    }
}

@Composable
private fun SettingRow(title: String, value: String?, onClick: () -> Any?) {
    // The click is wrapped so the callback's Any? result is dropped; a null value leaves a
    // title-only row.
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp)) {
        Text(title)
        if (value != null) Text(value)
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // toggleable on the row makes the whole row the touch target and reports it as a toggle for
    // accessibility.
    Row(
        Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        // With onCheckedChange null the Switch is display-only, so a tap is handled once, by the
        // row, and never twice.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * The route choice's plan settings: the route preferences over the plan being looked at, with the
 * action that plans it again under them ([onEvaluate]); the planning shows as progress, a failure
 * as its message until [onErrorDismiss].
 */
@Composable
fun PlannerFactorSettingsEvaluateScreen(
    state: PlannerSettingsUiState,
    profile: RoutingFactorProfile,
    vehicleChanged: Boolean,
    routingSettings: RoutingProfileSettings?,
    vehicle: Vehicle?,
    actions: PlannerFactorSettingsActions,
    onErrorDismiss: () -> Unit,
    onBack: () -> Unit,
    showEvaluateHint: Boolean,
    onEvaluateHintClose: () -> Unit,
    showAlerts: Boolean,
    onDismissAlerts: () -> Unit,
    onPurchase: () -> Unit,
    onEvaluate: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // The hint row appears above the settings until the caller clears showEvaluateHint after
        // onEvaluateHintClose.
        if (showEvaluateHint) {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.planner_settings_evaluation_title), Modifier.weight(1f))
                TextButton(onClick = onEvaluateHintClose) { Text(stringResource(R.string.close)) }
            }
        }
        // The weighted Box gives the embedded screen the height left over, so its own scroll works
        // and the error row and button stay fixed at the bottom.
        Box(Modifier.weight(1f)) {
            // planError is null because errors show below in a dismissible row; the embedded
            // screen still draws its own locked-factor dialog.
            PlannerFactorSettingsScreen(profile, vehicleChanged, routingSettings, vehicle, actions, showAlerts, onDismissAlerts, onPurchase, null, onBack)
        }
        // The error row shows only in the PlanError state and stays until the caller changes state
        // after onErrorDismiss.
        if (state is `PlannerSettingsUiState$PlanError`) {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(state.errorMessage, Modifier.weight(1f))
                TextButton(onClick = onErrorDismiss) { Text(stringResource(R.string.close)) }
            }
        }
        // While planning the button is disabled and shows the progress label, so a second plan
        // request cannot start; every other state enables it.
        val planning = state is `PlannerSettingsUiState$PlanLoading`
        Button(onClick = onEvaluate, enabled = !planning, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(if (planning) R.string.planner_settings_evaluation_progress else R.string.planner_settings_evaluation_action))
        }
    }
}
