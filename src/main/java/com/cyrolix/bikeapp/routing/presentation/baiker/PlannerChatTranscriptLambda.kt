/*
 * Lays out the planner chat transcript as a lazy column. Given the caller's padding values, it
 * builds a full-size, horizontally padded modifier that acts as a haze source and joins the nested
 * scroll connection. It adds the caller's top and bottom padding to the list's content padding and
 * passes a cached PlannerChatItemsLambda as the item builder. The builder is held in the composer
 * and recreated only when an input changes.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.FlowUtil
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import dev.chrisbanes.haze.HazeSourceElement
import dev.chrisbanes.haze.HazeState
import kotlinx.collections.immutable.ImmutableList

class PlannerChatTranscriptLambda(
    private val hazeState: HazeState,
    private val scrollConnection: PlannerChatTranscriptScrollConnection,
    private val listState: LazyListState,
    private val onRouteSelected: (List<BaikerChatRoute>, BaikerChatRoute) -> Unit,
    private val routes: ImmutableList<BaikerChatRoute>,
    private val initialIndex: Int,
    private val indexState: MutableIntState,
    private val onSelect: (Int, Int) -> Unit,
    private val selectedIndex: Int,
    private val selectedState: MutableIntState,
    private val contentLambda: ComposableLambdaImpl,
    private val uiState: PlannerChatUiState,
    private val scrollState: MutableIntState,
    private val onRetry: () -> Unit,
    private val errorState: MutableIntState,
    private val visibleState: State<Boolean>,
) : (PaddingValues, GapComposer, Int) -> Unit {
    override fun invoke(values: PaddingValues, composer: GapComposer, changed: Int) {
        var dirty = changed
        // The composer compares values only when the caller left this slot unset; 4 marks it
        // changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(values)) 4 else 2
        }
        // The body may be skipped only when the masked flags equal 18, a pattern that includes the
        // 2 unchanged marker for values.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The haze source sits before the horizontal padding, so it covers the full size
            // rather than the padded area; the test tag lets UI tests find the list.
            val modifier =
                Modifier.Companion.fillMaxSize()
                    .then(HazeSourceElement(hazeState))
                    .padding(horizontal = 16.dp)
                    .nestedScroll(scrollConnection)
                    .testTag("planner-chat-transcript")
            // Horizontal padding is already on the modifier; vertically the caller's insets gain
            // 8dp each, so a top of 56dp and a bottom of 80dp become 64dp and 88dp.
            val contentPadding =
                PaddingValues(start = 0.dp, top = 8.dp + values.calculateTopPadding(), end = 0.dp, bottom = values.calculateBottomPadding() + 8.dp)
            val arrangement = Arrangement.spacedBy(8.dp)
            // The list content is rebuilt only when one of its inputs changed.
            val invalid =
                composer.changed(routes) or
                    // The non-short-circuit or makes every changed call run, because each one
                    // reads and updates its own remembered slot in order.
                    composer.changed(initialIndex) or
                    composer.changed(indexState) or
                    composer.changed(onRouteSelected) or
                    composer.changed(onSelect) or
                    composer.changed(selectedIndex) or
                    composer.changed(selectedState) or
                    composer.changed(contentLambda) or
                    composer.changed(uiState) or
                    composer.changed(scrollState) or
                    composer.changed(onRetry) or
                    composer.changed(errorState) or
                    composer.changed(visibleState)
            var content = composer.rememberedValue()
            // Composer.Empty means nothing was remembered yet, so the first composition always
            // creates the builder.
            if (invalid || content === Composer.Empty) {
                content =
                    PlannerChatItemsLambda(
                        routes,
                        uiState,
                        initialIndex,
                        indexState,
                        onRouteSelected,
                        onSelect,
                        selectedIndex,
                        selectedState,
                        contentLambda,
                        scrollState,
                        onRetry,
                        errorState,
                        visibleState,
                    )
                composer.updateRememberedValue(content)
            }
            // The remembered slot holds Any?, and this method only ever stores a
            // PlannerChatItemsLambda there, which has this function type.
            @Suppress("UNCHECKED_CAST")
            val itemsContent = content as (LazyListScope) -> Unit
            // listState comes from the caller, so the scroll position survives a newly created
            // item builder.
            FlowUtil.LazyColumn(
                modifier,
                listState,
                contentPadding,
                arrangement,
                null,
                null,
                false,
                null,
                itemsContent,
                composer,
                24576,
                488,
            )
        } else {
            // Skipping reuses what the last composition emitted for this group.
            composer.skipToGroupEnd()
        }
    }
}
