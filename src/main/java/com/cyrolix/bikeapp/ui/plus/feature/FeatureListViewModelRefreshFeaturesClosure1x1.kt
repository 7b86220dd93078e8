/*
 * Ties a FeatureListViewModel to a promotion's end instant and restarts its feature refresh once
 * that instant passes.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.until
import timber.log.Timber

// Waits until the promotion ends, then refreshes the subscription and reloads the features.
class FeatureListViewModelRefreshFeaturesClosure1x1(
    private val now: Instant,
    private val validUntil: Instant,
    private val model: FeatureListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("planning timer to finish promotion")
        // This is the time left in milliseconds: a validUntil five minutes after now gives 300000,
        // and a past validUntil gives a negative value, which delay treats as no wait.
        val delay = now.until(validUntil, DateTimeUnit.MILLISECOND)
        delay(delay)
        Timber.d("launching timer to finish promotion")
        model.subscriptionManager.refresh()
        // Uses viewModelScope rather than scope, so the relaunch lives as long as the model does.
        model.viewModelScope.launch(block = FeatureListViewModelRefreshFeaturesClosure(model))
    }
}
