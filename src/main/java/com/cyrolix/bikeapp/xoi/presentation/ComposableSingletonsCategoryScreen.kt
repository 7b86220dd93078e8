/*
 * Stores composable lambdas as top-level values so screens can pass them as map ornament slots and
 * status content. Three of them shape the map's ornaments: an empty scale-bar slot, and a logo and
 * an attribution that both sit at the bottom-start corner. Two others fill a column with a loading
 * indicator or a no-internet error.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ErrorBox
import com.cyrolix.bikeapp.core.LoadingBox
import com.cyrolix.bikeapp.core.LocalBikeAppColors

// Hides the scale bar
internal val emptyScaleBarLambda: @Composable MapScaleBarScope.() -> Unit = {}

/**
 * The 20dp bottom inset lifts the logo above the map's lower edge, and the attribution below uses
 * the same inset.
 */
internal val mapLogoLambda: @Composable MapLogoScope.() -> Unit = { ->
    Logo(
        alignment = Alignment.BottomStart,
        contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 20.dp),
    )
}

/**
 * Both ornaments share bottom-start alignment, so the 92dp start padding, against the logo's 4dp,
 * is what keeps them from beginning at the same point.
 */
internal val mapAttributionLambda: @Composable MapAttributionScope.() -> Unit = { ->
    Attribution(
        alignment = Alignment.BottomStart,
        contentPadding = PaddingValues(92.dp, 4.dp, 4.dp, 20.dp),
        iconColor = LocalBikeAppColors.current.interactiveIcon,
    )
}

val loadingBoxLambda: @Composable ColumnScope.() -> Unit = {
    LoadingBox()
}

/**
 * Every error shown through this lambda displays the no-internet text and icon, whatever the
 * actual cause.
 */
val errorBoxLambda: @Composable ColumnScope.() -> Unit = {
    ErrorBox(
        painter = painterResource(R.drawable.cloud_off_outline_64),
        text = stringResource(R.string.planner_error_no_internet),
    )
}
