/*
 * Holds a text value with a cursor offset into it, compared by value.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

data class AtomicPlaceAnnotationDeletion(
    val text: String,
    val cursorOffset: Int,
)
