/*
 * Builds the two ride settings sheets in Compose from plain values and callbacks. Every switch
 * state, Plus offer visibility and zoom level comes from the caller, and every change goes back
 * through a callback, so these sheets keep no state of their own. Both sheets reuse the same
 * private rows: a switch row, a zoom row and a Plus offer that draws nothing while hidden.
 * rememberPlusPopupState gives a caller a flag for such an offer, and disableBottomSheetDragging
 * keeps the hosting dialog from being dragged.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.PlusBanner
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Whether a Plus popup (a locked feature's offer) shows; hidden at first. */
@Composable
fun rememberPlusPopupState(): MutableState<Boolean> = remember { mutableStateOf(false) }

/** Keeps the settings sheet from being dragged (its switches and rows take the touches). */
fun BottomSheetDialogFragment.disableBottomSheetDragging() {
    (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
}

/** The tracking settings sheet: ambient (dimmed) tracking, the tilted map, the zoom. */
@Composable
fun TrackingSettingsContent(
    ambientTrackingModeOn: Boolean,
    onAmbientTrackingModeChange: (Boolean) -> Unit,
    onAmbientTrackingModeClick: () -> Unit,
    screenDimmingAdVisible: Boolean,
    onScreenDimmingAdDismiss: () -> Unit,
    onScreenDimmingAdClick: () -> Unit,
    isPitch: Boolean,
    onPitchChange: (Boolean) -> Unit,
    tiltedMapAdVisible: Boolean,
    onTiltedMapAdDismiss: () -> Unit,
    onTiltedMapAdClick: () -> Unit,
    zoomLevel: ZoomLevel,
    onZoomSettingsClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.tracking_settings), style = MaterialTheme.typography.titleLarge)
        // Flipping the switch only calls the change callback. The button below opens the ambient
        // ride settings through a separate callback.
        SettingSwitch(stringResource(R.string.ambient_tracking_mode_toggle_title), ambientTrackingModeOn, onAmbientTrackingModeChange)
        Text(stringResource(R.string.ambient_tracking_mode_toggle_description), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onAmbientTrackingModeClick) { Text(stringResource(R.string.ambient_ride_settings_button)) }
        // The battery-saver offer sits right below the ambient toggle it belongs to. Tapping it
        // and closing it are separate callbacks, so the caller decides when the visible flag
        // becomes false.
        PlusPopup(screenDimmingAdVisible, stringResource(R.string.bralafen_plus_banner_battery_saver), onScreenDimmingAdClick, onScreenDimmingAdDismiss)
        SettingSwitch(stringResource(R.string.pref_tilted_map_title), isPitch, onPitchChange)
        PlusPopup(tiltedMapAdVisible, stringResource(R.string.bralafen_plus_banner_tilted_map), onTiltedMapAdClick, onTiltedMapAdDismiss)
        // The zoom is not changed here; the button only asks the caller to open the zoom settings.
        ZoomRow(zoomLevel, onZoomSettingsClick)
    }
}

/** The navigation settings sheet: ambient navigation and its layout, the tilted map, the zoom, voice instructions. */
@Composable
fun NavigationSettingsContent(
    ambientNavigationMode: AmbientNavigationMode,
    onConfigureAmbientNavigationModeClick: () -> Unit,
    onConfigureAmbientRideLayoutClick: () -> Unit,
    isTiltedMap: Boolean,
    onTiltedMapChange: (Boolean) -> Unit,
    showTiltFeatureLocked: Boolean,
    onDismissFeatureLocked: () -> Unit,
    onUnlockFeatureClick: () -> Unit,
    zoomLevel: ZoomLevel,
    onConfigureZoomLevelClick: () -> Unit,
    withVoiceInstructions: Boolean,
    onWithVoiceInstructionsChange: (Boolean) -> Unit,
    showVoiceNavigationLocked: Boolean,
    onDismissVoiceNavigationLocked: () -> Unit,
    onUnlockVoiceNavigationClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.navigation_settings_visual_section), style = MaterialTheme.typography.titleLarge)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.ambient_mode_toggle_title), Modifier.weight(1f))
            TextButton(onClick = onConfigureAmbientNavigationModeClick) {
                // Only StandardMap reads as disabled; every other mode reads as enabled.
                Text(stringResource(if (ambientNavigationMode == AmbientNavigationMode.StandardMap) R.string.ambient_mode_disabled else R.string.ambient_mode_enabled))
            }
        }
        // This opens the ambient layout settings, separate from the mode button in the row above.
        TextButton(onClick = onConfigureAmbientRideLayoutClick) { Text(stringResource(R.string.ambient_ride_settings_button)) }
        SettingSwitch(stringResource(R.string.pref_tilted_map_title), isTiltedMap, onTiltedMapChange)
        // Each Plus offer follows the switch it unlocks: the tilted-map offer here, the voice
        // offer after the voice switch.
        PlusPopup(showTiltFeatureLocked, stringResource(R.string.bralafen_plus_banner_tilted_map), onUnlockFeatureClick, onDismissFeatureLocked)
        ZoomRow(zoomLevel, onConfigureZoomLevelClick)
        // The audio section starts here with a smaller title style than the visual section.
        Text(stringResource(R.string.navigation_settings_audio_section), style = MaterialTheme.typography.titleMedium)
        SettingSwitch(stringResource(R.string.navigation_settings_voice_toggle), withVoiceInstructions, onWithVoiceInstructionsChange)
        PlusPopup(showVoiceNavigationLocked, stringResource(R.string.bralafen_plus_banner_navigation), onUnlockVoiceNavigationClick, onDismissVoiceNavigationLocked)
    }
}

/** One switch row; the row is the click target, the switch shows the state. */
@Composable
private fun SettingSwitch(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // toggleable with Role.Switch on the whole row makes the row a single accessible switch. A tap
    // anywhere calls onCheckedChange once with the negated value. For example, checked = true
    // passes false.
    Row(
        Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        // A null onCheckedChange keeps the Switch from handling clicks itself, so the row's
        // handler is the only one.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * A labelled row whose button shows the zoom level and forwards clicks; the zoom level's enum name
 * is shown as is, without a string resource.
 */
@Composable
private fun ZoomRow(zoomLevel: ZoomLevel, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.navigation_settings_zoom_title), Modifier.weight(1f))
        TextButton(onClick = onClick) { Text(zoomLevel.name) }
    }
}

/** A locked feature's Plus offer: tapping it opens the purchase, "close" hides it. */
@Composable
private fun PlusPopup(visible: Boolean, text: String, onClick: () -> Unit, onDismiss: () -> Unit) {
    // A hidden offer returns before composing anything, so it takes no space in the column.
    if (!visible) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The badge has a fixed 16 dp size, and the banner takes the width left over by the badge
        // and the close button.
        PlusFeatureBadge(Modifier.size(16.dp))
        PlusBanner(text, Modifier.weight(1f), onClick = onClick)
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
    }
}
