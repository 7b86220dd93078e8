/*
 * Composes one pager page. It looks up the stage at the page index, gets the stage's label from
 * the provided composable and remembers a select action tied to that index and pager state. It
 * then passes these, with the shared heights, insets, scroll state and content, to
 * FirstRidePagerPage_Fsagccs. isCurrent is true only when the stage equals currentStage.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlinx.collections.immutable.ImmutableList

// Content of a single pager page in the first ride input flow.
class IntroFirstRidePageLambda(
    val pageItems: ImmutableList<*>,
    val stageLabelProvider: `AccessibilityUtilKt$$ExternalSyntheticLambda0`,
    val pagerState: PagerState,
    val maxHeightPx: Float,
    val maxHeightDp: Float,
    val windowInsets: WindowInsets,
    val scrollState: ScrollState,
    val pageContent: ComposableLambdaImpl,
    val currentStage: AppIntroFirstRideInputStage
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Bits 0x30 hold the index's change status. If both are clear, it is checked here and recorded
     * as 32 (changed) or 16 (unchanged). The body is skipped when the flags under mask 0x91 equal
     * 144.
     */
    override fun invoke(pagerScopeValue: Any?, indexValue: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        val index = indexValue as Int
        val composer = composerValue as GapComposer
        var flags = flagsValue as Int
        if ((flags and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
            // The index must lie inside pageItems and the item must be an
            // AppIntroFirstRideInputStage, otherwise the lookup or the cast throws.
            val stage = pageItems.get(index) as AppIntroFirstRideInputStage
            val labelFlags = 0
            val label = stageLabelProvider.invoke(stage, composer, labelFlags) as String
            val indexChanged = (flags and 0x70) == 32
            val state = pagerState
            // The select action is rebuilt when the index was reported changed or the pager state
            // differs, so each page holds its own remembered lambda.
            val selectKeysChanged = indexChanged or composer.changed(state)
            var pageSelectValue = composer.rememberedValue()
            if (selectKeysChanged || pageSelectValue === Composer.Empty) {
                pageSelectValue = IntroFirstRidePageSelectLambda(index, state)
                composer.updateRememberedValue(pageSelectValue)
            }
            val onSelect = pageSelectValue as Function0<*>
            val isCurrent = stage == currentStage
            val element = SizeKt.FillWholeMaxSize
            FirstRidePagerPage_Fsagccs(
                stage, label, onSelect, maxHeightPx, maxHeightDp, windowInsets, scrollState, pageContent, isCurrent,
                element, composer, 805306368
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
