package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.compose.runtime.internal.ComposableLambdaImpl

object SelectorPopupContentComposables {
    /**
     * The keys are fixed group identities. Changing one breaks the recomposition match with
     * earlier state.
     */
    val emptyScopeLambda =
        ComposableLambdaImpl(EmptyScopeContent, false, -1692997186)
    val plannerBannerLambda =
        ComposableLambdaImpl(PlannerBannerContent, false, -1209695876)

    /**
     * Constructing the lambda has no effect here because the result is discarded.
     */
    init {
        // Created alongside the others, but no reference to it is kept.
        ComposableLambdaImpl(SurfaceSelectorContent, false, 766984493)
    }
}
