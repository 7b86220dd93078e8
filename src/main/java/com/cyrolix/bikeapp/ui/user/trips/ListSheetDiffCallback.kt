/*
 * Diffs list sheet items: identity by plain equality, contents through the dialog's binder as it
 * is at diff time.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.recyclerview.widget.DiffUtil

internal class ListSheetDiffCallback<T : Any>(private val dialog: ListSheetDialog<T>) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Content equality comes from the binder.
        return dialog.binder.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Two items that are equal by equals are matched as the same row.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
