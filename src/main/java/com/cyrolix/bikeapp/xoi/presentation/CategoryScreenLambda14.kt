/*
 * Puts three callbacks behind one three-argument function, with classId choosing which one runs.
 * The first handles a map feature tap and forwards the feature's "id" property. The second handles
 * a pointer gesture and forwards a position. The third draws a composable row for a downloaded
 * tile region. All three report through the same one-argument function, so that function gets a
 * String, an Offset or a TileRegionItem depending on classId. The row shows the region's name and
 * size, then either download progress or its request date, and ends with a delete button.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.InteractionContext
import com.mapbox.maps.extension.compose.style.interactions.generated.FeaturesetFeatureScopeImpl
import com.mapbox.maps.interactions.FeaturesetFeature
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ImageButton
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.core.utils.toShortDateString
import com.cyrolix.bikeapp.data.repository.TileRegionItem

class CategoryScreenLambda14(
    private val classId: Int,
    private val function: Function1<Any?, Unit>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Built once for each instance, so the else branch calls the same composable lambda every
     * time. It captures function, so the row's delete button reports back through it.
     */
    private val tileRegionRow: @Composable (TileRegionItem) -> Unit = { item -> TileRegionRow(item, function) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val impl = p1 as FeaturesetFeatureScopeImpl
                val feature = p2 as FeaturesetFeature
                val context = p3 as InteractionContext
                // ifEmpty turns an empty id into null, so function runs only for a feature whose
                // id is non-empty.
                val s =
                    feature.properties
                        .optString("id")
                        .ifEmpty { null }
                if (s != null) {
                    function.invoke(s)
                }
                // True is returned whether or not an id was found. Only the call to function
                // depends on the id.
                return true
            }

            1 -> {
                val change = p1 as PointerInputChange
                val change1 = p2 as PointerInputChange
                val offset = p3 as Offset
                // The second change's position is what reaches function, as an Offset.
                val position = change1.position
                function.invoke(position)
                return Unit
            }

            else -> {
                // A composable lambda runs as a function of the item, the composer and the changed flags.
                @Suppress("UNCHECKED_CAST")
                val row = tileRegionRow as (Any?, Any?, Any?) -> Any?
                row.invoke(p1, p2, p3)
                return Unit
            }
        }
    }
}

@Composable
private fun TileRegionRow(item: TileRegionItem, function: Function1<Any?, Unit>) {
    // Read once here and tested in the else-if below, so the date appears only after downloading
    // has finished.
    val requestTimestamp = item.requestTimestamp
    val vertical = Alignment.CenterVertically
    val modifier = surfaceCardDefaults(Modifier)
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = vertical,
    ) {
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null name falls back to a string resource, so the row always has a title.
            val name = item.name ?: stringResource(R.string.unknown_numeric_value)
            Text(
                text = name,
                color = primaryTextColorForSurface(),
                style = LocalBikeAppTextStyles.current.body,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Formats the byte count as a short size in the current locale. For example,
                // 1,500,000 bytes shows as roughly 1.5 MB.
                val s =
                    Formatter.formatShortFileSize(
                        LocalContext.current,
                        item.size,
                    )
                Text(
                    text = s,
                    color = secondaryTextColorForSurface(),
                    style = LocalBikeAppTextStyles.current.body,
                )
                val completedResourceCount = item.completedResourceCount
                val requiredResourceCount = item.requiredResourceCount
                // The progress bar shows while the two counts differ. For example, 30 of 120
                // resources gives a fill of 0.25. The bar's weight makes it take the rest of the
                // line after the size.
                if (completedResourceCount != requiredResourceCount) {
                    LinearProgressIndicator(
                        progress = { item.completedResourceCount.toFloat() / item.requiredResourceCount },
                        modifier =
                            Modifier.weight(1f, true)
                                .padding(4.dp)
                                .align(vertical),
                    )
                } else if (requestTimestamp != null) {
                    // Reached only when the counts match and a timestamp exists, giving "size •
                    // date". Without a timestamp, the size stands alone.
                    Text(
                        text = " \u2022 ",
                        color = secondaryTextColorForSurface(),
                        style = LocalBikeAppTextStyles.current.body,
                    )
                    Text(
                        text = requestTimestamp.toShortDateString(),
                        color = secondaryTextColorForSurface(),
                        style = LocalBikeAppTextStyles.current.body,
                    )
                }
            }
        }
        val painter = painterResource(R.drawable.delete_material_24)
        val deleteText = stringResource(R.string.delete)
        // The delete action passes the whole item to function, the same callback that the map
        // branches feed with other types.
        ImageButton(
            painter,
            deleteText,
            { function.invoke(item) },
        )
    }
}
