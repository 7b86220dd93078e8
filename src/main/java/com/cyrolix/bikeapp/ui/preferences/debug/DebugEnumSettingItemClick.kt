/*
 * Click handler for one enum choice in a debug setting popup. Invoking it clears the shared popup
 * state first. It then launches, in the given scope, a coroutine that hands the picked item to
 * RideActivityOnCreateLambda along with the feedback data store.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.runtime.MutableState
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.ui.ride.RideActivityOnCreateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DebugEnumSettingItemClick(
    @JvmField val item: Enum<*>,
    @JvmField val popupState: MutableState<Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val feedbackDataStore: FeedbackDataStore,
) : Function0<Unit> {
    override fun invoke() {
        val rowHeight = minRowHeight
        // Closes the popup, then stores the picked item
        popupState.value = null
        scope.launch(
            block = RideActivityOnCreateLambda(item, null, feedbackDataStore) as suspend CoroutineScope.() -> Unit,
        )
    }
}
