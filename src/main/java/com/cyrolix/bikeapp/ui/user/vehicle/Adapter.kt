/*
 * Shows a list of vehicles, one row each with a name, a mode-of-transport label and an icon, and
 * reports taps back through two callbacks. Rows are built by inflating item_vehicle, looking up
 * its four child views by ID and wrapping them in a TripItemBinding kept by Holder. Each bind
 * rewrites the texts, the icon and both click listeners from the current item, so a recycled row
 * never keeps an earlier vehicle's handlers.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class Adapter(
    private val onItemSelected: (Vehicle) -> Unit,
    private val onItemEdit: (Long) -> Unit
) : ListAdapter<Vehicle, Holder>(object : DiffUtil.ItemCallback<Vehicle>() {
    /**
     * Items match by id alone, so a renamed vehicle, or one with a new type, is treated as the
     * same row.
     */
    override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
        // Rows are always rebound
        return false
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val view = inflater.inflate(R.layout.item_vehicle, parent, false)
        // Tracks the view that was not found, for the error message
        var missingId = R.id.bike_type
        val bikeType = ViewBindings.findChildViewById<TextView>(view, R.id.bike_type)
        if (bikeType != null) {
            missingId = R.id.edit_button
            val editButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.edit_button)
            if (editButton != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                    if (name != null) {
                        // Reached only when all four lookups succeeded; any null lookup falls
                        // through to the throw below, with missingId naming the first view that
                        // was absent.
                        val binding = TripItemBinding(view as ConstraintLayout, bikeType, editButton, icon, name)
                        return Holder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        (holder.binding.tripName as TextView).text = item.name
        (holder.binding.tripCharacteristic as TextView).setText(BikeUtils.getModeOfTransportName(item.type))
        (holder.binding.tripPhoto as ImageView).setImageResource(BikeUtils.getModeOfTransportIcon(item.type))
        // Tapping the whole row reports the vehicle, while the button reports only the id, for
        // editing.
        holder.binding.root.setOnClickListener { onItemSelected(item) }
        holder.binding.tripToStart.setOnClickListener { onItemEdit(item.id) }
    }
}
