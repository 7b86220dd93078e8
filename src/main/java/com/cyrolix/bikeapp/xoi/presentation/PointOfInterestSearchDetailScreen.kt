package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialogContent

/**
 * The searched point of interest as the backend keeps it (the map object detail: votes, comments,
 * reports), with a button that sends it to the planner.
 */
@Composable
fun PointOfInterestSearchDetailFragment.PointOfInterestSearchDetailScreen(
    onDismiss: () -> Unit,
    onAddToPlanner: () -> Unit,
) {
    val viewModel: PointOfInterestSearchDetailViewModel = viewModel(factory = savedStateViewModelFactory)
    MapObjectDetailDialogContent(
        viewModel = viewModel,
        allowAddToPlanner = true,
        onAddToPlanner = { onAddToPlanner() },
        onUserClick = { user ->
            findFullscreenNavController().navigate(R.id.openPublicProfile, bundleOf("publicUserId" to user.uid))
        },
        onDismiss = onDismiss,
    )
}
