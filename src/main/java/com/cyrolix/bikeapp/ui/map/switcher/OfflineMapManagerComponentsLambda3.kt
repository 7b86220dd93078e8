/*
 * Lays out the offline map manager body inside a full-size Box: a scrollable card sheet holding
 * the region list, a round button pinned to the bottom-right corner and a snackbar host along the
 * bottom edge. Region data and the remove callback are only passed through to
 * OfflineMapManagerComponentsLambda5, which draws the sheet's contents.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.data.repository.TileRegionInfo
import kotlinx.collections.immutable.ImmutableList

internal class OfflineMapManagerComponentsLambda3(
    private val onFabClick: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val regions: ImmutableList<TileRegionInfo>,
    private val totalSize: Long,
    private val sizeWarning: Boolean,
    private val onRemove: (String) -> Unit,
) :
    Function3<PaddingValues, Composer, Int, Unit> {
        override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
            // Box draws its children in order, so the button sits over the sheet and any snackbar
            // sits over both.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 64.dp bottom padding adds space after the last scrolled item, so the content
                // can scroll clear of the lower edge where the button and snackbar are drawn.
                SurfaceCardSheet(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 64.dp),
                    content = rememberComposableLambda(
                        1292936855,
                        true,
                        OfflineMapManagerComponentsLambda5(regions, totalSize, sizeWarning, onRemove),
                    ),
                )
                // Negative offsets move the button 16.dp left and 16.dp up from the bottom-right
                // corner; onFabClick is the only action it triggers.
                FloatingActionButton(
                    onClick = onFabClick,
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .offset((-16).dp, (-16).dp),
                    shape = CircleShape,
                    containerColor = LocalBikeAppColors.current.primary,
                    content = LayerSwitchScreenKt.`lambda$235069272`,
                )
                // Shows whatever message snackbarHostState currently holds, centred at the bottom.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    snackbar = LayerSwitchScreenKt.`lambda$1503180461`,
                )
            }
        }
    }
