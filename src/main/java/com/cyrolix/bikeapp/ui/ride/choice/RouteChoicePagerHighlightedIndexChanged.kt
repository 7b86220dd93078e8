/*
 * Returns true when the given page index differs from the highlighted index.
 */
package com.cyrolix.bikeapp.ui.ride.choice

suspend fun RouteChoicePagerHighlightedIndexChanged(value: Int, highlightedIndex: Int): Boolean {
    return value != highlightedIndex
}
