/*
 * Bundles many unrelated suspend tasks behind one callback: invoke casts the stored value it to
 * the type each task expects and runs the task chosen by classId, with any id above 19 building a
 * navigation graph. Most tasks are short side effects on UI objects, such as logging analytics
 * events, marking a feature discovery as seen through its repository's scope, or finishing an
 * activity. Two tasks return data: renderPdfPages gives one bitmap per PDF page, and
 * buildNavigationGraph turns a route plan into a NavigationGraph. A classId paired with a value of
 * another type fails with a ClassCastException at the cast.
 */
package io.ktor.utils.io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.ParcelFileDescriptor

import androidx.activity.ComponentActivity
import androidx.compose.ui.focus.FocusOwner
import androidx.navigation.fragment.findNavController

import co.touchlab.kermit.Logger

import com.firebase.ui.auth.AuthState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.CyclingTip
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.main.guide.CyclingTipsLiveData
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.NavigationSettingsDialog
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.TrackingSettingsDialog
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSuccess
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragment

import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.post.IntercomPostActivity

import java.util.SortedMap

import kotlin.math.floor
import kotlin.math.round

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.io.OutputStreamSink
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

import okhttp3.ResponseBody

import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.computeBearing
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.core.graph.GraphBuildNode
import tech.bralafen.navigation.core.graph.IndexCounter
import tech.bralafen.navigation.core.graph.InfoNode
import tech.bralafen.navigation.core.graph.KDTree
import tech.bralafen.navigation.core.graph.NavigationGraph
import tech.bralafen.navigation.core.graph.PlanInfo
import tech.bralafen.navigation.core.graph.addEdge
import tech.bralafen.navigation.core.graph.addNodeToGraph
import tech.bralafen.navigation.core.graph.elevationChange

import timber.log.Timber

