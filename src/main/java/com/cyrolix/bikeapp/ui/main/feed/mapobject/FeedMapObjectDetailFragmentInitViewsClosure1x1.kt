/*
 * Runs one of three suspend actions for the map-object detail screen, picked by classId: 0 sends a
 * comment, 1 refreshes and then stops the pull-to-refresh spinner, and any other value reports the
 * object through the view model and passes the result to a closure run on the main thread.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedMapObjectDetailFragmentInitViewsClosure1x1(
  private val fragment: FeedMapObjectDetailFragment,
  private val classId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> fragment.sendComment()
            1 -> {
                fragment.refresh()
                (fragment.binding.engineLayout as SwipeRefreshLayout).isRefreshing = false
            }
            else -> {
                val result = fragment.mapObjectViewModel.reportObject()
                // the outcome is shown on the main thread
                withContext(
                    Dispatchers.Main,
                    FeedMapObjectDetailFragmentReportObjectClosure1x1x1(result, fragment, 0)
                )
            }
        }
    }
}
