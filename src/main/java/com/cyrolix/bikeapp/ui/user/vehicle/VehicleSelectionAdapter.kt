/*
 * Binds vehicles, each paired with a selected flag, into list rows. Each row shows the vehicle's
 * name, an icon and a type label taken from its mode of transport, and reports taps to the
 * listener. Assigning vehicles does not redraw anything by itself, so the caller must notify the
 * adapter after replacing it.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.databinding.ItemAddImageBinding
import com.cyrolix.bikeapp.ui.common.ItemClickListener
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class VehicleSelectionAdapter(
    private val onClickListener: ItemClickListener<Vehicle>
) : RecyclerView.Adapter<VehicleSelectionAdapter.VehicleViewHolder>() {

    var vehicles = emptyList<Pair<Vehicle, Boolean>>()

    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.init(onClickListener, vehicles[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = VehicleViewHolder(ItemAddImageBinding.`inflate$7`(LayoutInflater.from(parent.context), parent, false))

    class VehicleViewHolder(val binding: ItemAddImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun init(onClickListener: ItemClickListener<Vehicle>, item: Pair<Vehicle, Boolean>) {
            val mode = item.first.type
            (binding.pbAddImage as TextView).isVisible = item.first.name != null
            (binding.pbAddImage as TextView).text = item.first.name
            (binding.ivAddImage as AppCompatImageView).setImageResource(BikeUtils.getModeOfTransportIcon(mode))
            (binding.tvAddPhoto as TextView).text = BikeUtils.getModeOfTransportName(mode)
            // The pair's Boolean sets the row's selected state.
            binding.root.isSelected = item.second
            // The listener is set again on every bind, so a recycled holder reports the vehicle
            // bound to it now, not the one it showed before.
            binding.root.setOnClickListener { onClickListener.onClick(item.first) }
        }
    }
}
