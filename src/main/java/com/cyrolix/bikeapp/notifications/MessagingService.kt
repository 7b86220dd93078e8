/*
 * Handles incoming push messages and push-token refreshes. onCreate must first pull the message
 * repository and the work scheduler from the application component. onMessageReceived hands
 * Intercom pushes to the Intercom SDK and stops. Otherwise it checks the data keys in order:
 * inAppMsg stores a message, notification shows one, trackUpdated queues a track replace job, and
 * userStatusChanged starts a sync. A notification block on the message is then shown as well.
 * sendNotification builds the tap intent and posts the notification.
 */
package com.cyrolix.bikeapp.notifications

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import android.util.TypedValue
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.message.DataNotification
import com.cyrolix.bikeapp.api.backend.message.MessageWire
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.rides.TrackReplaceWorker
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.persistence.mapper.toLocalModelOrNull
import com.cyrolix.bikeapp.support.IntercomSupport
import com.cyrolix.bikeapp.ui.main.MainActivity
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

class MessagingService : FirebaseMessagingService() {
    /**
     * Both fields are set in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageRepository: MessageRepository
    lateinit var cycleNowWork: CycleNowWork

    /**
     * Dependencies are pulled from the application component here, before any message or token
     * callback; the application must host the app's component (BikeApp).
     */
    override fun onCreate() {
        super.onCreate()
        // The casts throw ClassCastException unless the application implements
        // BikeAppComponentHost and its component is a DaggerBikeAppComponent.
        val app = (application as BikeAppComponentHost).component as DaggerBikeAppComponent
        messageRepository = app.messageRepositoryProvider.get() as MessageRepository
        cycleNowWork = app.cycleNowWorkProvider.get() as CycleNowWork
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d(
            "Message Id %s, Type: %s",
            message.messageId,
            message.messageType
        )

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", message.data)
        }

        // Intercom pushes are handed over to the Intercom SDK
        val pushData = message.data
        // The Intercom check runs only once the SDK is initialized. Before that, even Intercom
        // pushes fall through to the key handling below.
        if (pushData.isNotEmpty() && IntercomSupport.initialized) {
            val intercomPushClient = IntercomPushHandler.intercomPushClient
            if (intercomPushClient.isIntercomPush(pushData)) {
                // runCatching logs SDK failures instead of letting them escape. The return also
                // skips the notification block handling at the end.
                runCatching { intercomPushClient.handlePush(application, pushData) }
                    .onFailure { Timber.w(it, "Intercom push handling failed") }
                return
            }
        }

        // apply returns the message itself, so the .notification?.run below runs after every
        // branch, including when no key matches.
        message.apply {
            data.let {
                // Only the first matching key is handled: a payload with both inAppMsg and
                // trackUpdated only stores the message.
                if (it.containsKey("inAppMsg")) {
                    // A null value falls back to "{}", which still has to decode as a MessageWire,
                    // or SerializationException is thrown and caught below.
                    val inAppMsg = it["inAppMsg"] as String? ?: "{}"
                    try {
                        val savedRecord = Json
                            .decodeFromString<MessageWire>(inAppMsg)
                            .toLocalModelOrNull()?.let {
                                listOf(it)
                            }
                        // When mapping yields null, nothing is stored and the notification key in
                        // the same payload is ignored too.
                        savedRecord?.let { records ->
                            messageRepository.applicationScope.launch {
                                messageRepository.insertMessagesSync(records)
                            }
                            if (it.containsKey("notification")) {
                                // Decoding errors from this call are also caught by the handlers
                                // below.
                                parseAndSendNotification(it["notification"] as String?)
                            }
                        }
                    } catch (ex: IOException) {
                        Timber.e(ex)
                    } catch (ex: SerializationException) {
                        Timber.e(ex)
                    }
                } else if (it.containsKey("notification")) {
                    parseAndSendNotification(it["notification"] as String?)
                } else if (it.containsKey("trackUpdated")) {
                    val remoteId = it["trackUpdated"] as String?
                    remoteId?.let {
                        Timber.v("trackUpdated %s", remoteId)
                        val data =
                            Data.Builder()
                                .putString("remote-id", remoteId)
                                .build()

                        // The track id goes in as input data under "remote-id". The job waits for
                        // the requireConnected constraints before running.
                        val work =
                            OneTimeWorkRequestBuilder<TrackReplaceWorker>()
                                .addTag("track-replace-worker")
                                .setInputData(data)
                                .setConstraints(cycleNowWork.requireConnected)
                                .build()
                        cycleNowWork.workManager.enqueue(work)
                    }
                } else if (it.containsKey("userStatusChanged")) {
                    val status = it["userStatusChanged"] as String?
                    status?.let {
                        Timber.v("userStatusChanged %s", status)
                        // The status value is only logged. Any non-null value triggers the same
                        // startup sync.
                        cycleNowWork.startupSync()
                    }
                }
            }
        }.notification?.run {
            Timber.d("Message tag: %s, title: %s and body: %s", tag, title, body)

            sendNotification(tag, title, body, null)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("onTokenRefresh() --> %s", token)
        // The new token goes both to Intercom and to cycleNowWork for upload to the backend.
        IntercomPushHandler.updatePushToken(application, token)
        cycleNowWork.uploadDeviceToken(token)
    }

    fun parseAndSendNotification(notification: String?) {
        if (notification == null) return
        // A null string does nothing. Malformed JSON throws SerializationException.
        val repo = Json.decodeFromString<DataNotification>(notification)
        sendNotification(repo.id, repo.title, repo.body, repo.uri)
    }

    fun sendNotification(
        id: String?,
        title: String?,
        message: String?,
        deepLink: String?
    ) {
        // Without a deep link, a tap opens the main activity's tab intent. Otherwise it opens an
        // ACTION_VIEW intent for the URI.
        val intent = if (deepLink == null) {
            MainActivity.buildOpenTabIntent(this, null)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        }
        id?.let { intent.putExtra(NOTIFICATION_ID, id) }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is always 0. FLAG_ONE_SHOT lets the pending intent be sent only once.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        val notificationBuilder =
            NotificationCompat.Builder(this, "PUSH_NOTIFICATIONS_CHANNEL")
                .setColor(TypedValue().takeIf { theme.resolveAttribute(R.attr.colorAccent, it, true) }?.data ?: 0)
                .setSmallIcon(R.drawable.ic_notification_24)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setGroup("PUSH_NOTIFICATIONS_CHANNEL")
                .build()

        val notificationManager = NotificationManagerCompat.from(this)
        try {
            // Android replaces a shown notification with the same tag and id pair. Because the id
            // is always 333, two pushes with the same id, or both with a null id, replace each
            // other.
            notificationManager.notify(id, 333, notificationBuilder)
        } catch (e: SecurityException) {
            // app misses notification permission
            Timber.w(e)
        }
    }

    companion object {
        /**
         * This is the intent extra key under which a notification's id is attached.
         */
        const val NOTIFICATION_ID =
            "com.cyrolix.bikeapp.notifications.MessagingService.NOTIFICATION_ID"
    }
}
