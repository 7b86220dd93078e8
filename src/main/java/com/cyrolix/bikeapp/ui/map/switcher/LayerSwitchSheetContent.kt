/*
 * Draws the layer switch sheet body inside a column: a drag handle followed by three SurfaceCards,
 * in that order. The class holds the screen's callbacks and state and hands a subset to each
 * card's content lambda. invoke first works out change flags for the scope, then either emits the
 * handle and cards or skips the whole group.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.`TextFieldCursorKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.internal.`TextFieldImplKt$$ExternalSyntheticLambda10`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.core.SpacingCorrectedBottomSheetHandle
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.ride.NavigationSettingsDialogLambda

/** Bottom sheet content of the layer switch screen: handle and three surface cards. */
class LayerSwitchSheetContent(
    private val onDismiss: () -> Unit,
    private val toggles: UiDataStore.Toggles,
    private val onMapStyleSelect: (MapStyleId) -> Unit,
    private val features: LayerSwitchViewModel.LockedFeatures,
    private val onSettings: () -> Unit,
    // Passed by the caller but not used here.
    ignoredFirstAction: Function0<*>,
    ignoredCallback: Function1<*, *>,
    ignoredSecondAction: Function0<*>,
    private val showPlus: Boolean,
    private val onPlusToggle: (Boolean) -> Unit,
    private val onPlusClick: () -> Unit,
    private val onAirPollutionToggle: (Boolean) -> Unit,
    private val onGlobalHeatmap: () -> Unit,
    private val showPersonal: Boolean,
    private val onPersonalToggle: (Boolean) -> Unit,
    private val onPersonalClick: () -> Unit,
    private val resource: Resource<Unit>,
    private val onFeatureSelect: (String, Boolean) -> Unit,
    private val onClose: (Boolean) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // The bits masked by 6 describe the scope argument. Zero means the caller did not know
        // whether the scope changed, so composer.changed compares it with the stored value, giving
        // 4 when different and 2 when the same.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The first argument is false only when the masked flags equal 18. For example, flags of
        // 18 with bit 0 clear pass false and 0, and the composer may then skip.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            SpacingCorrectedBottomSheetHandle(scope, composer)

            // One modifier is shared by the first two cards: full width, 20 dp on each side, and
            // 12 dp above and below.
            val padding = Modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 12.dp)
            val center = Alignment.CenterHorizontally
            // Each rememberComposableLambda key is a fixed, distinct constant, so each card keeps
            // its own remembered content across recompositions. The first card needs only
            // onDismiss.
            SurfaceCard(
                padding, null, 0L, null, center,
                rememberComposableLambda(
                    575475861,
                    composer,
                    `TextFieldImplKt$$ExternalSyntheticLambda10`(4, onDismiss),
                ),
                composer, 221184, 14,
            )
            SurfaceCard(
                padding, null, 0L, null, center,
                rememberComposableLambda(
                    -2106389634,
                    composer,
                    `TextFieldCursorKt$$ExternalSyntheticLambda0`(toggles, onMapStyleSelect, features, onSettings, 3),
                ),
                composer, 221184, 14,
            )
            composer.startReplaceGroup(-123453456)
            composer.endReplaceGroup()
            // The third card drops the horizontal padding, animates size changes and spaces its
            // children 8 dp apart. It receives most callbacks, including resource and onClose.
            SurfaceCard(
                Modifier.fillMaxWidth(1.0f).padding(vertical = 12.dp).animateContentSize(),
                null, 0L,
                Arrangement.SpacedAligned(8.dp, true, `Updater$$ExternalSyntheticLambda0`(2)),
                center,
                rememberComposableLambda(
                    -1090169507,
                    composer,
                    NavigationSettingsDialogLambda(
                        showPlus, toggles, onPlusToggle, features, onPlusClick, onAirPollutionToggle,
                        onGlobalHeatmap, showPersonal, onPersonalToggle, onPersonalClick, resource,
                        onFeatureSelect, onClose,
                    ),
                ),
                composer, 224256, 6,
            )
        } else {
            // Skipping leaves the previously drawn handle and cards in place.
            composer.skipToGroupEnd()
        }
    }
}
