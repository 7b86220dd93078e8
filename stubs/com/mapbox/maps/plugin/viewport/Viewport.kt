// Stand-in for Mapbox Maps v11 (not served here): viewport status and the overview state options.
package com.mapbox.maps.plugin.viewport

interface ViewportState

sealed class ViewportStatus {
    object Idle : ViewportStatus()

    class State(val state: ViewportState) : ViewportStatus()
}
