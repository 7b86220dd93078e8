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
import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.ui.common.ItemClickListener
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class VehicleSelectionAdapter(
    private val onClickListener: ItemClickListener
) : RecyclerView.Adapter<VehicleSelectionAdapter.VehicleViewHolder>() {

    var vehicles = emptyList<Pair<Vehicle, Boolean>>()

    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.init(onClickListener, vehicles[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = VehicleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_selector, parent, false))

    class VehicleViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun init(onClickListener: ItemClickListener, item: Pair<Vehicle, Boolean>) {
            val mode = item.first.type
            root.findViewById<TextView>(R.id.tv_name)!!.isVisible = item.first.name != null
            root.findViewById<TextView>(R.id.tv_name)!!.text = item.first.name
            root.findViewById<AppCompatImageView>(R.id.icon)!!.setImageResource(BikeUtils.getModeOfTransportIcon(mode))
            root.findViewById<TextView>(R.id.label)!!.setText(BikeUtils.getModeOfTransportName(mode))
            // The pair's Boolean sets the row's selected state.
            root.isSelected = item.second
            // The listener is set again on every bind, so a recycled holder reports the vehicle
            // bound to it now, not the one it showed before.
            root.setOnClickListener { onClickListener.onItemClick(it, item.first) }
        }
    }
}
