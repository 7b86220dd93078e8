/*
 * Title and short summary text describing one suggested route.
 */
package com.cyrolix.bikeapp.baiker

public data class BaikerRouteContext(
    val title: String,
    val conciseOverview: String,
)
