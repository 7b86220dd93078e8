/*
 * Acts as one of three callbacks for a ProfileFragment, with classId choosing what
 * onActivityResult handles: 0 handles the notification permission answer, and any other value
 * handles the picked GPX file. The same object also serves as the toolbar menu listener and the
 * swipe-to-refresh listener. All work goes through the fragment's own members (binding, launchers,
 * repositories, nav controller), so the fragment must already have a view when these callbacks
 * fire.
 */
package com.cyrolix.bikeapp.ui.user

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.datastore.core.SimpleActorOffer2
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.FragmentTeamBinding
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.dao.CacheDaoQuery1
import com.cyrolix.bikeapp.ui.games.GamesViewModelReloadData1
import com.cyrolix.bikeapp.ui.main.MainActivitySamLifecycleObserver0
import dev.chrisbanes.haze.BlurEffectLambda1
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.slf4j.helpers.Util

class ProfileFragmentLambda1(
    val fragment: ProfileFragment,
    val classId: Byte
) : Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    // classId 0 handles the notification permission result, any other id the picked GPX file.
    override fun onActivityResult(result: Any?) {
        when (classId.toInt()) {
            0 -> {
                // The unchecked cast throws if this instance receives anything other than a
                // Boolean, so classId 0 must only be registered with a permission contract.
                val granted = result as Boolean
                if (granted) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "NotificationPermissionGranted"
                        )
                    )
                    fragment.checkNotificationCategory()
                } else {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "NotificationPermissionDenied"
                        )
                    )
                    // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so after a
                    // denial there is no rationale check and no snackbar.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val host = fragment.activity
                        // After a denial, shouldShowRequestPermissionRationale returns false when
                        // the user has blocked further prompts. In that case, or with no host
                        // activity, the user is told the permission is missing instead of being
                        // asked again.
                        if (host == null || !ActivityCompat.shouldShowRequestPermissionRationale(
                                host,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        ) {
                            val mainLayout: View = fragment.binding.mainLayout
                            val textRes: Int = R.string.notification_permission_missing
                            // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until its
                            // action is used or it is dismissed.
                            val snackBar = Snackbar.make(
                                mainLayout,
                                mainLayout.resources.getText(textRes),
                                -2
                            )
                            snackBar.setAction(
                                R.string.location_permission_missing_action,
                                ProfileFragmentLambda3(fragment, 8)
                            )
                            snackBar.show()
                        }
                    }
                }
            }
            else -> {
                // A null Uri means the picker was cancelled, and then nothing happens.
                val gpxUri = result as Uri?
                if (gpxUri != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "GpxImportStart",
                            mapOf("source" to "menu")
                        )
                    )
                    val navHostController = Util.findFullscreenNavController(fragment)
                    val bundle = Bundle()
                    // Uri implements Parcelable, so the putParcelable branch is the one taken, and
                    // the Serializable fallback and the exception are not reached.
                    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                        bundle.putParcelable("gpxFileUri", gpxUri)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                            throw UnsupportedOperationException(
                                Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("gpxFileUri", gpxUri as Serializable)
                    }
                    // The Uri is passed under the "gpxFileUri" key, so the openGpxImport
                    // destination must read that exact argument name.
                    navHostController.navigate(
                        R.id.openGpxImport,
                        bundle,
                        null
                    )
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == android.R.id.home) {
            // navigateUp returns false when there is no destination to go back to. Finishing the
            // activity then makes Home act like leaving the screen.
            if (!fragment.findNavController().navigateUp()) {
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            return true
        } else if (itemId == R.id.action_open_edit) {
            fragment.openEdit(false)
            return true
        } else {
            // Returning false leaves other menu items to other handlers.
            return false
        }
    }

    override fun onRefresh() {
        // The reload runs on the fragment lifecycle scope, so it is cancelled when the fragment is
        // destroyed, independently of the user-info refresh below.
        fragment.lifecycle.coroutineScope.launch(
            block = GamesViewModelReloadData1(fragment, null)
        )
        // The cast throws ClassCastException if authProvider is any other implementation. A null
        // uid means no signed-in user.
        val teamId = (fragment.authProvider as FirebaseAuthProvider).uid
        if (teamId != null) {
            flow(SimpleActorOffer2(fragment.userInfoRepository, null, 15))
                .catch(CacheDaoQuery1(3, null, 1))
                .asLiveData()
                .observe(
                    fragment.viewLifecycleOwner,
                    MainActivitySamLifecycleObserver0(BlurEffectLambda1(fragment, teamId, 10), 10)
                )
        } else {
            val binding: FragmentTeamBinding = fragment.binding
            // With no user nothing is loaded, so the spinner is cleared here, or it would keep
            // spinning.
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
