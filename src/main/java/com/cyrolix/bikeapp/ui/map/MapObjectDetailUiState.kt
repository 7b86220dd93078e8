/*
 * Detail view state for one point of interest. As a data class with ImmutableList fields, states
 * with equal contents compare equal and their lists cannot be changed in place.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.collections.immutable.ImmutableList

data class MapObjectDetailUiState(
    val point: PointOfInterest,
    val distance: String?,
    val actions: ImmutableList<MapObjectAction>,
    val comments: ImmutableList<CommententModel>,
    val upVoteAction: (() -> Unit)?,
    val downVoteAction: (() -> Unit)?,
    val currentUserId: String?,
    val message: StringResource? = null,
)
