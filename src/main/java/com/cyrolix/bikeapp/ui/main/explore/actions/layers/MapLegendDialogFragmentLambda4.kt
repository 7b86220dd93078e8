/*
 * Turns a MapLegendSection into composed content by resolving its string and drawable resource ids
 * and delegating each row to the legend item composables. Items are drawn in list order. A
 * composite item becomes a heading, a column of its sub-items and a thin separator line.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.SectionTitle

// Header row of a legend section
@Composable
fun RowScope.MapLegendSectionTitle(section: MapLegendSection) {
    // The title is held as a string resource id and resolved against the current configuration at
    // composition time.
    SectionTitle(stringResource(section.title))
}

// Body of a legend section: simple items, and composite items with their sub-items and a separator
@Composable
fun ColumnScope.MapLegendSectionItems(section: MapLegendSection) {
    // Fixed 12dp gap between the section title and the first item.
    Spacer(Modifier.height(12.dp))
    for (item in section.items) {
        // Only composite items get a separator after them, so consecutive simple items sit
        // directly on top of each other.
        when (item) {
            is MapLegendSimpleItem -> {
                SimpleLegendItem(painterResource(item.drawable), stringResource(item.name))
            }
            is MapLegendCompositeItem -> {
                CompositeItemHeading(stringResource(item.name))
                Column {
                    for (subItem in item.items) {
                        LegendSubItem(painterResource(subItem.drawable), stringResource(subItem.name))
                    }
                }
                // Modifier order matters here. Both paddings come before height and background, so
                // the line is 1dp tall, inset 8dp on each side and set 8dp below the sub-items.
                // Only that inner area is coloured, and the whole spacer takes 9dp.
                Spacer(
                    Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(LocalBikeAppColors.current.separator, RectangleShape)
                )
            }
        }
    }
}
