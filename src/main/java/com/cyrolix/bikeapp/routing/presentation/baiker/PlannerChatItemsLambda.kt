/*
 * Fills a lazy list with the planner chat transcript. Routes come first, one item each, built by
 * PlannerChatContentItemsIndexedDefault3 with the selection states and callbacks. A progress row
 * follows when uiState has a progress label, then an error row with the retry callback when it has
 * an error, and then a footer when initialIndex is not negative. Each block is wrapped in a
 * ComposableLambdaImpl with its own fixed key.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.`TextFieldCursorKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import io.intercom.android.sdk.m5.preview.ui.`PreviewUriKt$PdfPreview$lambda$21$lambda$20$$inlined$items$default$3`
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`

class PlannerChatItemsLambda(
    private val routes: ImmutableList<BaikerChatRoute>,
    private val uiState: PlannerChatUiState,
    private val initialIndex: Int,
    private val indexState: MutableIntState,
    private val onRouteSelected: (List<BaikerChatRoute>, BaikerChatRoute) -> Unit,
    private val onSelect: (Int, Int) -> Unit,
    private val selectedIndex: Int,
    private val selectedState: MutableIntState,
    private val contentLambda: ComposableLambdaImpl,
    private val scrollState: MutableIntState,
    private val onRetry: () -> Unit,
    private val errorState: MutableIntState,
    private val visibleState: State<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The scope must really be a LazyListIntervalContent, or this cast throws.
        val lazyListIntervalContent = scope as LazyListIntervalContent
        val size = routes.size
        val contentType = `PreviewUriKt$PdfPreview$lambda$21$lambda$20$$inlined$items$default$3`(routes, 3)
        val itemContent =
            PlannerChatContentItemsIndexedDefault3(
                routes,
                initialIndex,
                indexState,
                onRouteSelected,
                onSelect,
                selectedIndex,
                selectedState,
                contentLambda,
            )
        // A null key leaves the route items identified by their position in the list.
        lazyListIntervalContent.items(size, null, contentType, ComposableLambdaImpl(2039820996, itemContent, true))
        val progressLabel = uiState.progressLabel
        // Adding items in this order fixes their positions, so the progress and error rows follow
        // the last route.
        if (progressLabel != null) {
            val progressItem = `BufferedChannel$$ExternalSyntheticLambda1`(scrollState, progressLabel, 9)
            lazyListIntervalContent.item(content = ComposableLambdaImpl(-1380020569, progressItem, true))
        }
        val error = uiState.error
        if (error != null) {
            val errorItem = `TextFieldCursorKt$$ExternalSyntheticLambda0`(error, onRetry, uiState, errorState, 3)
            lazyListIntervalContent.item(content = ComposableLambdaImpl(1547172259, errorItem, true))
        }
        // Example: three routes, a progress label, no error and initialIndex 0 give five items,
        // with routes at 0 to 2, progress at 3 and the footer at 4; with initialIndex -1 the
        // footer is left out.
        if (initialIndex >= 0) {
            val footerItem =
                PlannerChatFooterItem(
                    selectedIndex,
                    uiState,
                    indexState,
                    selectedState,
                    scrollState,
                    errorState,
                    visibleState,
                )
            lazyListIntervalContent.item(content = ComposableLambdaImpl(1763521612, footerItem, true))
        }
    }
}
