package com.cyrolix.bikeapp.ui.places

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.persistence.model.Place

/**
 * Lists places in two-line rows, fed whole lists by submitList. A row tap calls onClick with the
 * bound place and the tapped view.
 */
class PlacePagedAdapter(val onClick: (Place, View) -> Unit) :
    ListAdapter<Place, `PlacePagedAdapter$ViewHolder`>(PlaceDiffCallback()) {

    override fun onBindViewHolder(holder: `PlacePagedAdapter$ViewHolder`, i: Int) {
        val place: Place = getItem(i)
        val secondLabel = place.secondLabel
        val firstLabel = place.firstLabel
        val customName = place.customName
        // isEmpty is true for both null and "", so either falls back to the plain labels.
        if (TextUtils.isEmpty(customName)) {
            holder.placeName.text = firstLabel
            holder.placeAddress.text = secondLabel
        } else {
            holder.placeName.text = customName
            // With a custom name, both labels share the second line, e.g. "Main St 1,
            // Springfield". A null label prints as "null".
            holder.placeAddress.text = String.format("%s, %s", firstLabel, secondLabel)
        }
        holder.buttonLayout.setOnClickListener { view -> onClick(place, view) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): `PlacePagedAdapter$ViewHolder` {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_2_no_icon, viewGroup, false)
        return `PlacePagedAdapter$ViewHolder`(itemView)
    }
}

/** The same stored place (id) is the same row; its content changed when any field differs. */
class PlaceDiffCallback : DiffUtil.ItemCallback<Place>() {
    override fun areItemsTheSame(oldItem: Place, newItem: Place) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Place, newItem: Place) = oldItem == newItem
}
