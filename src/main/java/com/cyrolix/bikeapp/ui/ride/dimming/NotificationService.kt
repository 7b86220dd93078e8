/*
 * Listens to posted notifications and sends a local broadcast for each one judged foreign. It also
 * accepts a local dismiss broadcast that makes the listener unbind itself. The receiver is
 * registered in onCreate and removed in onDestroy. The connection callbacks keep listenerConnected
 * current, so a dismiss that arrives before the listener connects is held in unbindRequest and
 * carried out once it connects.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

class NotificationService : NotificationListenerService() {
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // requestUnbind needs API 24, so on older versions the dismiss broadcast is ignored.
            if (intent.action == "com.cyrolix.bikeapp.ui.ride.dimming.ACTION_DISMISS" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (listenerConnected) {
                    unbind()
                } else {
                    // Unbinding cannot happen before connection, so the request is deferred until
                    // onListenerConnected.
                    unbindRequest = true
                }
            }
        }
    }

    var listenerConnected = false
    var unbindRequest = false

    override fun onCreate() {
        super.onCreate()
        val intentFilter = IntentFilter().apply {
            addAction("com.cyrolix.bikeapp.ui.ride.dimming.ACTION_DISMISS")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        listenerConnected = true
        if (unbindRequest) {
            // Cleared first so that a later reconnection does not unbind again.
            unbindRequest = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unbind()
            }
        }
    }

    override fun onListenerDisconnected() {
        listenerConnected = false
        super.onListenerDisconnected()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // From API 26 only the channel decides: anything not on TRACKING_CHANNEL counts, whichever
        // package posted it. Before that, anything from another package counts. A null sbn counts
        // as foreign in both branches.
        val foreignGroup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sbn?.notification?.channelId != "TRACKING_CHANNEL"
        } else {
            sbn?.packageName != applicationContext.packageName
        }
        if (foreignGroup) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.cyrolix.bikeapp.ui.ride.dimming.NEW_NOTIFICATION_EVENT"))
        }
    }

    /**
     * Failures from requestUnbind are logged and swallowed, so callers never see an exception.
     */
    fun unbind() {
        try {
            requestUnbind()
            Timber.d("NotificationService unbind successfully")
        } catch (exception: Exception) {
            Timber.w(exception, "failed to unbind NotificationService")
        }
    }

    companion object {
        /**
         * Builds the ComponentName that identifies this listener service for the given context.
         */
        fun getComponentListener(context: Context): ComponentName {
            return ComponentName(context, NotificationService::class.java)
        }
    }
}
