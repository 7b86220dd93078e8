/*
 * Composables for the map legend: a scrolling list of collapsible sections, and a fragment view
 * that hosts the legend screen in Compose. Each section's open state is kept per section with
 * rememberSaveable, so it survives recreation, while the back action pops the navigation back
 * stack.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.common.Chevron
import kotlinx.collections.immutable.ImmutableList

/**
 * The legend's body: a back button ([onDismiss]), then each section's title row with a chevron
 * that opens or closes its items; every section starts open when [isExpanded].
 */
@Composable
fun sectionsContent(onDismiss: () -> Unit, mapLegendSections: ImmutableList<MapLegendSection>, isExpanded: Boolean) {
    // Padding comes after verticalScroll, so it pads the scrolled content and moves with it rather
    // than staying fixed at the edges.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.back)) }
        for (section in mapLegendSections) {
            // isExpanded is only the initial value: once remembered, a section keeps its own
            // state, and later changes to isExpanded do not reset it. Keying on the title resets
            // the state to isExpanded when the section at that position gets another title.
            var expanded by rememberSaveable(section.title) { mutableStateOf(isExpanded) }
            // The whole title row is the touch target, and each tap flips that section only.
            Row(
                Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MapLegendSectionTitle(section)
                Chevron(expanded)
            }
            // A closed section does not compose its items at all, so they cost nothing until
            // opened.
            if (expanded) {
                Column { MapLegendSectionItems(section) }
            }
        }
    }
}

/** The legend screen's view: [MapLegendScreen] on the static sections; back leaves the screen. */
fun Fragment.mapLegendView(): View = content {
    // The theme wraps the screen so the legend gets the app's colours and type, since the view is
    // created outside any themed composition.
    FlavorTheme {
        // The back lambda pops this destination off the navigation stack; popBackStack's Boolean
        // result is ignored.
        @Suppress("UNCHECKED_CAST")
        MapLegendScreen(MapLegendData.sections as ImmutableList<MapLegendSection>, { findNavController().popBackStack() })
    }
}
