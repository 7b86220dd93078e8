/*
 * Pool packs many unrelated callbacks and adapters into one class, each of which works on a single
 * object stored in pool. The constructor sets that object and a classId tag, and every method
 * casts pool to the type it needs. The Room, Ktor, JTS, Retrofit, Cronet, Intercom, Coil and
 * fragment listener methods therefore only work on an instance built with the matching object, and
 * any other pool makes the cast throw ClassCastException. onDelete and onReport also read classId
 * to decide which fragment type pool holds. The companion object creates Events builders and
 * formats promotion failure reports through a logger-backed Pool.
 */
package dev.chrisbanes.haze

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.`EdgeToEdge$$ExternalSyntheticLambda0`
import androidx.activity.result.ActivityResultCallback
import androidx.collection.MutableScatterSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentViewLifecycleOwner
import androidx.lifecycle.ViewModelKt
import androidx.room.coroutines.FlowUtil
import co.touchlab.kermit.Logger
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.data.local.`AreaDao_Impl$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.data.local.PlanHistoryDao
import com.cyrolix.bikeapp.data.local.PlanHistoryDao_Impl
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.local.PlannedRideDao_Impl
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.location.`NavigationSession$1`
import com.cyrolix.bikeapp.manager.promotion.PromotionPreparationContext
import com.cyrolix.bikeapp.manager.promotion.PromotionPreparationException
import com.cyrolix.bikeapp.manager.promotion.PromotionPreparationFailure
import com.cyrolix.bikeapp.manager.promotion.`PromotionPreparationFailureLogger$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ops.`VersionUtils$$ExternalSyntheticLambda3`
import com.cyrolix.bikeapp.ui.games.GamesFragment
import com.cyrolix.bikeapp.ui.games.`GamesFragment$$ExternalSyntheticLambda19`
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import com.cyrolix.bikeapp.ui.history.details.RideDetailsFragment
import com.cyrolix.bikeapp.ui.history.details.`RideDetailsFragment$$ExternalSyntheticLambda18`
import com.cyrolix.bikeapp.ui.history.details.`RideDetailsFragment$blockUser$1`
import com.cyrolix.bikeapp.ui.main.explore.actions.`PlannerViewModel$roundTripHintVisible$1`
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.post.`FeedPostDetailFragment$$ExternalSyntheticLambda12`
import com.cyrolix.bikeapp.ui.main.feed.post.`FeedPostDetailFragment$blockUser$1`
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallFragment
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallState
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallViewModel
import io.intercom.android.sdk.api.Api
import io.intercom.android.sdk.blocks.ImageClickListener
import io.intercom.android.sdk.m5.conversation.data.ConversationRepository
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.utilities.LinkOpener
import io.ktor.events.Events
import io.ktor.http.ParametersBuilderImpl
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValuesBuilder
import io.ktor.util.StringValuesImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.BitSet
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.SetsKt
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__DelayKt$sample$2$1$2`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.StateFlowKt
import okhttp3.MediaType
import okhttp3.RequestBody
import org.chromium.net.apihelpers.UploadDataProviders
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.CoordinateSequenceFilter
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import retrofit2.CallAdapter
import retrofit2.CompletableFutureCallAdapterFactory
import retrofit2.OkHttpCall
import tech.bralafen.navigation.core.RotationProvider

/**
 * An instance only supports the interface methods whose cast matches its pool. The other methods
 * compile but fail at run time, so the constructor used decides which role an instance can fill.
 */
class Pool :
    CompetitionAdapter.CompetitionListener,
    CommentAdapter.CommentOptionsListener,
    ImageAddLibraryAdapter.ImageActionListener,
    ActivityResultCallback<Any?>,
    ImageClickListener,
    ImageRequest.Listener,
    StringValuesBuilder,
    UploadDataProviders.FileChannelProvider,
    CoordinateSequenceFilter,
    CallAdapter<Any?, Any?>,
    RotationProvider {

    // Selects which of the shared behaviours this instance provides.
    @JvmField
    val classId: Byte

    /**
     * The object whose type depends on the constructor used: a flow, an Api, a BitSet, a Context,
     * a map, a set, a fragment, a File, a Coordinate, a Type or a runnable. Each method casts it
     * without checking.
     */
    @JvmField
    val pool: Any?

    constructor(dao: PlanHistoryDao, dao1: PlannedRideDao) {
        // Tag 2 marks the instance whose pool is the combined planning flow built below.
        this.classId = 2
        // Room reruns the mapping block and emits again each time the saved_plans table is
        // invalidated. The second flow does the same for scheduled_trips.
        val savedPlans = FlowUtil.createFlow(
            (dao as PlanHistoryDao_Impl).__db,
            false,
            arrayOf("saved_plans"),
            `AreaDao_Impl$$ExternalSyntheticLambda0`(24),
        )
        val scheduledTrips = FlowUtil.createFlow(
            (dao1 as PlannedRideDao_Impl).__db,
            false,
            arrayOf("scheduled_trips"),
            `AreaDao_Impl$$ExternalSyntheticLambda0`(28),
        )
        val transform = `PlannerViewModel$roundTripHintVisible$1`(3, null, 1)
        // The two table flows are combined through transform, so a new value is computed when
        // either table changes. distinctUntilChanged then drops results equal to the last one, so
        // collectors only see real changes.
        this.pool = StateFlowKt.distinctUntilChanged(
            `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(savedPlans, scheduledTrips, transform, 0),
        )
    }

    /**
     * Stores the Api that onImageClicked passes to LinkOpener.
     */
    constructor(api: Api) {
        this.classId = 9
        this.pool = api
    }

    constructor(events: Events) {
        this.classId = 15
        // Keeps the handlers BitSet itself rather than a copy, so newBuilder clones this exact
        // set.
        this.pool = events.handlers as BitSet
    }

    /**
     * General-purpose constructor. The caller must pair classId with a pool of the type the
     * intended methods cast to, for example 5 with a RideDetailsFragment for onDelete and
     * onReport.
     */
    constructor(pool: Any?, classId: Byte) {
        this.classId = classId
        this.pool = pool
    }

    constructor(context: Context) {
        this.classId = 18
        // Keeps the application context rather than the passed one, so the instance does not hold
        // on to a shorter-lived Activity context.
        this.pool = context.applicationContext
    }

    constructor(classId: Byte) {
        this.classId = classId
        // Tag 3 gets a logging callback tagged "PromotionPreparation", which report relies on. Tag
        // 13 gets an empty ConcurrentHashMap with initial capacity 16. Every other tag gets an
        // empty MutableScatterSet.
        this.pool = when (classId.toInt()) {
            3 -> {
                val logger = Logger(Logger.Companion.config, "PromotionPreparation")
                `PromotionPreparationFailureLogger$$ExternalSyntheticLambda0`(logger, 0)
            }

            13 -> ConcurrentHashMap<Any, Any>(16)
            else -> MutableScatterSet<Any>()
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Events {
            // Each call starts from a new, empty BitSet, so builders never share state.
            return Events(BitSet(), 12)
        }

        @JvmStatic
        internal fun report(
            pool: Pool,
            failure: PromotionPreparationFailure,
            context: PromotionPreparationContext,
        ) {
            val originalPriceOfferingId = context.originalPriceOfferingId
            (pool.pool as `PromotionPreparationFailureLogger$$ExternalSyntheticLambda0`).invoke(
                PromotionPreparationException(
                    "Promotion preparation failed; " +
                        "stage=" +
                        failure.stage +
                        "; cause=" +
                        failure.description +
                        "; assignmentId=" +
                        context.assignmentId +
                        "; type=" +
                        context.type +
                        "; offeringId=" +
                        context.offeringId +
                        "; originalPriceOfferingId=" +
                        (originalPriceOfferingId ?: "<none>"),
                    null,
                ),
            )
        }
    }

    /**
     * The result must be a PaywallResult and pool a RevenueCatPaywallFragment. Any other type
     * throws before the state check runs.
     */
    override fun onActivityResult(result: Any?) {
        val paywallResult = result as PaywallResult
        val viewModel: RevenueCatPaywallViewModel = (this.pool as RevenueCatPaywallFragment).getViewModel()
        // Only a result the view model is waiting for is handled.
        if (viewModel.state.value != RevenueCatPaywallState.AwaitingResult) {
            return
        }
        // Only a purchase, or a restore that brings back an active entitlement, calls
        // activate(true). Every other outcome calls finish, and each outcome writes one info log
        // line first.
        when (paywallResult) {
            is PaywallResult.Purchased -> {
                viewModel.logger.i { "Paywall completed result=purchased" }
                viewModel.activate(true)
            }

            is PaywallResult.Restored -> {
                // The result counts as active when at least one entitlement is active. A restore
                // that finds none ends the flow without activating anything.
                val active = !paywallResult.customerInfo.entitlements.active.isEmpty()
                viewModel.logger.i { "Paywall completed result=restored active=$active" }
                if (active) {
                    viewModel.activate(true)
                } else {
                    viewModel.finish()
                }
            }

            PaywallResult.Cancelled -> {
                viewModel.logger.i { "Paywall completed result=cancelled" }
                viewModel.finish()
            }

            is PaywallResult.Error -> {
                viewModel.logger.i { "Paywall completed result=error code=" + paywallResult.error.code }
                viewModel.finish()
            }
        }
    }

    override fun adapt(call: OkHttpCall): Any {
        // The future is returned before the call completes. The Events callback passed to enqueue
        // receives the future, so the response reaches it asynchronously.
        val completableFuture = CompletableFutureCallAdapterFactory.CallCancelCompletableFuture(call)
        call.enqueue(Events(completableFuture, 14))
        return completableFuture
    }

    /**
     * Names are percent-encoded with spaces as %20, and values use + for spaces. So name "a b"
     * becomes "a%20b" while value "a b" becomes "a+b" before reaching the builder.
     */
    fun append(name: String, keys: String) {
        (this.pool as ParametersBuilderImpl).append(
            name.encodeURLParameter(spaceToPlus = false),
            keys.encodeURLParameter(spaceToPlus = true),
        )
    }

    /**
     * Each value is encoded the same way as in append, and then all of them are appended under the
     * single encoded name.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val encodedName = name.encodeURLParameter(spaceToPlus = false)
        val encodedValues = values.map { it.encodeURLParameter(spaceToPlus = true) }
        (this.pool as ParametersBuilderImpl).appendAll(encodedName, encodedValues)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Entries are read from a decoded view of the encoded builder, so callers get back the
        // plain names and values they appended.
        return (SetsKt.decodeParameters(this.pool as ParametersBuilderImpl) as StringValuesImpl).entries()
    }

    // Shifts each coordinate by the offset held in pool.
    override fun filter(seq: CoordinateArraySequence, i: Int) {
        // Only ordinates 0 and 1 (x and y) change, and any further ordinate is left as is. With
        // offset (2, -1), the point (10, 5) becomes (12, 4).
        val ordinate = seq.getOrdinate(i, 0)
        val offset = this.pool as Coordinate
        val x = ordinate + offset.x
        val y = seq.getOrdinate(i, 1) + offset.y
        seq.setOrdinate(i, 0, x)
        seq.setOrdinate(i, 1, y)
    }

    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        // Each call opens a new stream on the file, and the caller owns closing the returned
        // channel. A missing or unreadable file throws FileNotFoundException.
        return FileInputStream(this.pool as File).getChannel()
    }

    // Marks a delivered or renotifying conversation as opened.
    fun invoke(conversation: Conversation) {
        // Any other status, including null, sends nothing.
        if (listOf("delivered", "renotifying").contains(conversation.notificationStatus)) {
            val repository = this.pool as ConversationRepository
            val id = conversation.id
            val interactions = arrayOf("opened")
            val api = repository.api
            // The body carries the user identity and the "opened" interaction. addSecureHash runs
            // before serialization so its additions are included in the JSON.
            val body = HashMap<String, Any?>()
            body["user"] = api.userIdentity.toMap()
            body["interactions"] = interactions
            api.addSecureHash(body)
            val messengerApi = api.messengerApi
            val companion: RequestBody.Companion = RequestBody.Companion_2
            val json = `Level$EnumUnboxingLocalUtility`.m(body)
            // The request is enqueued with the Api's empty callback, so neither success nor
            // failure is acted on here.
            messengerApi.recordInteractions(
                id,
                `Level$EnumUnboxingLocalUtility`.m(
                    MediaType.Companion,
                    "application/json; charset=utf-8",
                    companion,
                    json,
                ),
            ).enqueue(api.emptyCallback)
        }
    }

    /**
     * Returning false makes the filter visit every coordinate of the sequence.
     */
    override fun isDone(): Boolean {
        return false
    }

    /**
     * Returning true tells JTS the coordinates were edited, so the geometry drops cached values
     * such as its envelope after the shift.
     */
    override fun isGeometryChanged(): Boolean {
        return true
    }

    fun newBuilder(): Events {
        // The clone keeps later changes in the new builder from affecting this instance's BitSet.
        return Events((this.pool as BitSet).clone() as BitSet, 12)
    }

    override fun onDelete(feedItem: String) {
        // Tag 5 means pool is a RideDetailsFragment, and any other tag is treated as a
        // FeedPostDetailFragment. Both paths only ask for confirmation, and deletion runs from the
        // positive button callback with the feedItem id.
        when (this.classId.toInt()) {
            5 -> {
                val fragment = this.pool as RideDetailsFragment
                MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setMessage(fragment.getString(R.string.delete_comment_message))
                    .setPositiveButton(
                        R.string.delete,
                        `RideDetailsFragment$$ExternalSyntheticLambda18`(fragment, feedItem, 1),
                    )
                    .setNeutralButton(R.string.cancel, null)
                    .show()
            }

            else -> {
                val fragment = this.pool as FeedPostDetailFragment
                MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setMessage(fragment.getString(R.string.delete_comment_message))
                    .setPositiveButton(
                        R.string.delete,
                        `FeedPostDetailFragment$$ExternalSyntheticLambda12`(fragment, feedItem, 1),
                    )
                    .setNeutralButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * Always returns false without touching the image.
     */
    override fun onDeleteImageClick(imageUrl: String?, continuation: `NavigationSession$1`?): Any {
        return false
    }

    /**
     * onError and onSuccess run the same runnable, so the image request's outcome makes no
     * difference here.
     */
    override fun onError() {
        (this.pool as `EdgeToEdge$$ExternalSyntheticLambda0`).run()
    }

    /**
     * Passes the click on unchanged to the listener stored in pool.
     */
    override fun onImageClick(
        view: View?,
        imageUrl: String,
        onlyDeletable: Boolean,
    ) {
        (this.pool as ImageLibraryAdapter.ImageClickListener).onImageClick(view, imageUrl, onlyDeletable)
    }

    override fun onImageClicked(
        messageID: String,
        url: String,
        view: View,
    ) {
        // An empty url is ignored, so LinkOpener is only called with some text to open.
        if (!TextUtils.isEmpty(url)) {
            LinkOpener.handleUrl(url, view.context, this.pool as Api, false)
        }
    }

    override fun onReport(feedItem: String) {
        // Tag 5 launches the block-user coroutine in the scope of the fragment's view lifecycle
        // owner, whose initialize$1 is called before its registry is read. Other tags use the
        // fragment's own lifecycle registry.
        when (this.classId.toInt()) {
            5 -> {
                val fragment = this.pool as RideDetailsFragment
                val viewLifecycleOwner: FragmentViewLifecycleOwner = fragment.getViewLifecycleOwner()
                viewLifecycleOwner.`initialize$1`()
                AwaitKt.`launch$default`(
                    ViewModelKt.getCoroutineScope(viewLifecycleOwner.mLifecycleRegistry),
                    null,
                    null,
                    `RideDetailsFragment$blockUser$1`(fragment, feedItem, null, 1),
                    3,
                )
            }

            else -> {
                val fragment = this.pool as FeedPostDetailFragment
                AwaitKt.`launch$default`(
                    ViewModelKt.getCoroutineScope(fragment.mLifecycleRegistry),
                    null,
                    null,
                    `FeedPostDetailFragment$blockUser$1`(fragment, feedItem, null, 1),
                    3,
                )
            }
        }
    }

    override fun onSuccess() {
        (this.pool as `EdgeToEdge$$ExternalSyntheticLambda0`).run()
    }

    /**
     * pool must hold the response Type this adapter was created for.
     */
    override fun responseType(): Type {
        return this.pool as Type
    }

    override fun rotation(): Flow<Float> {
        // The flow is cold: each collector runs the callback block again with this instance.
        return StateFlowKt.callbackFlow(`FlowKt__DelayKt$sample$2$1$2`(this, null, 15))
    }

    /**
     * The dialog shows the competition title above an inflated ItemUrlBinding view. The OK
     * callback receives that binding and the competition, and cancel runs its own callback.
     */
    override fun signIn(competition: Competition) {
        val fragment = this.pool as GamesFragment
        val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
        builder.setTitle(competition.title)
        val binding = ItemUrlBinding.inflate(LayoutInflater.from(builder.context))
        builder.setView(binding.rootView as ConstraintLayout)
        builder.setPositiveButton(
            R.string.ok,
            `GamesFragment$$ExternalSyntheticLambda19`(fragment, binding, competition, 0),
        )
        builder.setNegativeButton(R.string.cancel, `VersionUtils$$ExternalSyntheticLambda3`(1))
        builder.show()
    }

    /**
     * The sign-out coroutine runs in the view lifecycle owner's scope, after initialize$1 is
     * called on that owner.
     */
    override fun signOut(id: String) {
        val fragment = this.pool as GamesFragment
        val viewLifecycleOwner: FragmentViewLifecycleOwner = fragment.getViewLifecycleOwner()
        viewLifecycleOwner.`initialize$1`()
        AwaitKt.`launch$default`(
            ViewModelKt.getCoroutineScope(viewLifecycleOwner.mLifecycleRegistry),
            null,
            null,
            `NavigationSession$1`(fragment, id, null, 23),
            3,
        )
    }
}