class ByteWriteChannelSinkWrite(
    private val it: Any,
    // Selects the task that invoke runs on the target
    private val classId: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns the task's result: Unit for the side-effect tasks, a String for 13, the bitmap list
     * for 17 and the graph for every id above 19.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (classId.toInt()) {
            0 -> flushSink()
            1 -> loadCyclingTips()
            2 -> setEditDiscoverySeenLayer()
            3 -> logPlusAdView()
            4 -> setEditDiscoverySeenNavigationSettings()
            5 -> setEditDiscoverySeenTrackingSettings()
            6 -> logGroupRidePreviewViewed()
            7 -> countRouteDetailView()
            8 -> cancelBatterySaver()
            9 -> logUnexpectedAuthState()
            10 -> popBackStack()
            11 -> logSurveyShow()
            12 -> setConnectionError()
            13 -> readBodyString()
            14 -> touchRetrofits()
            15 -> fragmentLoaded()
            16 -> finishActivity()
            17 -> renderPdfPages()
            18 -> markConversationAsRead()
            19 -> clearFocus()
            else -> buildNavigationGraph()
        }

    internal suspend fun flushSink() {
        val sink = it as OutputStreamSink

        sink.flush()
    }

    internal suspend fun loadCyclingTips() {
        with(it as CyclingTipsLiveData) {
            // A missing or malformed raw resource is logged as a warning and posts nothing, so the
            // live data keeps its current value.
            val tips: List<CyclingTip> = try {
                resources.openRawResource(R.raw.cycling_tips).use {
                    Json.decodeFromStream(ListSerializer(CyclingTip.serializer()), it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                return
            }
            // An empty list is not posted either, so this method never hands observers an empty
            // tip list.
            if (tips.isEmpty()) return
            postValue(tips)
        }
    }

    internal suspend fun setEditDiscoverySeenLayer() {
        with(it as LayerSwitchViewModel) {
            // The write is launched in the repository's own scope and not awaited, so this method
            // returns before the flag is stored.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setLayerSwitchDiscoverySeen()
            }
        }
    }

    internal suspend fun logPlusAdView() {
        with(it as NavigationFragment) {
            // Records that the Plus ad was shown for the start-navigation content, tagged with the
            // fragment's screenId.
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlusAdView",
                    mapOf(
                        "content_id" to StringValue("start_navigation"),
                        "screen_id" to StringValue(screenId),
                    ),
                )
            )
        }
    }

    internal suspend fun setEditDiscoverySeenNavigationSettings() {
        with(it as NavigationSettingsDialog) {
            val featureDiscoveryRepository = navigationViewModel.featureDiscoveryRepository
            // Same launch-and-return pattern as the layer switch: the flag is saved in the
            // repository's scope, not in the caller's.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setEditDiscoverySeen()
            }
        }
    }

    internal suspend fun setEditDiscoverySeenTrackingSettings() {
        with(it as TrackingSettingsDialog) {
            val featureDiscoveryRepository = navigationViewModel.featureDiscoveryRepository
            // The tracking dialog reaches the same repository through its navigationViewModel and
            // sets the same flag as the navigation dialog.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setEditDiscoverySeen()
            }
        }
    }

    internal suspend fun logGroupRidePreviewViewed() {
        // The member count logged is the number of locations in the successful group ride result.
        val size = (it as GroupRideSuccess).locations.size
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("GroupRidePreviewViewed", mapOf("members" to IntValue(size))))
    }

    internal suspend fun countRouteDetailView() {
        with(it as RoutePlanDetailViewModel) {
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.countRouteDetailView()
            }
        }
    }

    internal suspend fun cancelBatterySaver() {
        val viewModel = it as BatterySaverViewModel
        // The flag is cleared before cancelBatterySaver runs, so anything that call reads from it
        // already sees false.
        viewModel.isTrackingRunning = false
        viewModel.cancelBatterySaver()
    }

    internal suspend fun logUnexpectedAuthState() {
        with(it as AuthState) {
            // Only an AuthState.Error contributes a throwable; every other state is logged with a
            // null throwable and its toString in the message.
            Logger.w(tag = "BikeAppAuthScreen", throwable = (this as? AuthState.Error)?.exception) {
                "Unexpected auth success state: $this"
            }
        }
    }

    internal suspend fun popBackStack() {
        (it as CropProfileImageFragment).findNavController().popBackStack()
    }

    internal suspend fun logSurveyShow() {
        // The survey id is sent as the content_id of the SurveyShow event.
        val id = (it as Survey).id
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("SurveyShow", mapOf("content_id" to StringValue(id))))
    }

    internal suspend fun setConnectionError() {
        with(it as TripDetailFragment) {
            val connManager =
                requireContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            // With no active network, or no capabilities for it, cap stays null and the
            // no-connection message is shown.
            val network = connManager.activeNetwork
            val cap = if (network != null) connManager.getNetworkCapabilities(network) else null
            // Either the validated or the internet capability is enough to show a general error
            // instead of no connection; a network with INTERNET but not VALIDATED still gives
            // error_general.
            setError(
                if (cap != null &&
                    (cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                )
                    R.string.error_general
                else R.string.no_connection
            )
        }
    }

    /**
     * string() reads the remaining body into one String and closes it, so the body cannot be read
     * again.
     */
    internal suspend fun readBodyString() = (it as ResponseBody).string()

    internal suspend fun touchRetrofits() {
        with(it as AppIdentityInjector) {
            // Reading the lazy properties creates both Retrofit instances
            legacyRetrofit
            kotlinXRetrofit
        }
    }

    internal suspend fun fragmentLoaded() {
        with(it as IntercomArticleActivity) {
            // The article id is taken from the activity's arguments and handed to the view model
            // when the fragment reports it has loaded.
            viewModel.fragmentLoaded(arguments.articleId)
        }
    }

    /**
     * finish only asks for the activity to close; it returns at once with Unit.
     */
    internal suspend fun finishActivity() = (it as ComponentActivity).finish()

    internal suspend fun renderPdfPages(): ArrayList<Bitmap> {
        val fileDescriptor = it as ParcelFileDescriptor
        val bitmaps = ArrayList<Bitmap>()
        // The renderer takes ownership of the descriptor, so closing the renderer also closes it.
        val renderer = PdfRenderer(fileDescriptor)
        // If a page fails, the renderer is still closed in finally, but the partly filled list is
        // not returned.
        try {
            val pageCount = renderer.pageCount
            for (i in 0 until pageCount) {
                val page = renderer.openPage(i)
                // Each bitmap has the page's size in points, so a 612 by 792 page gives a 612 by
                // 792 ARGB bitmap of about 1.9 MB.
                val bitmap =
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Transparent areas of a page end up white instead of transparent in the bitmap.
                canvas.drawColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bitmap)
                // A page must be closed before the next openPage, because PdfRenderer allows only
                // one open page at a time.
                page.close()
            }
        } finally {
            renderer.close()
        }
        return bitmaps
    }

    internal suspend fun markConversationAsRead() {
        with(it as IntercomPostActivity) {
            val extras = intent.extras
            // Nothing is marked unless the intent carries a conversation id; when it does, the
            // local data layer is updated first and then the API call is made.
            if (extras != null && extras.containsKey("parcel_conversation_id")) {
                val conversationId = extras.getString("parcel_conversation_id", "")
                injector.dataLayer.markConversationAsRead(conversationId)
                injector.appIdentityInjector.api.markConversationAsRead(conversationId)
            }
        }
    }

    internal suspend fun clearFocus() {
        (it as FocusOwner).clearFocus()
    }

    internal suspend fun buildNavigationGraph(): NavigationGraph = tech.bralafen.navigation.core.graph.buildNavigationGraph(it as RoutePlan)
}
