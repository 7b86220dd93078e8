/*
 * Draws the contents of the offline map sheet. With no regions it shows a centred empty-state
 * image and message. Otherwise it shows a summary column with the total download size and an
 * optional size warning, followed by an itemized card of the regions whose row click handler is
 * built from onRemove.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.text.format.Formatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ItemizedSurfaceCard
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.data.repository.TileRegionInfo
import com.cyrolix.bikeapp.xoi.presentation.CategoryScreenComposableLambdas
import kotlinx.collections.immutable.ImmutableList

internal class OfflineMapManagerComponentsLambda5(
    private val regions: ImmutableList<TileRegionInfo>,
    private val totalSize: Long,
    private val sizeWarning: Boolean,
    private val onRemove: (String) -> Unit,
) :
    Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            // An empty list takes this branch even when totalSize is positive, so no size or
            // warning is shown then.
            if (regions.isEmpty()) {
                // weight(1f, fill = true) from the enclosing ColumnScope lets this column take the
                // sheet's remaining height, which the centre arrangement needs to put the message
                // mid-sheet.
                Column(
                    modifier = with(scope) { Modifier.weight(1.0f, true) }
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon is decorative, so it has no content description, and it is tinted
                    // with the surface's secondary text colour.
                    Image(
                        painter = painterResource(R.drawable.empty_box_64),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(secondaryTextColorForSurface()),
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.offline_map_manage_empty_state),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = primaryTextColorForSurface(),
                        textAlign = TextAlign.Center,
                        style = LocalBikeAppTextStyles.current.body,
                    )
                }
            } else {
                Column(
                    modifier = Modifier.surfaceCardDefaults(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A size of zero or below hides the line; otherwise Android's Formatter turns
                    // bytes into a short string, so 2,500,000 bytes reads roughly as 2.5 MB.
                    if (totalSize > 0) {
                        Text(
                            text = Formatter.formatShortFileSize(LocalContext.current, totalSize),
                            color = primaryTextColorForSurface(),
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    }
                    // The warning is independent of the size line, so it can appear even when
                    // totalSize is 0.
                    if (sizeWarning) {
                        // The colour depends on the surface this text is drawn on. On
                        // colors.primary the warning uses primaryTextInverse, and on container it
                        // uses accent. Because container is tested first, it still gets accent
                        // even if it equals one of the coloured surfaces.
                        val value = LocalSurfaceBackground.current
                        val colors = LocalBikeAppColors.current
                        val container = colors.container
                        val primaryTextInverse = colors.primaryTextInverse
                        val accent = colors.accent
                        // Accent text on neutral surfaces, inverse text on primary or accent coloured ones
                        val contentColor = if (value == container || (value != colors.primary && value != colors.primaryDark && value != accent)) accent else primaryTextInverse
                        Text(
                            text = stringResource(R.string.offline_map_manage_size_warning),
                            color = contentColor,
                            style = LocalBikeAppTextStyles.current.body,
                        )
                    }
                }
                // Regions go to the card as its items with a fixed header. Clicks on a row go
                // through a handler built from onRemove, so removal is wired here rather than in
                // the summary column.
                ItemizedSurfaceCard(
                    items = regions,
                    header = LayerSwitchScreenKt.`_lambda$_1810819898`,
                    onRowClick = rememberComposableLambda(
                        -841020460,
                        true,
                        CategoryScreenComposableLambdas(onRemove, 2),
                    ),
                )
            }
        }
    }
