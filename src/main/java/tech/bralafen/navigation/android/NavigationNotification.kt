package tech.bralafen.navigation.android

import android.app.Notification
import android.content.Intent
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Configures the foreground notification shown by the navigation service.
 */
sealed interface NavigationNotification : Parcelable {
  /** Show the default navigation notification. */
  @Parcelize
  object Default : NavigationNotification

  /**
   * Show the default navigation notification; carries the provided [intent].
   */
  @Parcelize
  data class SetIntent(val intent: Intent) : NavigationNotification

  /**
   * Shows your own notification.
   *
   * @param notificationId the identifier for a particular notification
   * @param notification your custom notification
   */
  @Parcelize
  data class Custom(val notificationId: Int, val notification: Notification) :
    NavigationNotification
}
