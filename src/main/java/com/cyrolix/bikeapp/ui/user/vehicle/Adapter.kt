/*
 * Shows a list of vehicles, one row each with a name, a mode-of-transport label and an icon, and
 * reports taps back through two callbacks. Rows are built by inflating item_vehicle, looking up
 * its four child views by ID and wrapping them in a RowTripPoiBinding kept by Holder. Each bind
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
import com.google.protobuf.OneofInfo
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.databinding.RowTripPoiBinding
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils

class Adapter(
    private val onSelected: (Long, ModeOfTransport) -> Unit,
    private val onEdit: (Long) -> Unit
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
        val bikeType = OneofInfo.findChildViewById<TextView>(view, R.id.bike_type)
        if (bikeType != null) {
            missingId = R.id.edit_button
            val editButton = OneofInfo.findChildViewById<ImageButton>(view, R.id.edit_button)
            if (editButton != null) {
                missingId = R.id.icon
                val icon = OneofInfo.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = OneofInfo.findChildViewById<TextView>(view, R.id.name)
                    if (name != null) {
                        // Reached only when all four lookups succeeded; any null lookup falls
                        // through to the throw below, with missingId naming the first view that
                        // was absent.
                        val binding = RowTripPoiBinding(view as ConstraintLayout, bikeType, editButton, icon, name)
                        return Holder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val onSelected = onSelected
        val onEdit = onEdit
        val item = getItem(position)
        holder.binding.label.text = item.name
        holder.binding.distance.text = BikeUtils.getModeOfTransportName(item.type)
        holder.binding.icon.setImageResource(BikeUtils.getModeOfTransportIcon(item.type))
        // Tapping the whole row reports both the id and the type, while the button reports only
        // the id, for editing.
        holder.binding.root.setOnClickListener { onSelected(item.id, item.type) }
        holder.binding.checkedButton.setOnClickListener { onEdit(item.id) }
    }
}
