/*
 * Shows individual leaderboard entries in item_ranked_user rows: position, nickname, value, unit,
 * avatar and a level capped at 99. onCreateViewHolder hands the constructor's click listener to
 * each ViewHolder. onBindViewHolder attaches that listener to the row, so a tap reports the holder
 * and the bound UserLB. A null item from getItem is drawn as a placeholder row. The row whose uid
 * matches the user in leaderboard gets inverse colors.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.databinding.FragmentBadgeBinding
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback
import com.cyrolix.bikeapp.ui.utils.loadAvatar
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import kotlin.math.min

class RankingUserAdapter(
    val clickListener: LeaderboardDetailFragment.OnUserClickListener
) : RankingAdapter<UserLB>(@Suppress("UNCHECKED_CAST") (BadgeAdapterCallback(8) as DiffUtil.ItemCallback<UserLB>)) {

    /**
     * Read on every bind to find the viewer's own entry. Setting it does not restyle rows already
     * bound.
     */
    var leaderboard: IndividualLeaderboard? = null

    class ViewHolder(
        layout: ConstraintLayout,
        val clickListener: LeaderboardDetailFragment.OnUserClickListener?
    ) : RecyclerView.ViewHolder(layout) {
        val binding = FragmentBadgeBinding.bind(layout)
        val context: Context = layout.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val binding = viewHolder.binding
        val context = viewHolder.context

        val mainLayout = binding.progressBadge
        val group = binding.badgeLayout as View
        val toolbar = binding.toolbar
        val progressBarBadge = binding.progressBarBadge
        val pbLoading = binding.pbLoading

        val item = getItem(position)
        if (item != null) {

            val user = item.uid
            // If leaderboard or its user is unset, the left side is null, so no row matches unless
            // uid is null too.
            val isSameProfile = leaderboard?.user?.uid == user

            val tvUserValue = binding.tvCurrentValue
            val tvLBValue = binding.tvMaxValue
            val tvProfileTitle = binding.tvBadgeDescription
            val tvPosition = binding.tvBadgeTitle

            pbLoading.visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
            group.visibility = View.GONE


            tvPosition.text = item.formattedPosition
            tvProfileTitle.text = item.nickname
            // progressBadge is shown only for hero entries. It is hidden explicitly otherwise, so
            // a recycled row does not keep it.
            mainLayout.visibility = if (item.hero) View.VISIBLE else View.GONE

            // leaderboard value
            val formattedValue = NumberFormat.getNumberInstance(Locale.getDefault()).format(item.value)
            tvLBValue.text = formattedValue

            val unit = item.unit
            // A null unit clears the text rather than leaving the previous row's unit.
            tvUserValue.text = unit ?: ""

            // load AppBar
            (binding.appbar as ImageView).loadAvatar(user)


            // level
            val level = item.level ?: 0
            (toolbar as TextView).text = min(level, 99).toString()

            // item click
            viewHolder.clickListener?.let { listener ->
                progressBarBadge.setOnClickListener {
                    listener.onItemClick(holder, item)
                }
            }

            // Same profile colors
            if (isSameProfile) {
                // Every color is set in both branches because rows are recycled and would
                // otherwise keep the previous row's highlight.
                progressBarBadge.setBackgroundColor(context.getColor(R.color.primaryDark))
                tvPosition.setTextColor(tvPosition.context.getColor(R.color.primaryTextInverse))
                tvProfileTitle.setTextColor(tvProfileTitle.context.getColor(R.color.primaryTextInverse))
                tvLBValue.setTextColor(tvLBValue.context.getColor(R.color.primaryTextInverse))
                tvUserValue.setTextColor(tvUserValue.context.getColor(R.color.primaryTextInverse))
            } else {
                progressBarBadge.setBackgroundColor(context.getColor(R.color.background))
                tvPosition.setTextColor(tvPosition.context.getColor(R.color.primaryText))
                tvProfileTitle.setTextColor(tvProfileTitle.context.getColor(R.color.primaryText))
                tvLBValue.setTextColor(tvLBValue.context.getColor(R.color.primaryText))
                tvUserValue.setTextColor(tvUserValue.context.getColor(R.color.primaryText))
            }
        } else {
            // Placeholder
            progressBarBadge.setBackgroundColor(context.getColor(R.color.background))
            // The placeholder also hides the level text and the hero badge, which a recycled row
            // may still show.
            pbLoading.visibility = View.GONE
            toolbar.visibility = View.GONE
            mainLayout.visibility = View.GONE
            group.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ranked_user, parent, false)
        val binding = FragmentBadgeBinding.bind(layout)
        // requireNonNull throws NullPointerException if binding.mainLayout is null. The ViewHolder
        // then binds FragmentBadgeBinding again from that view.
        return ViewHolder(Objects.requireNonNull(binding.mainLayout), clickListener)
    }
}
