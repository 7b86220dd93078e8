package com.cyrolix.bikeapp.ui.user.trips

import androidx.recyclerview.widget.DiffUtil

internal class ListSheetDiffCallback<T : Any>(private val dialog: ListSheetDialog<T>) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Content equality comes from the two-argument predicate held in binder.cancellationJob.
        return (dialog.binder.cancellationJob as (T, T) -> Boolean).invoke(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
