/*
 * Gathers the planner factor settings bodies as ComposableLambdaImpl holders. Four wrap
 * DateTimeWheelLambda instances and one wraps SurfaceCardSettingsLambda, each under its own fixed
 * key.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object PlannerFactorSettingsComposables {
    val `sheetLoading` = ComposableLambdaImpl(
        key = 1752229949,
        tracked = false,
        block = DateTimeWheelLambda.SheetLoading,
    )

    val `evaluationProgressSheet` = ComposableLambdaImpl(
        key = -2121901187,
        tracked = false,
        block = DateTimeWheelLambda.EvaluationProgress,
    )

    val `sheetLoadingFallback` = ComposableLambdaImpl(
        key = 488169984,
        tracked = false,
        block = DateTimeWheelLambda.SheetLoadingFallback,
    )

    val `factorDescriptionCard` = ComposableLambdaImpl(
        key = 1048271232,
        tracked = false,
        block = DateTimeWheelLambda.FactorDescription,
    )

    /**
     * SurfaceCardSettingsLambda reads factorDescriptionCard from this object when invoked, so this
     * card's content is the factor description text from classId 4.
     */
    val `surfaceCardSettings` = ComposableLambdaImpl(
        key = -979926589,
        tracked = false,
        block = SurfaceCardSettingsLambda,
    )
}
