/*
 * Groups the unlocked features, the user's subscription status and its end time, and an optional
 * manage-subscription link into one value; toString spells out every field.
 */
package com.cyrolix.bikeapp.ui.user

import android.net.Uri
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatus
import kotlin.time.Instant

data class `ProfileFragment$PremiumInfo`(
  val unlockedFeatures: UnlockedFeatures,
  val status: UserStatus?,
  val statusUntil: Instant?,
  val manageSubscriptionUri: Uri?,
) {
  override fun toString(): String =
    "PremiumInfo(unlockedFeatures=$unlockedFeatures, status=$status, statusUntil=$statusUntil, " +
      "manageSubscriptionUri=$manageSubscriptionUri)"
}
