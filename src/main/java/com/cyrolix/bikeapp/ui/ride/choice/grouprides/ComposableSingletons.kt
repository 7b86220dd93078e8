/*
 * Builds ready-made composable content for the group ride screen: a toolbar title with a beta tag,
 * a loading column with a warning above a centered spinner, a route-plan label, a warning row with
 * icon and text, and three Mapbox map ornament slots. Each lambda reads its strings, text styles,
 * colors and spacing from resources and the app's composition locals only when it runs, so the
 * theme in effect at that point decides how it looks.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.primaryTextColorForSurface

// Composable lambdas of the group ride screen that capture nothing and are shared as singletons.
object `ComposableSingletons$GroupRideFragmentKt` {
    /**
     * Emits no UI when invoked.
     */
    val `lambda$462165858`: @Composable () -> Unit = {}

    /**
     * Title row content: the 8 dp spacer separates the title text from the beta tag, and RowScope
     * places the three children left to right in this order.
     */
    val `lambda$-1974218242`: @Composable RowScope.() -> Unit = {
        val it2 = stringResource(R.string.group_ride_title)
        val style = LocalBikeAppTextStyles.current.toolbarTitle
        Text(
            text = it2,
            style = style,
            color = primaryTextColorForSurface(),
        )
        Spacer(Modifier.width(8.dp))
        BetaTag()
    }

    /**
     * Loading content: the spinner is 36 dp inside 12 dp padding on each side, so it takes 60 dp
     * in total and is centered horizontally through ColumnScope.align.
     */
    val `lambda$1228224339`: @Composable ColumnScope.() -> Unit = {
        WarningBox()
        Spacer(Modifier.height(LocalBikeAppDimensions.current.spaceBetweenCards))
        CircularProgressIndicator(
            modifier = Modifier.padding(12.dp).size(36.dp).align(Alignment.CenterHorizontally)
        )
    }

    val `lambda$-2007796640`: @Composable () -> Unit = {
        val it2 = stringResource(R.string.group_ride_route_plan_label)
        val style = LocalBikeAppTextStyles.current.body
        Text(
            text = it2,
            style = style
        )
    }

    /**
     * The row aligns children to the top, but the icon overrides its own vertical alignment to
     * center, so only the icon is centered against the warning text.
     */
    val `lambda$1947710209`: @Composable ColumnScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null contentDescription leaves the meaning to the warning text beside it, and the
            // tint follows the theme icon color.
            Image(
                painter = painterResource(R.drawable.ic_round_warning_24),
                contentDescription = null,
                modifier = Modifier.size(36.dp).align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon)
            )
            Space8()
            Text(
                text = stringResource(R.string.group_ride_join_warning),
                style = LocalBikeAppTextStyles.current.body
            )
        }
    }

    /**
     * Empty scale bar slot, so no scale bar is drawn on the map.
     */
    val `lambda$-65156653`: @Composable MapScaleBarScope.() -> Unit = {}

    /**
     * Logo anchored bottom-start, raised by 20 dp of bottom padding.
     */
    val `lambda$584520884`: @Composable MapLogoScope.() -> Unit = {
        Logo(
            Modifier,
            PaddingValues(
                start = 4.dp,
                top = 4.dp,
                end = 4.dp,
                bottom = 20.dp
            ),
            Alignment.BottomStart
        )
    }

    /**
     * Attribution shares the logo's bottom-start anchor and 20 dp bottom inset, but its 92 dp
     * start padding places it 88 dp further right than the logo's 4 dp start.
     */
    val `lambda$-878650421`: @Composable MapAttributionScope.() -> Unit = {
        Attribution(
            Modifier,
            PaddingValues(
                start = 92.dp,
                top = 4.dp,
                end = 4.dp,
                bottom = 20.dp
            ),
            Alignment.BottomStart,
            LocalBikeAppColors.current.interactiveIcon
        )
    }
}
