/*
 * Fills the navigation settings bottom sheet. It draws the sheet handle first, then two full-width
 * surface cards. The first card holds the main section, which gets the ambient mode, route, zoom
 * and alternative-route values and callbacks. The second card holds the audio section, which gets
 * the voice and banner values. Each section instance is wrapped in a remembered composable lambda
 * under its own key. The caller's modifier and audioModifier go to both sections.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.SpacingCorrectedBottomSheetHandle
import com.cyrolix.bikeapp.core.SurfaceCard_FU0evQE
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode

/**
 * Carries every value and callback that both cards need and only forwards them, splitting them
 * between the main section and the audio section.
 */
internal class NavigationSettingsDialogContent(
    private val modifier: Modifier,
    private val ambientMode: AmbientNavigationMode,
    private val onAmbientModeClick: () -> Unit,
    private val ambientModifier: Modifier,
    private val onRouteClick: () -> Unit,
    private val zoomLevel: ZoomLevel,
    private val onZoomLevelClick: () -> Unit,
    private val routeEnabled: Boolean,
    private val onRouteToggle: (Boolean) -> Unit,
    private val audioModifier: Modifier,
    private val alternativeEnabled: Boolean,
    private val onAlternativeClick: () -> Unit,
    private val onAlternativeSettingsClick: () -> Unit,
    private val voiceEnabled: Boolean,
    private val onVoiceToggle: (Boolean) -> Unit,
    private val showBanner: Boolean,
    private val onBannerDismiss: () -> Unit,
    private val onBannerAction: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        // dirty starts from the caller's changed bits and may gain scope-change bits before the
        // skip check.
        var dirty = changed
        // Records whether the column scope changed since the last composition
        if ((dirty and 6) == 0) {
            // This comparison runs only when the caller left the scope bits unset; the composer
            // then compares scope with the value it saw in the last composition.
            dirty = dirty or (if (impl.changed(scope)) 4 else 2)
        }

        // Content is emitted only when the dirty bits or the composer require it; otherwise the
        // whole group is skipped and the earlier output is kept.
        if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The handle comes before both cards and receives the column scope.
            SpacingCorrectedBottomSheetHandle(scope, impl)
            // Main navigation settings card
            SurfaceCard_FU0evQE(
                Modifier.fillMaxWidth(1.0f),
                null,
                0L,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    -2002681985,
                    impl,
                    NavigationSettingsMainSection(
                        modifier,
                        ambientMode,
                        onAmbientModeClick,
                        ambientModifier,
                        onRouteClick,
                        zoomLevel,
                        onZoomLevelClick,
                        routeEnabled,
                        onRouteToggle,
                        audioModifier,
                        alternativeEnabled,
                        onAlternativeClick,
                        onAlternativeSettingsClick
                    )
                ),
                impl,
                196614,
                30
            )
            // Audio settings card
            SurfaceCard_FU0evQE(
                Modifier.fillMaxWidth(1.0f),
                null,
                0L,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    2078496616,
                    impl,
                    NavigationSettingsAudioSection(
                        modifier,
                        voiceEnabled,
                        onVoiceToggle,
                        audioModifier,
                        showBanner,
                        onBannerDismiss,
                        onBannerAction
                    )
                ),
                impl,
                196614,
                30
            )
        } else {
            impl.skipToGroupEnd()
        }
    }
}
