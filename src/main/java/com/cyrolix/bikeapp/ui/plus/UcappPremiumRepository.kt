/*
 * Keeps a one-slot replayed stream of Plus expiry instants that fires at most once per new status
 * change. check always refreshes user status. On a forced check, it also reads the current status
 * data; if it has a Plus purchase whose latest status change differs from the one stored in
 * preferences, it stores the change and emits the expiry. The dialog resets the replay cache after
 * it is shown.
 */
package com.cyrolix.bikeapp.ui.plus

import androidx.core.content.edit
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.cyclenow.hasPlusPurchase
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class UcappPremiumRepository(
  private val userStatusRepository: UserStatusRepository,
  private val refreshUserStatus: RefreshUserStatusUseCase,
  private val userPreferences: UserPreferences,
  private val applicationScope: CoroutineScope
) {

  /** Instant when Plus expires */
  val premiumEventInput = MutableSharedFlow<Instant>(replay = 1)

  /**
   * Suppresses an identical consecutive expiry for one collector, but the replay of 1 still hands
   * the last value to each new collector until the cache is reset.
   */
  val premiumEvent: Flow<Instant?> = premiumEventInput.distinctUntilChanged()

  suspend fun check(forceRefresh: Boolean) {
    refreshUserStatus()
    // Without forceRefresh only the refresh runs, and nothing can be emitted.
    if (!forceRefresh) return

    val userStatusAndPurchases = userStatusRepository.statusData.first() ?: return

    val latestStatusChange = userStatusAndPurchases.latestStatusChange
    if (userStatusAndPurchases.status.hasPlusPurchase()) {
      // The stored -1 sentinel maps to null, so it compares equal when latestStatusChange is also
      // null.
      val seen = userPreferences.preferences.getLong("latest-seen-status-change", -1L)
        .takeIf { it != -1L }
        ?.let { Instant.fromEpochMilliseconds(it) }
      // Writing before emitting marks the change as seen even across restarts; a null change is
      // written back as -1.
      if (latestStatusChange != seen) {
        userPreferences.preferences.edit {
          putLong(
            "latest-seen-status-change",
            latestStatusChange?.toEpochMilliseconds() ?: -1L
          )
        }

        // tryEmit does not suspend. A null statusUntil emits nothing, although the change is
        // already stored as seen.
        userStatusAndPurchases.statusUntil?.let { premiumEventInput.tryEmit(it) }
      }
    }
  }
}
