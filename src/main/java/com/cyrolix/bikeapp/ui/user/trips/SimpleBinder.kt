package com.cyrolix.bikeapp.ui.user.trips

/** What a [ListSheetDialog] lists: its items and title, each row's icon and name, and what a tap on a row does. */
class SimpleBinder<T>(
    val icon: (T) -> Int?,
    val name: (T) -> String,
    val onClick: (T) -> Unit,
    val items: List<T>,
    val title: String?,
) {
    /** A row is drawn again when its name changes. */
    fun areContentsTheSame(oldItem: T, newItem: T): Boolean = name(oldItem) == name(newItem)
}
