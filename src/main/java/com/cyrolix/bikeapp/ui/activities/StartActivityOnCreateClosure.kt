/*
 * Runs one of five suspend blocks for StartActivity's startup, picked by classId: an in-app update
 * check, a one-shot read of the current tracking record, and calls into the activity to alert
 * about an incomplete ride, check for running navigation or save user info. The update block
 * fetches update info from the activity's update manager and classifies it with checkInAppPolicy.
 * It then starts the matching update flow through one of the activity's result launchers.
 */
package com.cyrolix.bikeapp.ui.activities

import coil.decode.ImageSource
import com.google.android.play.core.appupdate.zzx
import com.cyrolix.bikeapp.ops.PlayUpdateResult
import java.util.concurrent.CancellationException
import kotlin.collections.MapsKt__MapsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import tech.bralafen.tracking.ActivityProgressStatus
import timber.log.Timber

// Several coroutine blocks launched from StartActivity.onCreate share this class; classId selects the block.
class StartActivityOnCreateClosure(
    private val activity: StartActivity,
    private val classId: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns a Boolean only for classId 1 and Unit for every other block, so a caller reading the
     * result must know which block ran.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (classId) {
            0 -> {
                try {
                    val appUpdateManager = activity.getAppUpdateManager()
                    // The same updateInfo is later passed to startUpdateFlowForResult, so the flow
                    // starts from the info that was classified.
                    val updateInfo = ImageSource.Metadata.requestAppUpdateInfo(appUpdateManager)
                    val result2 = MapsKt__MapsKt.checkInAppPolicy(updateInfo)
                    // Forced and Immediate both pass zzx(1) and differ only in the launcher, so
                    // their outcomes reach different callbacks on the activity.
                    if (result2 == PlayUpdateResult.Forced) {
                        val appUpdateManager2 = activity.getAppUpdateManager()
                        val forcedUpdateResultLauncher = activity.forcedUpdateResultLauncher
                        appUpdateManager2.startUpdateFlowForResult(
                            updateInfo,
                            forcedUpdateResultLauncher,
                            zzx(1)
                        )
                    } else if (result2 == PlayUpdateResult.Immediate) {
                        val appUpdateManager3 = activity.getAppUpdateManager()
                        val immediateUpdateResultLauncher = activity.immediateUpdateResultLauncher
                        appUpdateManager3.startUpdateFlowForResult(
                            updateInfo,
                            immediateUpdateResultLauncher,
                            zzx(1)
                        )
                    } else if (result2 == PlayUpdateResult.Flexible) {
                        // The listener is registered before the flexible flow starts, so it is in
                        // place for the whole flow.
                        activity.getAppUpdateManager().registerListener(
                            activity
                                .flexibleUpdateListener
                        )
                        val appUpdateManager4 = activity.getAppUpdateManager()
                        val flexibleUpdateResultLauncher = activity.flexibleUpdateResultLauncher
                        appUpdateManager4.startUpdateFlowForResult(
                            updateInfo,
                            flexibleUpdateResultLauncher,
                            zzx(0)
                        )
                    } else if (result2 != PlayUpdateResult.NotAvailable) {
                        throw IllegalStateException()
                    }
                    // Runs after every handled result, including a flow that was started, so each
                    // completed check logs a warning.
                    Timber.w(MapsKt__MapsKt.createPlayUpdateCheckException(result2, updateInfo))
                    return Unit
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.i(e)
                }
                return Unit
            }
            1 -> {
                // True when the last tracked ride was force-stopped.
                val currentTracking = activity.rideServices.datastore.getCurrentTracking()
                // first() suspends until the datastore emits once; a null tracking record yields
                // false.
                val tracking = currentTracking.first()
                return tracking?.status == ActivityProgressStatus.FORCE_STOPPED
            }
            2 -> {
                activity.alertIncompleteRide()
                return Unit
            }
            3 -> {
                activity.checkForRunningNavigation()
                return Unit
            }
            else -> {
                // Every classId other than 0 to 3 ends up here, not just 4.
                activity.userInfoRepository.saveUserInfo()
                return Unit
            }
        }
    }
}
