package com.cyrolix.bikeapp.xoi.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialogContent

/**
 * The content of the select detail (its Java host's view): the picked point of interest as the
 * backend keeps it, whose "add to planner" hands it to the planner slot the chooser was opened for.
 */
fun pointOfInterestSelectDetailContent(fragment: PointOfInterestSelectDetailFragment): View = fragment.content {
    val viewModel: PointOfInterestSelectDetailViewModel = viewModel(factory = fragment.savedStateViewModelFactory)
    MapObjectDetailDialogContent(
        viewModel = viewModel,
        allowAddToPlanner = true,
        onAddToPlanner = { `PointOfInterestSelectDetailFragment$ActionLambda`(fragment, 1).invoke() },
        onUserClick = { user ->
            fragment.findFullscreenNavController().navigate(R.id.openPublicProfile, bundleOf("publicUserId" to user.uid))
        },
        onDismiss = { `PointOfInterestSelectDetailFragment$ActionLambda`(fragment, 0).invoke() },
    )
}
