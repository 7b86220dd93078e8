/*
 * Lays out the navigation settings sheet: a bottom-sheet handle followed by two full-width
 * SurfaceCard_jb_40ds cards. The first card holds NavigationVisualSettings and the second
 * NavigationAudioSettings, and each is handed a keyed composable lambda. The class only forwards
 * its constructor values, sharing modifier and toggleModifier between both cards and giving
 * rowModifier to the visual card alone. It owns no state.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.SpacingCorrectedBottomSheetHandle
import com.cyrolix.bikeapp.core.SurfaceCard_jb_40ds
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode

/**
 * The ambient, zoom and tilted-map values go to the visual card, and the voice values go to the
 * audio card.
 */
class NavigationSettingsCardsContent(
    private val modifier: Modifier,
    private val mode: AmbientNavigationMode,
    private val onAmbientModeClick: () -> Unit,
    private val rowModifier: Modifier,
    private val onAmbientSettingsClick: () -> Unit,
    private val zoomLevel: ZoomLevel,
    private val onZoomClick: () -> Unit,
    private val tiltedMap: Boolean,
    private val onTiltedMapChange: (Boolean) -> Unit,
    private val toggleModifier: Modifier,
    private val tiltedMapLocked: Boolean,
    private val onTiltedPlusClick: () -> Unit,
    private val onTiltedPlusDismiss: () -> Unit,
    private val voiceEnabled: Boolean,
    private val onVoiceChange: (Boolean) -> Unit,
    private val voiceLocked: Boolean,
    private val onVoicePlusClick: () -> Unit,
    private val onVoicePlusDismiss: () -> Unit
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: GapComposer, changed: Int) {
        var flags = changed;
        // columnScope matters here because the handle receives it. An unset scope flag is filled
        // by asking the composer, giving 4 when the scope changed and 2 otherwise.
        if (((flags and 6) == 0)) {
            flags = flags or (if (composer.changed(columnScope)) 4 else 2);
        }
        // For flags = 18, 18 and 0x13 is 18, so the body may be skipped; flags = 2 runs it.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // The handle is the column's first child, so it sits above both cards. Each card then
            // gets its own keyed lambda, and rememberComposableLambda keeps that lambda's identity
            // while swapping in the freshly built settings instance.
            SpacingCorrectedBottomSheetHandle(columnScope, composer);

            // Visual settings card
            SurfaceCard_jb_40ds(Modifier.fillMaxWidth(1.0f), null, 0L, 0.0f, null, null, rememberComposableLambda(1468474496, composer, NavigationVisualSettings(modifier = modifier, mode = mode, onModeClick = onAmbientModeClick, rowModifier = rowModifier, onSettingsClick = onAmbientSettingsClick, level = zoomLevel, onZoomClick = onZoomClick, tiltedMap = tiltedMap, onTiltedMapChange = onTiltedMapChange, toggleModifier = toggleModifier, tiltedMapLocked = tiltedMapLocked, onTiltedPlusClick = onTiltedPlusClick, onTiltedPlusDismiss = onTiltedPlusDismiss)), composer, 1572870, 62);

            // Audio settings card
            SurfaceCard_jb_40ds(Modifier.fillMaxWidth(1.0f), null, 0L, 0.0f, null, null, rememberComposableLambda(670285865, composer, NavigationAudioSettings(modifier = modifier, voiceEnabled = voiceEnabled, onVoiceChange = onVoiceChange, toggleModifier = toggleModifier, voiceLocked = voiceLocked, onVoicePlusClick = onVoicePlusClick, onVoicePlusDismiss = onVoicePlusDismiss)), composer, 1572870, 62);
        } else {
            // A skipped pass keeps the handle and both cards as they were.
            composer.skipToGroupEnd();
        }
    }
}
