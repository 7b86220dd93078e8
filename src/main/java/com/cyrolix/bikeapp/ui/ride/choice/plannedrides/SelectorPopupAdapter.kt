/*
 * Binds a selector popup's items to rows through a ListAdapter. The holder class belongs to the
 * popup fragment, which also owns the listener a tapped row calls, and DiffUtil matches rows by
 * their type value.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding

/**
 * The rows of a selector popup: each item's icon, title and description, the selected one marked;
 * a tap hands the item's value to the popup's listener.
 */
class SelectorPopupAdapter<T>(private val fragment: SelectorPopupFragment<T>) :
    ListAdapter<SelectorPopupItem, SelectorPopupFragment<T>.Holder>(SAME) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        fragment.Holder(ViewRadioRowBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SelectorPopupFragment<T>.Holder, position: Int) {
        val item = getItem(position)
        (holder.binding.icon as ImageView).setImageResource(item.iconRes)
        (holder.binding.title as TextView).setText(item.titleRes)
        (holder.binding.description as TextView).setText(item.descriptionRes)
        // The selected mark is set on every bind, so a recycled row doesn't keep an earlier item's
        // mark.
        holder.binding.rootView.isSelected = item.selected
        // item.type is cast to T for the listener. The safe call means a tap does nothing while no
        // listener is set.
        @Suppress("UNCHECKED_CAST")
        holder.binding.rootView.setOnClickListener { fragment.listener?.invoke(item.type as T) }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<SelectorPopupItem>() {
            // Rows count as the same item when their type matches. A change in any other field
            // only rebinds the row.
            override fun areItemsTheSame(oldItem: SelectorPopupItem, newItem: SelectorPopupItem) = oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: SelectorPopupItem, newItem: SelectorPopupItem) = oldItem == newItem
        }
    }
}
