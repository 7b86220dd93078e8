/*
 * Hands each paging load state of the feed adapter to a new handler; collectLatest cancels
 * unfinished handling when newer states arrive.
 */
package com.cyrolix.bikeapp.ui.main.feed

import kotlinx.coroutines.flow.collectLatest

class FeedLocalFragmentLoadStatesCollector(private val fragment: FeedLocalFragment) {
    suspend fun collect() {
        fragment.feedAdapter.loadStateFlow.collectLatest { states ->
            FeedLocalFragmentLoadStatesHandler(fragment).handle(states)
        }
    }
}
