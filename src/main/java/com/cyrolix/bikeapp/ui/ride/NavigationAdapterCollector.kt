/*
 * Collects one of the adapter's three flows, chosen by kind, and forwards each emission to the
 * fragment. Marker and layer feature clicks go through NavigationClickHandler with kinds 0 and 1.
 */
package com.cyrolix.bikeapp.ui.ride

import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationAdapter

// kind selects the flow: 0 = following released, 1 = marker clicks, otherwise custom layer feature clicks
internal class NavigationAdapterCollector(
    private val adapter: BralafenNavigationAdapter,
    private val fragment: NavigationFragment,
    private val kind: Int
) {

    public suspend fun collect() {
        // collect suspends until the chosen flow completes.
        when (kind) {
            0 -> adapter.followingReleased.collect(FollowingReleasedCollector(fragment, 7))
            1 -> adapter.markerClickedFlow.collect(
                NavigationClickHandler(
                    fragment,
                    0
                )
            )
            else -> adapter.customLayerFeatureClicked.collect(
                NavigationClickHandler(
                    fragment,
                    1
                )
            )
        }
    }
}
