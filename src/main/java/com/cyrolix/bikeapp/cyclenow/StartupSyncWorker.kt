/*
 * Runs the app's startup synchronization as a WorkManager job on the IO dispatcher. After
 * reconciling the current account, it launches the config refresh, area download, avatar caching,
 * user status refresh, minimum-version check, competition sync and offline map sync concurrently.
 * Each job is wrapped so that a failure becomes a Result value instead of cancelling its siblings.
 * Once the config and user status are both known, it runs the post-config step. It then waits for
 * the remaining jobs, logs each failure, and reports success only if every job in that final list
 * succeeded.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.repository.AreaDownloader
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.notifications.DeviceRegistrationEngine
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.utils.MinVersionDownloader
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The extra constructor dependencies mean WorkManager's default reflective factory cannot build
 * this worker, so a custom WorkerFactory must supply them.
 */
class StartupSyncWorker(
  context: Context,
  workerParams: WorkerParameters,
  private val areaDownloader: AreaDownloader,
  private val authProvider: AuthProvider,
  private val userPreferences: UserPreferences,
  private val minVersionDownloader: MinVersionDownloader,
  private val deviceRegistrationEngine: DeviceRegistrationEngine,
  private val gameRepository: GameRepository,
  internal val afterUnifiedConfigUpdate: AfterUnifiedConfigUpdateUseCase,
  private val refreshUserStatus: RefreshUserStatusUseCase,
  private val accountWorkCoordinator: AccountWorkCoordinator,
  private val offlineMapRepository: OfflineMapRepository,
  private val plannedRideRepository: PlannedRideRepository,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result =
    withContext(Dispatchers.IO) {
      // Reconcile the current account before starting the remaining sync jobs.
      accountWorkCoordinator.reconcileCurrentAccount()
      val unifiedConfig =
        async {
          // The cancellation-preserving wrapper lets a cancelled worker stop here instead of
          // recording the cancellation as an ordinary failure.
          runCatchingPreservingCancellation {
            refreshUnifiedConfig()
          }
        }

      val v3Areas = async { runCatching { areaDownloader.fetch() } }
      val avatar =
        async {
          runCatching {
            val context = applicationContext
            // A null uid skips the download and leaves hasAvatar false; the flag is only ever set
            // to true here and is never cleared when the image fails to load.
            val hasAvatar =
              authProvider.uid?.let { uid ->
                context.cacheUrl(System.getProperty("cyclenow.avatarsUrl", "https://avatars.example/avatars/") + "$uid.jpg")
              } ?: false
            if (hasAvatar) {
              userPreferences.preferences
                .edit()
                .putBoolean("com.cyrolix.bikeapp.preferences.UserPreferences.USER_HAS_AVATAR", true)
                .apply()
            }
          }
        }

      val userStatus =
        async {
          runCatching { refreshUserStatus() }
            .also { result ->
              val exception = result.exceptionOrNull()
              // Cancellation caught by runCatching is rethrown so the job still cancels; any other
              // failure stays in the Result and is read as false below.
              if (exception is CancellationException) throw exception
            }
        }

      val minVersion =
        async {
          runCatching {
            val lastDownload =
              userPreferences.preferences.getLong(
                "com.cyrolix.bikeapp.remote_config_last_download",
                0,
              )
            // abs counts a stored time in the future as a gap too, and the default of 0 makes the
            // first run always fetch. Example: a last download at 1,000,000 ms and now at
            // 1,200,000 ms gives 200,000 ms, which is under the 300,000 ms threshold, so nothing
            // is fetched.
            if (abs(System.currentTimeMillis() - lastDownload) >= 5.minutes.inWholeMilliseconds) {
              minVersionDownloader.fetch()
              // The timestamp is written only after fetch returns normally, so a failed fetch is
              // tried again on the next run.
              userPreferences.preferences
                .edit { putLong("com.cyrolix.bikeapp.remote_config_last_download", System.currentTimeMillis()) }
            }
          }
        }

      val competitions = async { runCatching { gameRepository.syncCompetitions() } }

      val offlineMaps = async { runCatching { offlineMapRepository.sync() } }

      // Apply the unified config once both the config and the user status are known.
      val unifiedConfigUpdated = unifiedConfig.await().getOrDefault(false)
      val userStatusChanged = userStatus.await().getOrDefault(false)
      // A failed refresh counts as no change; the step receives true when either refresh reported
      // a change.
      afterUnifiedConfigUpdate(unifiedConfigUpdated || userStatusChanged)

      // userStatus is not in this list, so its failure is neither logged here nor able to make the
      // work fail; awaiting unifiedConfig again just returns its stored result.
      awaitAll(
          unifiedConfig,
          v3Areas,
          avatar,
          minVersion,
          competitions,
          offlineMaps,
        )
        .onEach { result ->
          result.onFailure { exception ->
            when (exception) {
              // Custom handling for expected exceptions.
              is IOException,
              is FirebaseRemoteConfigClientException -> Timber.i(exception)

              // Catch-all handling to log unexpected exceptions.
              else -> Timber.w(exception)
            }
          }
        }
        .all { it.isSuccess }
        .let {
          if (it) {
            Result.success()
          } else {
            // Failure, not retry, so WorkManager does not reschedule this run.
            Result.failure()
          }
        }
    }

  /**
   * Fetches the remote config and activates it (parsing the ad stops it carries); true when newly
   * fetched values were activated.
   */
  private suspend fun refreshUnifiedConfig(): Boolean {
    val updated = RemoteConfigManager.getRemoteConfig().fetchAndActivate().await()
    // Only fetchAndActivate's flag is returned; the result of this second activation is discarded.
    RemoteConfigManager.activate().await()
    return updated
  }

  /** Runs block like runCatching, but lets cancellation through. */
  private inline fun <T> runCatchingPreservingCancellation(block: () -> T): kotlin.Result<T> =
    try {
      kotlin.Result.success(block())
    } catch (e: CancellationException) {
      // Without this rethrow, the broader Throwable catch below would swallow cancellation and
      // break structured concurrency.
      throw e
    } catch (e: Throwable) {
      kotlin.Result.failure(e)
    }

  /** Loads the image at url into the image cache; true when it loaded. */
  private suspend fun Context.cacheUrl(url: String): Boolean =
    SingletonImageLoader.get(this).execute(ImageRequest.Builder(this).data(url).build()) is SuccessResult

  companion object {
    object Key {
      const val FORCED = "forced"
    }
  }
}
