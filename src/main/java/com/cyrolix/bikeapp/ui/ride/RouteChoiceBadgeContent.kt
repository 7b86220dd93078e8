package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.Badge

/**
 * Compose content of the route choice screen:
 *  - [DiscoveryContent] — the route match discovery hint; the subtitle names
 *    the match given by [count] as a string resource, or repeats the title
 *    when there is none.
 *  - [BadgeContent] — a count badge, shown only for a positive [count].
 */
class RouteChoiceBadgeContent(private val count: Int?) {

    @Composable
    fun BoxScope.DiscoveryContent() {
        SimpleDiscovery(
            modifier = null,
            title = stringResource(R.string.discovery_route_match_title),
            subtitle = count?.let {
                // Here count is a string resource id, not a number, and it is resolved before
                // being inserted into the template.
                stringResource(R.string.discovery_route_match_template, stringResource(count))
            } ?: stringResource(R.string.discovery_route_match_title),
        )
    }

    @Composable
    fun BoxScope.BadgeContent() {
        // Nothing is drawn for a null, zero or negative count.
        if (count != null && count > 0) {
            Badge(
                modifier = Modifier.clearAndSetSemantics {},
            ) {
                Text(
                    if (count > 9) "9+" else count.toString(),
                    fontSize = 10.sp,
                )
            }
        }
    }
}
