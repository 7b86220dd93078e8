/*
 * Runs as a bound foreground service for navigation. onCreate builds the helper whose members
 * supply the notification context. onStartCommand reads the optional configuration extra and
 * either posts a default notification or promotes the service with a caller-supplied one.
 * onDestroy cancels notification id 2245, the id used for the default foreground notification.
 */
package tech.bralafen.navigation.android.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import androidx.core.os.BundleCompat

import com.cyrolix.bikeapp.R

import tech.bralafen.navigation.android.NavigationNotification
import tech.bralafen.navigation.android.components.InstructionBuilder

class NavigationService : Service() {
  private val binder = NavigationBinder()
  private val sessions = mutableMapOf<Any, Any>()
  private lateinit var serviceNotification: InstructionBuilder

  override fun onBind(intent: Intent): IBinder {
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    serviceNotification = InstructionBuilder(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    (serviceNotification.distanceUnits as NotificationManagerCompat).cancel(null, 2245)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)

    // When the check-running extra is set and no sessions are recorded, the service returns
    // without calling startForeground.
    val shouldStopIfNoSessions = intent?.extras?.getBoolean("check-running") == true
    if (shouldStopIfNoSessions && sessions.isEmpty()) {
      return START_NOT_STICKY
    }
    val config = intent?.extras?.let {
      BundleCompat.getParcelable(it, "notification-config", NavigationNotification::class.java)
    }

    val notification = when (config) {
      is NavigationNotification.Default, is NavigationNotification.SetIntent, null -> {
        val stringProvider = serviceNotification.stringProvider as Context
        val builder = NotificationCompat.Builder(
          stringProvider,
          "NAVIGATION_CHANNEL"
        )
          .setSmallIcon(R.drawable.material_navigation)
          .setOngoing(true)
          .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setOnlyAlertOnce(true)
          .setContentTitle(
            stringProvider.getString(
              R.string.bralafen_sdk_notification_default_text
            )
          )


        // Tapping opens the app's launch activity when one exists; otherwise the notification has
        // no content intent.
        stringProvider.packageManager
          .getLaunchIntentForPackage(stringProvider.packageName)?.let {
            builder.setContentIntent(
              PendingIntent.getActivity(
                stringProvider,
                1621,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
              )
            )
          }

        builder.build()
      }

      is NavigationNotification.Custom -> {
        // A custom notification is posted under the caller's id rather than 2245.
        startForeground(config.notificationId, config.notification)
        return START_STICKY
      }
    }

    startForeground(2245, notification)
    return START_STICKY
  }

  class NavigationBinder : Binder() {}
}
