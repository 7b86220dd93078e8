/*
 * Keeps the date-time wheel dialog's three button labels as ComposableLambdaImpl holders, each
 * wrapping a shared DateTimeWheelLambda instance under its own fixed key.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object DateTimeWheelDialogComposables {
    val `nowButton` = ComposableLambdaImpl(
        key = -178531532,
        tracked = false,
        block = DateTimeWheelLambda.Now,
    )

    val `cancelButton` = ComposableLambdaImpl(
        key = -91587221,
        tracked = false,
        block = DateTimeWheelLambda.Cancel,
    )

    val `okButton` = ComposableLambdaImpl(
        key = 2068969324,
        tracked = false,
        block = DateTimeWheelLambda.Ok,
    )
}
