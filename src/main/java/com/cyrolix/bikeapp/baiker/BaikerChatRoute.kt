/*
 * Links one route to its response by id; rank must be 1 or higher.
 */
package com.cyrolix.bikeapp.baiker

public data class BaikerChatRoute(
    val responseId: String,
    val routeId: String,
    val rank: Int,
    val preview: BaikerRoutePreview,
    val context: BaikerRouteContext,
) {
    init {
        require(rank >= 1) { "rank must be at least 1" }
    }
}
