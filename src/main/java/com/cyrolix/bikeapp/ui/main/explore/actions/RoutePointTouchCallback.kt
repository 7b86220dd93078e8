/*
 * Lets the user reorder route points in a RecyclerView by dragging up or down, with swiping
 * disabled, and mirrors each move into the planner view model's routePointsInput. onMove rewrites
 * the adapter's places list and then shifts the input with the same id by the same offset;
 * clearView rebinds every row after the drop.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.ktor.http.toPersistentList

class RoutePointTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val adapter = recyclerView.adapter as? RoutePointAdapter ?: return
        adapter.notifyDataSetChanged()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows of different view types never swap, so a drag cannot cross into another kind of
        // row.
        if (current.itemViewType != target.itemViewType) {
            return false
        }

        val adapter = recyclerView.adapter as? RoutePointAdapter ?: return false
        val fromPos = current.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // Stale or out-of-range positions report the move as handled without changing any list.
        if (fromPos < 0 || fromPos >= adapter.places.size || toPos < 0 || toPos >= adapter.places.size) return true

        val mutableList = adapter.places.toMutableList()
        val item = mutableList.removeAt(fromPos)
        mutableList.add(toPos, item)

        adapter.places = mutableList.toList()

        val place = adapter.places[toPos]
        // Example: a drag from position 1 to 3 gives an offset of 2, so the input whose id matches
        // moves from its index i to i + 2.
        val offset = toPos - fromPos
        // The route point listener holds the planner fragment.
        val fragment = adapter.routePointListener.handlers as PlannerFragment
        val plannerViewModel = fragment.plannerViewModel
        if (offset != 0) {
            val routePointsInput = plannerViewModel.routePointsInput
            val inputs = routePointsInput.value.toMutableList()
            // If no input has this id, the order stays as it was, but the list is still
            // reassigned.
            val index = inputs.indexOfFirst { it.id == place.id }.takeIf { it != -1 }
            if (index != null) {
                inputs.add(index + offset, inputs.removeAt(index))
            }
            routePointsInput.value = inputs.toPersistentList()
        }

        adapter.notifyItemMoved(fromPos, toPos)
        return true
    }

    // Swiping is not used; items are only reordered by dragging.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
