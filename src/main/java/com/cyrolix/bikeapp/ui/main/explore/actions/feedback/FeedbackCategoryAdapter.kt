/*
 * Shows feedback items as radio-style rows and keeps one selected id in the adapter itself.
 * Tapping a row's title stores that item's id, redraws every row, then passes the item to the
 * listener given to the constructor. On each bind, the row matching the stored id shows its
 * selected icon in bold, but only if it is a FeedbackSubcategory. All other rows show the plain
 * icon at normal weight.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setImageTintResource
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding

class FeedbackCategoryAdapter(val itemListener: (FeedbackItem) -> Unit, val styleIcons: Boolean) :
    ListAdapter<FeedbackItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FeedbackItem>() {
        /**
         * Rows are matched by id and their contents are compared with equals, so an item that
         * keeps its id but changes its name is rebound in place rather than replaced.
         */
        override fun areItemsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean =
            oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean =
            oldItem == newItem
    }) {

    inner class GuideCategoryViewHolder(
        view: ConstraintLayout,
        private val itemListener: (FeedbackItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val binding = ViewRadioRowBinding.bind(view)

        @SuppressLint("NotifyDataSetChanged")
        fun bind(item: FeedbackItem) {
            binding.title.setOnClickListener {
                // The id is stored before the full redraw so that every rebound row reads the new
                // selection; the previously bold row is redrawn back to normal as well.
                this@FeedbackCategoryAdapter.selectedItemId = item.id
                this@FeedbackCategoryAdapter.notifyDataSetChanged()

                itemListener(item)
            }
            (binding.description as TextView).setText(item.name)
            (binding.icon as ImageView).setImageResource(item.icon)

            // styleIcons is fixed for the adapter, so recycled rows never need the tint, ring
            // background and padding undone. The 4 is converted to pixels for the row's display.
            if (this@FeedbackCategoryAdapter.styleIcons) {
                (binding.icon as ImageView).setImageTintResource(R.color.iconButton)
                binding.icon.setBackgroundResource(R.drawable.ring)

                val padding = 4.toPx(binding.root.context)
                binding.icon.setPadding(padding, padding, padding, padding)
            }

            // A selected item that is not a FeedbackSubcategory has no selectedIcon, so it falls
            // to the else branch and looks unselected. Typeface.create starts from the current
            // typeface, which keeps its family and swaps only the weight.
            if (item.id == this@FeedbackCategoryAdapter.selectedItemId && item is FeedbackSubcategory) {
                (binding.icon as ImageView).setImageResource(item.selectedIcon)

                (binding.description as TextView).setTypeface(
                    Typeface.create(
                        (binding.description as TextView).typeface,
                        Typeface.BOLD
                    ),
                    Typeface.BOLD
                )
            } else {
                (binding.icon as ImageView).setImageResource(item.icon)

                (binding.description as TextView).setTypeface(
                    Typeface.create(
                        (binding.description as TextView).typeface,
                        Typeface.NORMAL
                    ),
                    Typeface.NORMAL
                )
            }
        }
    }

    // Null means no row is bold. Setting this field from outside does not redraw anything; the
    // rows pick up the new value only when they are next bound.
    var selectedItemId: String? = null

    // This cast holds because onCreateViewHolder only ever returns GuideCategoryViewHolder.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (viewHolder as GuideCategoryViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated without attaching it to the parent, since RecyclerView adds the
        // row itself.
        val view = ViewRadioRowBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_category, parent, false)
        ).root as ConstraintLayout
        return GuideCategoryViewHolder(
            view,
            itemListener
        )
    }
}
