package com.cyrolix.bikeapp.ui.history

import androidx.recyclerview.widget.DiffUtil
import com.cyrolix.bikeapp.pojos.RideHeader

/** Rides are the same item when their stored row id matches; their content when all fields match. */
class RideHeadersDiffCallback : DiffUtil.ItemCallback<RideHeader>() {
    override fun areItemsTheSame(oldItem: RideHeader, newItem: RideHeader): Boolean =
        oldItem.rowId == newItem.rowId

    override fun areContentsTheSame(oldItem: RideHeader, newItem: RideHeader): Boolean =
        oldItem == newItem
}
