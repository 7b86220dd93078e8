/*
 * One class implements nine listener and callback interfaces, and each instance pairs a target
 * object with a classId byte. Every override casts target to the type its handler expects and
 * forwards the event. Where several handlers share an interface, classId picks the branch, and any
 * id without its own branch falls to the else branch. create, getTokenRequest, onImageClick and
 * onSuccess ignore classId. An instance only works when its target matches the branch its id
 * selects; otherwise the cast throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.places

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.util.DrawableUtils
import coil.util._Collections
import coil3.util.ContextsKt
import com.facebook.login.PKCEUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeFragment
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.history.details.RideDetailsFragment
import com.cyrolix.bikeapp.ui.main.feed.FeedFragment
import com.cyrolix.bikeapp.ui.main.feed.FeedLocalFragment
import com.cyrolix.bikeapp.ui.main.guide.GuideFragment
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.PlansFragment
import io.ably.lib.push.ActivationContext
import io.ably.lib.rest.Auth
import io.ably.lib.types.Callback
import io.intercom.android.sdk.AblyManager
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.intercom.android.sdk.helpcenter.utils.networking.NetworkResponse.Success as NetworkSuccess
import io.intercom.android.sdk.logger.LumberMill
import io.intercom.android.sdk.models.AblyAuthResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.EventListener

// Shared callback object; classId selects which wrapped callback handles an event.
class AllPlacesFragmentLambda1(
    private val target: Any, private val classId: Byte
) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener, ImageLibraryAdapter.ImageClickListener, OnSuccessListener<Any?>, TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener<Any?>, Auth.TokenCallback, EventListener.Factory {

    /**
     * Ignores the call and returns the same target every time, so every call created through this
     * factory shares one listener.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Blocks the calling thread with runBlocking until requestAuthToken returns. A response that
     * is not NetworkSuccess is turned into an exception, and any exception, including that one, is
     * logged and rethrown so the caller sees the failure. On success the token from the
     * AblyAuthResponse body is returned.
     */
    override fun getTokenRequest(params: Auth.TokenParams): Any {
        val twig = LumberMill.ABLY_TWIG
        val manager = target as AblyManager
        try {
            val response = runBlocking { manager.requestAuthToken() }
            if (response !is NetworkSuccess) {
                twig.e("AblyManager: Auth callback failed to get token")
                throw Exception("Failed to get auth token from server")
            }
            twig.d("AblyManager: Auth callback got fresh token")
            return (response.body as AblyAuthResponse).token
        } catch (e: Exception) {
            twig.e("AblyManager: Auth callback error: " + e.message)
            throw e
        }
    }

    override fun onActivityResult(result: Any?) {
        when (classId) {
            // Id 2: a result code of -1 (Activity.RESULT_OK) takes the uri returned in the intent
            // and falls back to the uri the dialog stored for a taken photo. When neither exists,
            // or the result is not OK, the pending continuation is resumed with false. The
            // isActive check keeps a continuation that has already finished or been cancelled from
            // being resumed again.
            2.toByte() -> {
                val dialog = target as RideFeedbackDialog
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val uri = activityResult.data?.data ?: dialog.takenPhotoUri
                    if (uri == null) {
                        val continuation = dialog.addingPhotoContinuation
                        if (continuation != null && continuation.isActive) {
                            dialog.addingPhotoContinuation?.resume(false)
                        }
                        return
                    }
                    // addPhoto runs in the dialog's lifecycle coroutine scope, so the work is tied
                    // to the dialog's lifecycle.
                    dialog.lifecycle.coroutineScope.launch {
                        dialog.addPhoto(uri)
                    }
                } else {
                    val continuation = dialog.addingPhotoContinuation
                    if (continuation != null && continuation.isActive) {
                        dialog.addingPhotoContinuation?.resume(false)
                    }
                }
            }
            // Id 12: the result is a nullable Intent, and a null result starts nothing.
            12.toByte() -> {
                val fragment = target as NavigationFragment
                val intent = result as Intent?
                if (intent != null) {
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Any other id: hands the picked files to the stored callback exactly once, then
                // clears it. Multi-select results arrive through clipData, and items without a uri
                // are skipped; for example, three items with one null give a two-element array. No
                // usable uri, a non-OK result or missing data all give null. Without a stored
                // callback nothing happens.
                val activity = target as IntercomSheetActivity
                val activityResult = result as ActivityResult
                val valueCallback = activity.valueCallback
                if (valueCallback != null) {
                    val data = activityResult.data
                    val uris: Array<Uri>? = if (activityResult.resultCode == -1 && data != null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            val list = ArrayList<Uri>(clipData.itemCount)
                            for (i in 0 until clipData.itemCount) {
                                val uri = clipData.getItemAt(i).uri
                                if (uri != null) {
                                    list.add(uri)
                                }
                            }
                            if (list.isNotEmpty()) list.toTypedArray() else null
                        } else {
                            val uri = data.data
                            if (uri != null) arrayOf(uri) else null
                        }
                    } else {
                        null
                    }
                    valueCallback.onReceiveValue(uris)
                    activity.valueCallback = null
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (classId) {
            21.toByte() -> {
                // Id 21: the target callback and the task are handed to ActivationContext
                // unchanged.
                ActivationContext.`$r8$lambda$NxfDqVm7uH1Y6d_nyCbSGr4B9Kc`(target as Callback<*>, task)
            }
            else -> {
                // Other ids: the target is itself a wrapper of this class whose own target is the
                // Application. A failed token fetch is only logged as a warning; a successful one
                // sends the token string to Intercom through the push client.
                val inner = target as AllPlacesFragmentLambda1
                val twig = IntercomFcmMessengerService.twig
                if (!task.isSuccessful) {
                    twig.w("Fetching FCM registration token failed", task.exception)
                } else {
                    val token = task.result as String
                    val application = inner.target as Application
                    IntercomFcmMessengerService.pushClient.sendTokenToIntercom(application, token)
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (classId) {
            // Id 7: position 0 gets the "around" title and every other position gets the "you"
            // title.
            7.toByte() -> {
                val fragment = target as FeedFragment
                // Reading the lateinit adapter fails early when it has not been set up yet.
                fragment.feedTabAdapter
                val context = fragment.requireContext()
                val title = if (position == 0) {
                    context.getString(R.string.around)
                } else {
                    context.getString(R.string.you)
                }
                tab.text = title
            }
            else -> {
                // Other ids: the same split by position picks both the title and the icon, with
                // position 0 for saved plans and every other position for history.
                val fragment = target as PlansFragment
                fragment.savedHistoryPlanAdapter
                val context = fragment.requireContext()
                val title = if (position == 0) {
                    context.getString(R.string.saved_plans_title)
                } else {
                    context.getString(R.string.history_plans_title)
                }
                tab.text = title
                fragment.savedHistoryPlanAdapter
                val iconContext = fragment.requireContext()
                tab.icon = if (position == 0) {
                    DrawableUtils.getDrawable(R.drawable.ic_bookmark_20, iconContext)
                } else {
                    DrawableUtils.getDrawable(R.drawable.plan_history, iconContext)
                }
            }
        }
    }

    override fun onImageClick(view: View, imageUrl: String, isSelected: Boolean) {
        // classId, view and isSelected are ignored; the dialog is shown in the parent fragment
        // manager, tagged with its class's simple name.
        val fragment = this.target as RideDetailsFragment
        ImageDetailDialog.newInstance(imageUrl).show(
            fragment.parentFragmentManager, ImageDetailDialog::class.simpleName
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (classId) {
            // Id 1: returns true for home, share and info even when no badge is loaded. Share and
            // info act only when the badge state is Success with non-null data. Any other item
            // returns false so it can be handled elsewhere.
            1.toByte() -> {
                val fragment = target as BadgeFragment
                when (item.itemId) {
                    android.R.id.home -> {
                        _Collections.findNavController(fragment).navigateUp()
                    }
                    R.id.action_share -> {
                        val badge = (fragment.viewModel.badge.value as? Success<*>)?.data as Badge?
                        if (badge != null) {
                            PKCEUtil.shareBadge(fragment.requireContext(), badge)
                        }
                    }
                    R.id.action_info -> {
                        val badge = (fragment.viewModel.badge.value as? Success<*>)?.data as Badge?
                        if (badge != null) {
                            Room.textModal(fragment.requireContext(), badge.description).show()
                        }
                    }
                    else -> return false
                }
                return true
            }
            else -> {
                // Other ids: only the info item is consumed, and it opens a fixed page in a custom
                // tab.
                val fragment = target as GuideFragment
                if (item.itemId == R.id.action_info) {
                    val context = fragment.requireContext()
                    val uri = Uri.parse("https://app.example/about.php")
                    ContextsKt.openCustomTabs(context, uri)
                    return true
                }
                return false
            }
        }
    }

    override fun onRefresh() {
        when (classId) {
            // Id 3: shows the spinner first, then syncs in the view lifecycle scope, so the work
            // is cancelled when the view is destroyed; the spinner is cleared only after sync
            // returns normally.
            3.toByte() -> {
                val fragment = target as RidesFragment
                fragment.binding.swipeRefresh.isRefreshing = true
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.viewModel.sync()
                    fragment.binding.swipeRefresh.isRefreshing = false
                }
            }
            else -> {
                (target as FeedLocalFragment).refresh()
            }
        }
    }

    /**
     * Ignores classId and passes the task result to the wrapped function as is.
     */
    override fun onSuccess(result: Any?) {
        // Every id wraps a Kotlin function that receives the task result.
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(result)
    }

}
