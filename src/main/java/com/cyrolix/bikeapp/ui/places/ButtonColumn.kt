package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.views.ButtonColumnScopeWrapper

/**
 * A group of map buttons stacked in one rounded surface (MapButtons' last group). Missing from the
 * first commit; written from its caller and the hand-Composer bodies that fill it.
 */
@Composable
fun ButtonColumn(content: @Composable ButtonColumnScopeWrapper.() -> Unit) {
    Surface(shape = RoundedCornerShape(percent = 50), color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
        Column { ButtonColumnScopeWrapper().content() }
    }
}

/** The zoom buttons of the place map: "+" zooms in, "-" zooms out (PlaceMapLambda5 1 and 2). */
@Composable
fun ButtonColumnScopeWrapper.ButtonColumnContent(onZoomIn: () -> Unit, onZoomOut: () -> Unit) {
    IconButton(onClick = onZoomIn) { Icon(painterResource(R.drawable.add_24dp), contentDescription = null) }
    IconButton(onClick = onZoomOut) { Icon(painterResource(R.drawable.minus_24), contentDescription = null) }
}
