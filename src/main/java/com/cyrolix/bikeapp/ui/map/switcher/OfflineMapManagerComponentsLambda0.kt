/*
 * Binds the offline map view model to the manager screen: each composition reads the latest tile
 * region info and error as lifecycle-aware state and hands them, with the callbacks, to
 * OfflineMapManagerScreenContent.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.data.repository.TileRegionInfo

internal class OfflineMapManagerComponentsLambda0(
    private val model: OfflineMapManagerViewModel,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
) :
    Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Until the flow first emits, the screen gets TileRegionInfo.EMPTY.
            val state = model.offlineMapInfo.collectAsStateWithLifecycle(TileRegionInfo.EMPTY)
            val state2 = model.error.collectAsStateWithLifecycle()
            // remember(model) keeps one bound method reference per model, so recompositions pass
            // the same callback instead of a new instance each time.
            OfflineMapManagerScreenContent(
                regions = (state.value as TileRegionInfo).regions,
                totalSize = (state.value as TileRegionInfo).totalSize,
                sizeWarning = (state.value as TileRegionInfo).sizeWarning,
                error = state2.value as String?,
                onMarkErrorSeen = remember(model) { model::markErrorSeen },
                onBack = onBack,
                onRemove = remember(model) { model::remove },
                onRetry = onRetry,
            )
        }
    }
