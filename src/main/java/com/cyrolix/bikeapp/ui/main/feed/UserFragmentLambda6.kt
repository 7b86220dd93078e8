/*
 * Handles three UserFragment callbacks chosen by classId: opening a badge's discipline detail,
 * rendering the public-profile Resource stream, and opening another user's public profile. Both
 * navigation ids build a Bundle of arguments and navigate through the fullscreen nav controller
 * found for the fragment. The profile id drives the fragment's swipe refresh, list visibility,
 * loading view, adapters and toolbar from Success, Loading and Error states. On a no-network
 * error, it registers the fragment's refresh through the network state receiver's
 * addOnAvailableAction.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.PublicProfile
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel
import com.cyrolix.bikeapp.views.LoadingErrorView

// classId selects which of the merged callback bodies runs.
class UserFragmentLambda6(val element: UserFragment, val classId: Byte) :
    (Any?) -> Any? {
    /**
     * This always returns Unit, and value must match the type the chosen id casts to, or the cast
     * throws.
     */
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0.toByte() -> {
                val badge = value as Badge
                val controller = element.findFullscreenNavController()
                val badgeId = badge.badgeId
                val userId = badge.userId
                // Only userId and badgeId carry data; the remaining keys are still put explicitly,
                // so every key exists in the bundle with a null or zero value.
                val bundle = Bundle()
                bundle.putString("userId", userId)
                bundle.putString("badgeId", badgeId)
                bundle.putString("leaderboardId", null)
                bundle.putString("disciplineId", null)
                bundle.putInt("priority", 0)
                bundle.putString("username", null)
                controller.navigate(R.id.actionDisciplineDetail, bundle, null)
            }
            1.toByte() -> {
                when (val resource = value as Resource<*>) {
                    is Success -> {
                        // The cast assumes that a Success from this stream always holds a
                        // PublicProfile.
                        val data = resource.data as PublicProfile
                        (element.binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
                        // A foreign profile with a hidden feed shows no feed items
                        if (data.userInfo.feedLevel == EventPrivacyLevel.NONE &&
                            element.args.publicUserId != null
                        ) {
                            // Removing the feed adapter from the concat adapter leaves only the
                            // other adapters in the list, and the feed's load states are no
                            // longer collected.
                            element.concatAdapter.removeAdapter(element.feedAdapter)
                            element.feedJob.cancel()
                        }
                        element.binding.list.visibility = View.VISIBLE
                        (element.binding.loading as LoadingErrorView).hide()
                        val profileAdapter = element.profileAdapter
                        profileAdapter.publicProfile = data
                        // A full refresh is used because the whole profile object is replaced.
                        profileAdapter.notifyDataSetChanged()
                        if (data.isBlocked) {
                            // A blocked profile loses every toolbar menu action.
                            (element.binding.fragmentProfileToolbar as Toolbar).menu.clear()
                        }
                    }
                    is Loading -> {
                        element.setLoading()
                    }
                    is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
                        // A missing network shows an offline state and waits for connectivity.
                        // Other errors show only a snackbar when a profile is already loaded, so
                        // the existing content stays visible. With nothing loaded, a general error
                        // replaces the list.
                        if (resource.errorCode == Resource.ErrorCode.NO_NETWORK) {
                            val networkStateReceiver = element.networkStateReceiver
                            (element.binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
                            element.binding.list.visibility = View.GONE
                            (element.binding.loading as LoadingErrorView).showError(
                                R.drawable.cloud_off_outline_64,
                                R.string.plan_no_connetion,
                            )
                            // The listeners are cleared first, so repeated offline errors leave a
                            // single pending action rather than piling them up.
                            networkStateReceiver.clearListeners()
                            networkStateReceiver.addOnAvailableAction { element.refresh() }
                        } else if (element.feedViewModel.publicProfile.value != null) {
                            element.showErrorSnackbar(false)
                        } else {
                            (element.binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
                            element.binding.list.visibility = View.GONE
                            (element.binding.loading as LoadingErrorView).showError(
                                R.drawable.emoticon_sad_64,
                                R.string.error_general,
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other id expects a public user id string and opens that user's profile.
                val publicUserId = value as String
                val controller = element.findFullscreenNavController()
                val bundle = Bundle()
                bundle.putString("publicUserId", publicUserId)
                controller.navigate(R.id.openPublicProfile, bundle, null)
            }
        }
        return Unit
    }
}
