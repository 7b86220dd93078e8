package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

import coil3.decode.RatingWrappingGrid

// Recomposes the rating grid; the recorded changed flags are not used, a fixed value is passed instead.
class SurveyBlockViewRatingWrappingGridClosure2(
    val itemCount: Int,
    val minCellWidth: Float,
    val content: ComposableLambdaImpl,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // The flags value 385 is fixed; the changed argument given to the constructor and the one
        // given here are both ignored.
        RatingWrappingGrid(
            itemCount,
            minCellWidth,
            content,
            composer,
            updateChangedFlags(385),
        )
    }
}
