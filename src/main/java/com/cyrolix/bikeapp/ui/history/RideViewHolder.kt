package com.cyrolix.bikeapp.ui.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.databinding.RowRideItemBinding

/**
 * One row of RideHeadersAdapter. Its status icons (too short, device only, one per game point)
 * are a horizontal list fed by [adapter]; all rows draw their icon views from the shared iconPool.
 */
class RideViewHolder(
    val binding: RowRideItemBinding,
    iconPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = RideStatusIconsAdapter(binding.root.context)

    init {
        val statusIcons = binding.statusIcons as RecyclerView
        statusIcons.setRecycledViewPool(iconPool)
        statusIcons.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        statusIcons.adapter = adapter
    }
}
