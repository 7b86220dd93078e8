/*
 * Collects two flows for the main activity, chosen by classId. 0 watches the current tracking to
 * decide whether the back-press callback is enabled. Any other value receives the message list and
 * opens at most one message screen. Navigation is skipped once the fragment manager has saved
 * state, because fragment transactions are not allowed after that point.
 */
package com.cyrolix.bikeapp.ui.main

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MainActivityFlowCollector(
    private val activity: MainActivity,
    private val classId: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                val tracking = value as CurrentTracking?
                Timber.v("check exit dialog - %s", tracking)
                // Back presses are intercepted only while tracking is non-null and this activity
                // is the task root.
                activity.onBackPressedCallback.isEnabled = tracking != null && activity.isTaskRoot
            }
            else -> {
                val messages = value as List<MessageRecord>?
                Timber.v("messages %s", messages)
                if (messages != null) {
                    val intent = activity.intent
                    // Open the message referenced by the notification that started the activity
                    if (intent.hasExtra(MainActivity.NOTIFICATION) && !activity.supportFragmentManager.isStateSaved) {
                        val messageId = intent.getStringExtra(MainActivity.NOTIFICATION)
                        // If no message in this emission has that id, the extra is kept, so a
                        // later emission that contains the id can still open it.
                        val message = messages.find { it.id == messageId }
                        if (message != null) {
                            intent.removeExtra(MainActivity.NOTIFICATION)
                            activity.intent = intent
                            val navController = Navigation.findNavController(
                                activity,
                                R.id.main_nav_host_fragment
                            )
                            val bundle = Bundle()
                            bundle.putString("messageId", message.id)
                            (navController as NavHostController).safeNavigate(R.id.openMessage, bundle)
                            // Returning after one navigation means at most one message screen
                            // opens per emission.
                            return
                        }
                    }
                    // Otherwise open the first message with status 0
                    if (!activity.supportFragmentManager.isStateSaved) {
                        // With no notification match, the first message in list order whose status
                        // is 0 is opened.
                        val message = messages.find { it.status == 0 }
                        if (message != null) {
                            val navController = Navigation.findNavController(
                                activity,
                                R.id.main_nav_host_fragment
                            )
                            val bundle = Bundle()
                            bundle.putString("messageId", message.id)
                            (navController as NavHostController).safeNavigate(R.id.openMessage, bundle)
                            return
                        }
                    }
                }
            }
        }
    }
}
