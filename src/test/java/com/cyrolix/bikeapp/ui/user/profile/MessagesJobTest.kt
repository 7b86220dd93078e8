/*
 * Seeds one in-app message into HostBikeApp.backend's JSON data, then signs in, opens the
 * profile's messages row and acts on the message. The backend object is shared by the tests in the
 * process, so the finally block removes the message whether or not the assertions pass. Android
 * views are found through the nav host's child fragments; the dialog's OK button is found through
 * its Compose semantics tree, since it has no view id.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.ui.main.home.MessageDialog
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import java.time.ZonedDateTime
import local.backend.CycleNowBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's messages row lists the backend's in-app messages; MainActivity opens the
 * unread one in MessageDialog, whose action button marks it done on the backend
 * (MarkMessageReadWorker, v3/messages/inappaction), so the next fetch no longer brings it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class MessagesJobTest {
    @Test
    fun profileMessagesRowListsTheMessageWhoseDialogActionMarksItDone() {
        // The message is appended to the backend's messages array before the guest signs in.
        HostBikeApp.backend.data.getAsJsonArray("messages").add(JsonObject().apply {
            addProperty("id", "trail-news")
            // Times are written in the backend's WIRE_TIME format: created two hours ago, shown
            // from one hour ago and valid for one more day, so the message is live when the test
            // runs.
            addProperty("created", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.now().minusHours(2)))
            addProperty("displayFrom", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.now().minusHours(1)))
            addProperty("validUntil", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.now().plusDays(1)))
            add("payload", JsonObject().apply {
                addProperty("title", "Trail news")
                addProperty("body", "The river path is open again.")
                addProperty("type", "MSG")
            })
        })
        try {
            val driver = StartPathDriver(null)
            val main = driver.launchAsReturningGuest(MainGraphDirections.actionProfile())
            // A lambda, so each call reads the nav host's current child fragments.
            val shown = { main.supportFragmentManager.fragments.first().childFragmentManager.fragments }
            (shown().last() as ProfileFragment).binding.messages.performClick()
            driver.idle()
            // Opening the list also opens the unread message in MessageDialog on top, so the
            // dialog, not MessagesFragment, is the last child.
            assertTrue(driver.waitUntil { shown().lastOrNull() is MessageDialog })
            // MessagesFragment stays under the dialog; its first row must hold the message title.
            val list = shown().filterIsInstance<MessagesFragment>().single().requireView().requireViewById<RecyclerView>(R.id.message_list)
            assertEquals("Trail news", list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.message_text).text.toString())

            // Finds the clickable node with text OK in the newest dialog window; it is looked up
            // again on each call, so waitUntil sees it once it has been composed.
            fun ok() = composeNodes(ShadowDialog.getLatestDialog().window!!.decorView).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "OK" }
            }
            assertTrue(driver.waitUntil { ok() != null })
            // Invoking the OnClick semantics action runs the button's handler directly, without a
            // touch event.
            ok()!!.config[SemanticsActions.OnClick].action!!.invoke()
            driver.idle()
            // The dialog closes after the action, leaving the message list as the last child.
            assertTrue(driver.waitUntil { shown().last() is MessagesFragment })
            // The mark-read request runs as WorkManager work under this tag and must have
            // succeeded.
            assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "mark-message-read-tag", null).state)
            // messagesDone is keyed by the Firebase uid; getValue throws if no entry exists for
            // this user.
            assertTrue("trail-news" in HostBikeApp.backend.messagesDone.getValue(FirebaseAuth.getInstance().currentUser!!.uid))
        } finally {
            // The backend outlives this start: later starts' guests must not get this message.
            val messages = HostBikeApp.backend.data.getAsJsonArray("messages")
            // Removes by id; if the message is not in the array, firstOrNull gives null and
            // nothing is removed.
            messages.firstOrNull { it.asJsonObject.get("id").asString == "trail-news" }?.let(messages::remove)
        }
    }
}
