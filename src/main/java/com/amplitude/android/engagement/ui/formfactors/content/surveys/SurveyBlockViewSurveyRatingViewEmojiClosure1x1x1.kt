/*
 * Click handler for one emoji choice. When run, it builds a SurveyResponseEmoji from the block's
 * uuid, the stored rating and emoji, and the block's meta options, then passes it to
 * onResponseChanged.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseEmoji
import kotlin.jvm.internal.Lambda

class SurveyBlockViewSurveyRatingViewEmojiClosure1x1x1(
    private val onResponseChanged: (SurveyResponse) -> Unit,
    private val block: SurveyRatingBlock,
    private val rating: Int,
    private val emoji: String
    ) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onResponseChanged(SurveyResponseEmoji(block.uuid, rating, block.meta.options, emoji))
    }
}
