/*
 * Holds the texts of a confirmation dialog; the title may be absent.
 */
package com.cyrolix.bikeapp.ui.map

data class ActionConfirmationDialog(
    val title: String?,
    val message: String,
    val positiveLabel: String,
    val negativeLabel: String,
)
