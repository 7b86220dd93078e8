/*
 * Holds a full set of arguments for OfflineMapManagerScreenContent so the screen can be drawn
 * again later with exactly the same inputs.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.repository.TileRegionInfo
import kotlinx.collections.immutable.ImmutableList

internal class OfflineMapManagerComponentsLambda4(
    private val regions: ImmutableList<TileRegionInfo>,
    private val totalSize: Long,
    private val sizeWarning: Boolean,
    private val error: String?,
    private val onMarkErrorSeen: () -> Unit,
    private val onBack: () -> Unit,
    private val onRemove: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
) :
    Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, flags: Int) {
            // The flags passed to invoke are ignored; the stored changed value, with its lowest
            // bit set and run through updateChangedFlags, is forwarded instead, so every repeat
            // call uses the flags captured when this object was built.
            OfflineMapManagerScreenContent(
                regions = regions,
                totalSize = totalSize,
                sizeWarning = sizeWarning,
                error = error,
                onMarkErrorSeen = onMarkErrorSeen,
                onBack = onBack,
                onRemove = onRemove,
                onRetry = onRetry,
                modifier = modifier,
                composer,
                updateChangedFlags(changed or 0x1))
        }
    }
