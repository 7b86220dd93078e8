/*
 * Shows team leaderboard entries in rows inflated from item_ranked_user and accessed through
 * FragmentBadgeBinding. onBindViewHolder fills each row from getItem and draws a placeholder row
 * when the item is null. A row gets inverse colors when its teamId matches the team held in
 * leaderboard, so leaderboard has to be set before rows are bound.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.databinding.FragmentBadgeBinding
import java.text.NumberFormat
import java.util.Locale

class RankingTeamAdapter(diffCallback: DiffUtil.ItemCallback<TeamLb>) :
    RankingAdapter<TeamLb>(diffCallback) {

    /**
     * Read on every bind. Changing it does not restyle rows already on screen until they are bound
     * again.
     */
    var leaderboard: TeamLeaderboard? = null

    class ViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        val binding = FragmentBadgeBinding.bind(layout)
        val context: Context = layout.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        val viewHolder = holder as ViewHolder
        val binding = viewHolder.binding
        val context = viewHolder.context

        val mainLayout = binding.progressBadge
        val group = binding.badgeLayout as View
        val toolbar = binding.progressBarBadge
        val pbLoading = binding.pbLoading

        val item = getItem(position)
        if (item != null) {

            val teamId = item.teamId
            // When leaderboard or its team is unset, the left side is null, so no row is
            // highlighted unless teamId is null too.
            val isSameTeam = leaderboard?.team?.teamId == teamId

            val tvUserValue = binding.tvCurrentValue
            val tvLBValue = binding.tvMaxValue
            val tvTeamName = binding.tvBadgeDescription
            val tvPosition = binding.tvBadgeTitle

            pbLoading.visibility = View.VISIBLE
            group.visibility = View.GONE


            tvPosition.text = item.formattedPosition
            tvTeamName.text = item.teamName
            mainLayout.visibility = View.GONE

            // leaderboard value
            val formattedValue = NumberFormat.getNumberInstance(Locale.getDefault()).format(item.value)
            // The value uses the device locale's grouping and at most three fraction digits. For
            // example, 1234.5678 becomes 1,234.568 in an English locale.
            tvLBValue.text = formattedValue

            val unit = item.unit
            // A null unit clears the text, so a recycled row does not keep the previous item's
            // unit.
            tvUserValue.text = unit ?: ""



            // load AppBar
            val imageView = binding.appbar as ImageView
            // Coil enqueues an asynchronous, circle-cropped load and shows the team placeholder
            // while loading and on failure. Without a URL, the placeholder is set directly so a
            // recycled row drops its old image.
            if (item.avatarPhotoUrl != null) {
                val imageLoader = coil3.SingletonImageLoader.get(imageView.context)
                val request = coil3.request.ImageRequest.Builder(imageView.context)
                    .data(item.avatarPhotoUrl)
                    .target(imageView)
                    .placeholder(R.drawable.team_placeholder)
                    .error(R.drawable.team_placeholder)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)
            } else {
                imageView.setImageResource(R.drawable.team_placeholder)
            }

            // hide level
            binding.toolbar.visibility = View.GONE

            // same profile colors
            if (isSameTeam) {
                // Both branches set every color because rows are recycled. Without that, a
                // highlighted row reused for another team would keep the inverse colors.
                toolbar.setBackgroundColor(context.getColor(R.color.primaryDark))
                tvPosition.setTextColor(tvPosition.context.getColor(R.color.primaryTextInverse))
                tvTeamName.setTextColor(tvTeamName.context.getColor(R.color.primaryTextInverse))
                tvLBValue.setTextColor(tvLBValue.context.getColor(R.color.primaryTextInverse))
                tvUserValue.setTextColor(tvUserValue.context.getColor(R.color.primaryTextInverse))
            } else {
                toolbar.setBackgroundColor(context.getColor(R.color.background))
                tvPosition.setTextColor(tvPosition.context.getColor(R.color.primaryText))
                tvTeamName.setTextColor(tvTeamName.context.getColor(R.color.primaryText))
                tvLBValue.setTextColor(tvLBValue.context.getColor(R.color.primaryText))
                tvUserValue.setTextColor(tvUserValue.context.getColor(R.color.primaryText))
            }
        } else {
            // Placeholder
            toolbar.setBackgroundColor(context.getColor(R.color.background))
            // For a null item, the badgeLayout group is revealed and the loading indicator and
            // progressBadge are hidden.
            pbLoading.visibility = View.GONE
            mainLayout.visibility = View.GONE
            group.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. The cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_ranked_user, parent, false)
        return ViewHolder(layout as ConstraintLayout)
    }
}
