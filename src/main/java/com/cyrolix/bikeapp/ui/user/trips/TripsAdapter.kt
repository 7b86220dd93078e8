/*
 * Shows trip overviews as clickable rows. ListAdapter diffs each submitted list by trip id and
 * then by equality. Rows are inflated into TripViewHolder, and binding fills photo, name with
 * length, distance to start and characteristic. A tap reports the trip id to tripListener.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ui.utils.DistanceFormatter

class TripsAdapter(
    val distanceFormatter: DistanceFormatter,
    val tripListener: (tripId: Long) -> Unit,
) : ListAdapter<TripOverview, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<TripOverview>() {
    /**
     * A matching id marks the same trip, so an edited trip shows as a change rather than a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItem: TripOverview, newItem: TripOverview): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TripOverview, newItem: TripOverview): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TripItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TripViewHolder.
        holder as TripViewHolder
        val trip = getItem(position)
        val context = holder.binding.root.context

        // The listener is set on every bind so a recycled row reports the id of the trip it now
        // shows.
        holder.binding.root.setOnClickListener { tripListener(trip.id) }

        // first() throws on an empty list, so every trip must carry at least one photo URL.
        holder.binding.tripPhoto.load(trip.photoUrls.first())
        val (tripLength, lengthUnit) = distanceFormatter.tripDistance(trip.lengthInMeters)
        holder.binding.tripName.text =
            context.getString(R.string.trip_name_distance, trip.name, tripLength, lengthUnit)

        val (toStart, toStartUnit) = distanceFormatter.tripDistance(trip.distanceToTripOriginInMeters)
        holder.binding.tripToStart.text =
            context.getString(R.string.trip_to_start, toStart, toStartUnit)

        // Short characteristic strings are hidden
        holder.binding.tripCharacteristic.isVisible = trip.characteristic.length > 3
        // A length of 3 such as "abc" is hidden, while "abcd" is shown.
        holder.binding.tripCharacteristic.text = trip.characteristic
    }
}
