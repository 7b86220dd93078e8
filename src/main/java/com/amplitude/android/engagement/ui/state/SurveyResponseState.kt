/*
 * Gives the content of one nudge step a SurveyResponseManager through LocalSurveyResponse. The
 * manager is seeded with a response already stored in the NudgeViewManager's surveyResponses map,
 * which is keyed by survey block UUID. remember(index) rebuilds the manager and the shared UUID
 * only when the step index changes. Two effects are started: one restarts when the index changes,
 * the other when the shared UUID changes. getSurveyUuid limits all of this to the four survey
 * block types.
 */
package com.amplitude.android.engagement.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.NudgeViewManager

/**
 * Reading LocalSurveyResponse.current outside a SurveyResponseState provider throws
 * IllegalStateException from this default factory.
 */
val LocalSurveyResponse = compositionLocalOf<SurveyResponseManager> { error("No Survey Response provided!") }

@Composable
fun SurveyResponseState(
    nudge: Nudge,
    index: Int,
    content: @Composable () -> Unit
) {
    val engagement = LocalEngagement.current
    val manager = LocalNudgeViewManager.current
    // An index outside nudge.steps throws here, before anything is remembered.
    val step = nudge.steps[index]

    // Start from the response already stored for a survey block of this step, if any
    val responseManager = remember(index) {
        SurveyResponseManager(findStepResponse(step, manager))
    }

    // UUID of the first survey block in the current step
    val sharedSurveyUuid = remember(index) {
        // Null when the step has no survey block, which still keys the second effect.
        step.content.firstNotNullOfOrNull { it.getSurveyUuid() }
    }

    LaunchedEffect(index, JavaDataStoragePutSyncClosure1x1(responseManager, step, manager, 5))
    LaunchedEffect(sharedSurveyUuid, NetworkFetcherDoFetchFetchResultClosure(responseManager, sharedSurveyUuid, engagement, nudge, manager, step))

    CompositionLocalProvider(
        LocalSurveyResponse provides responseManager
    ) {
        // Content reads the same manager instance until the index changes.
        content()
    }
}

// Stored response of the first survey block in the step that already has one
internal fun findStepResponse(step: NudgeStep, manager: NudgeViewManager): SurveyResponse? {
    val block = step.content.firstOrNull { block ->
        val surveyUuid = block.getSurveyUuid()
        // Blocks that are not survey blocks give a null UUID and are skipped, so only survey
        // blocks with a stored entry match.
        surveyUuid != null && manager.surveyResponses.containsKey(surveyUuid)
    }
    // No matching block means no stored response, and the manager starts with null.
    val surveyUuid = block?.getSurveyUuid() ?: return null
    return manager.surveyResponses[surveyUuid]
}

/**
 * Only these four block types count as survey blocks.
 */
fun ContentBlock.getSurveyUuid(): String? = when (this) {
    is SurveyTextShortBlock -> this.uuid
    is SurveyTextBlock -> this.uuid
    is SurveyListBlock -> this.uuid
    is SurveyRatingBlock -> this.uuid
    else -> null
}
