/*
 * Displays a list of Badge items in a RecyclerView, each row showing two images, the badge name, a
 * progress bar and the current and next-level values. ListAdapter compares submitted lists with
 * the inline callback and updates only the rows that changed. onCreateViewHolder inflates
 * item_badge_overview, finds each required child view and wraps them in a RowRideItemBinding.
 * onBindViewHolder hands the badge at that position to the holder's bind, which fills the views
 * and attaches the optional click callback.
 */
package com.cyrolix.bikeapp.ui.games.badges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import coil3.load

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.databinding.RowRideItemBinding

class BadgeOverviewAdapter(
    private val onClick: ((Badge) -> Unit)?
) : ListAdapter<Badge, BadgeOverviewAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Badge>() {

    override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        // Identity is the pair of badgeId and userId, so the same badge held by two users counts
        // as two separate items.
        return (oldItem.badgeId to oldItem.userId) == (newItem.badgeId to newItem.userId)
    }

    override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        // Relies on Badge equality, so any changed field triggers a rebind of that row.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_badge_overview, parent, false)
        // missingId is advanced before each lookup, so the exception below names the first child
        // view that could not be found.
        var missingId = R.id.badge_layout
        val badgeLayout = ViewBindings.findChildViewById<View>(view, R.id.badge_layout)
        if (badgeLayout != null) {
            val badgeImages = ItemUrlBinding.bind(badgeLayout)
            missingId = R.id.progressBar_badge
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_badge)
            if (progressBar != null) {
                missingId = R.id.tv_badgeTitle
                val tvBadgeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_badgeTitle)
                if (tvBadgeTitle != null) {
                    missingId = R.id.tv_currentValue
                    val tvCurrentValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currentValue)
                    if (tvCurrentValue != null) {
                        missingId = R.id.tv_maxValue
                        val tvMaxValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_maxValue)
                        if (tvMaxValue != null) {
                            val binding = RowRideItemBinding(
                                view as ConstraintLayout,
                                badgeImages,
                                progressBar,
                                tvBadgeTitle,
                                tvCurrentValue,
                                tvMaxValue
                            )
                            return ViewHolder(binding, onClick)
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Holds the row binding and the adapter's click callback; bind may run many times on one
    // holder as rows are recycled.
    class ViewHolder(
        val binding: RowRideItemBinding,
        val itemListener: ((Badge) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

        fun bind(badge: Badge) {

            binding.run {
                val badgeImages = statusIcons as ItemUrlBinding
                // Load the badge image
                (badgeImages.rootView as AppCompatImageView).load(badge.logoURL)
                (badgeImages.tvLink as AppCompatImageView).load(badge.gearURL)

                // Set texts and data
                (timestamp as TextView).text = badge.name

                val currentValue = badge.currentValue
                val nextLevelValue = badge.nextLevelValue
                // The current value as a fraction of the next level, clamped to 0..1 and scaled to
                // 0..100 for the bar. For example, 30 of 120 gives 0.25, so the bar is set to 25.
                // A current value above the next level is clamped to a full bar.
                val progress = (currentValue.toFloat() / nextLevelValue).coerceIn(0.0f, 1.0f)
                (trackLabelIcon as ProgressBar).progress = (progress * 100.0f).toInt()
                (twoLinePrimaryText as TextView).text = currentValue.toString()
                (twoLineSecondaryText as TextView).text = nextLevelValue.toString()

                // The lambda captures this badge on each bind, so a recycled row reports the item
                // it currently shows.
                if (itemListener != null) (rootView as ConstraintLayout).setOnClickListener {
                    itemListener.invoke(badge)
                }
            }
        }
    }

}
