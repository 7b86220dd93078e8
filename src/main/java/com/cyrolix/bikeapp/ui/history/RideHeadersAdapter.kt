/*
 * Binds paged ride summaries into list rows, each row holding its own icon adapter for the ride's
 * game points. Every holder receives the same shared view pool from the constructor. Binding
 * decides the "too short" flag and title colour, refills the icon list under its lock, picks a
 * title, builds a distance, duration and speed line, and sets the timestamp and click handler.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.core.utils.toDateString
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.pojos.RideHeader
import java.util.Locale
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter

class RideHeadersAdapter(
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val iconPool: RecyclerView.RecycledViewPool,
    private val onRideClick: (RideHeader) -> Unit,
) : PagingDataAdapter<RideHeader, RecyclerView.ViewHolder>(RideHeadersDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RideViewHolder(
            binding = RowRideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            iconPool = iconPool
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RideViewHolder.
        val rideHolder = holder as RideViewHolder
        // A null item makes the method return without binding, so the holder keeps whatever it
        // showed before.
        val ride = getItem(position) ?: return
        val binding = rideHolder.binding
        val context = binding.root.context

        val trackLabel = ride.trackLabel
        // Any label other than WALK, BIKE or SHARED_BIKE, including a null label, counts as
        // another activity.
        val isOtherActivity = TrackLabel.WALK != trackLabel &&
            TrackLabel.BIKE != trackLabel &&
            TrackLabel.SHARED_BIKE != trackLabel
        // The test is strictly less than, so 999.9 is short and 1000.0 is not.
        val isShort = ride.distance < 1000.0
        // Rides without game points that are short or not walked/cycled are flagged as too short
        rideHolder.adapter.tooShort = ride.gamePoints.isEmpty() && (isOtherActivity || isShort)
        (binding.twoLinePrimaryText as TextView).setTextColor(
            context.getColor(if (isShort) R.color.secondaryText else R.color.primaryText)
        )

        val iconsAdapter = rideHolder.adapter
        iconsAdapter.deviceOnly = !ride.isUploaded
        // Clearing, refilling and notifying happen while holding the icon adapter's lock, so other
        // code that takes the same lock never sees a half-filled list.
        synchronized(iconsAdapter.lock) {
            iconsAdapter.points.clear()
            iconsAdapter.points.addAll(ride.gamePoints)
            iconsAdapter.notifyDataSetChanged()
        }

        binding.trackLabelIcon.visibility = View.GONE

        val name = ride.name
        val destination = ride.destination
        (binding.twoLinePrimaryText as TextView).text = when {
            // A name equal to the default row text falls through, so the destination, if present,
            // wins over it.
            !name.isNullOrBlank() && name != context.getString(R.string.records_default_row) -> name
            // For example, a blank name with destination "Park" gives the ride-to string formatted
            // with "Park".
            !destination.isNullOrBlank() -> context.getString(R.string.records_ride_to, destination)
            else -> context.getString(R.string.records_default_row)
        }

        val distance = distanceFormatter.distance(ride.distance.toDouble(), DistanceRounding.BEST_UNIT)
        // The stored average speed is preferred; otherwise it is computed from distance and
        // duration in whole seconds.
        val speed = distanceFormatter.speed(
            ride.averageSpeed ?: averageSpeed(ride.distance.toDouble(), (ride.duration / 1000L).toInt())
        )
        // Duration is divided by 1000 with integer division, so 90500 becomes 90 before
        // formatting.
        val duration = durationFormatter.formatRideDuration((ride.duration / 1000L).toInt())
            .joinToString(" ") { "${it.value} ${it.unit}" }
        (binding.twoLineSecondaryText as TextView).text = String.format(
            Locale.getDefault(),
            "%s %s \u22c5 %s \u22c5 %s %s",
            distance.value,
            distance.unit,
            duration,
            speed.value,
            speed.unit,
        )
        (binding.timestamp as TextView).text = toDateString(ride.date)
        // The listener is set again on every bind so a recycled row reports the ride it currently
        // shows.
        binding.root.setOnClickListener { onRideClick(ride) }
    }
}
