/*
 * Shows route points in a RecyclerView whose rows are ComposeViews drawn by RoutePointContent.
 * submitData swaps in a new list and redraws all rows. Each bind derives a location type and a
 * shape from the row position and list size, and passes the holder so the row's actions can reach
 * the listener.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import io.ktor.events.Events

class RoutePointAdapter(
    val routePointListener: Events,
    val isWaypointsOnly: Boolean,
) :
    RecyclerView.Adapter<ViewHolder>() {

    var places = emptyList<RoutePointPlace>()

    override fun getItemCount() = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val composeView = ComposeView(parent.context)
        return RoutePointViewHolder(composeView, routePointListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as RoutePointViewHolder
        val type = when {
            // In waypoints-only mode, position 0 becomes Waypoint(1). Otherwise the first row is
            // Origin, the last is Destination and position 1 is Waypoint(1). A single item is
            // Origin because that case is checked first.
            isWaypointsOnly -> PlanInputLocationType.Waypoint(position + 1)
            position == 0 -> PlanInputLocationType.Origin
            position == places.lastIndex -> PlanInputLocationType.Destination
            else -> PlanInputLocationType.Waypoint(position)
        }
        val shape = when {
            // With two items, position 0 is FIRST and position 1 is LAST, and a lone item is
            // ALONE.
            places.size <= 1 -> Position.ALONE
            position <= 0 -> Position.FIRST
            position >= places.lastIndex -> Position.LAST
            else -> Position.MIDDLE
        }
        val place = places[position]
        // The item view is always the ComposeView created in onCreateViewHolder
        (holder.itemView as ComposeView).setContent {
            RoutePointContent(place, type, isWaypointsOnly, holder, shape)
        }
    }

    fun submitData(places: List<RoutePointPlace>) {
        // An equal list skips the refresh; any other list rebinds every row.
        if (this.places == places) return
        this.places = places
        notifyDataSetChanged()
    }

    enum class Position { ALONE, FIRST, MIDDLE, LAST }
    class RoutePointViewHolder(
        composeView: ComposeView,
        val routePointListener: Events,
    ) : ViewHolder(composeView)
}
