/*
 * Label is one class that plays many unrelated roles, and the constructor's classId together with
 * whatever is stored in elt decides which role an instance plays. With classId 0, elt holds two
 * UPCAWriter sides, A and B, whose subWriter int arrays keep location codes that get, set, merge
 * and print use. With classId 4, elt is a CountDownLatch that is released by task success, failure
 * or cancel. With classId 13, it is a map from plan id to list. In the other roles, elt holds the
 * object a callback forwards to: a fragment, a slide, a Repo, a Path, a continuation, a Type or a
 * Crashlytics handler.
 */
package org.locationtech.jts.geomgraph

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelKt
import androidx.navigation.NavDirections
import coil3.util.ContextsKt
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.`CrashlyticsCore$$ExternalSyntheticLambda4`
import com.google.firebase.crashlytics.internal.common.`CrashlyticsCore$$ExternalSyntheticLambda6`
import com.google.firebase.database.`Query$1`
import com.google.firebase.database.connection.PersistentConnectionImpl.OutstandingListen
import com.google.firebase.database.connection.PersistentConnectionImpl.QuerySpec
import com.google.firebase.database.core.CompoundWrite
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.Repo
import com.google.firebase.database.core.SyncTree.ListenProvider
import com.google.firebase.database.core.Tag
import com.google.firebase.database.core.WriteTree
import com.google.firebase.database.core.utilities.ImmutableTree.TreeVisitor
import com.google.firebase.database.core.view.QuerySpec as ViewQuerySpec
import com.google.firebase.database.snapshot.Node
import com.google.zxing.oned.UPCAWriter
import com.cyrolix.bikeapp.MainGraphDirections.ActionFeedMapObjectDetail
import com.cyrolix.bikeapp.MainGraphDirections.ActionFeedPostDetail
import com.cyrolix.bikeapp.MainGraphDirections.ActionFeedTrackDetail
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.user.InviteModel
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.location.`NavigationSession$1`
import com.cyrolix.bikeapp.ops.`VersionUtils$$ExternalSyntheticLambda3`
import com.cyrolix.bikeapp.ui.games.`GamesFragment$$ExternalSyntheticLambda21`
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter.CompetitionListener
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.intro.slides.InvitedSlide
import com.cyrolix.bikeapp.ui.main.feed.FeedItemPagingDataAdapter.FeedItemListener
import com.cyrolix.bikeapp.ui.main.feed.`FeedItemPagingDataAdapter$FeedViewHolder$onLikeClick$1`
import com.cyrolix.bikeapp.ui.main.feed.FeedLocalFragment
import io.ktor.http.QueryKt
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.format.parser.NumberConsumptionError
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture
import retrofit2.HttpException
import retrofit2.OkHttpCall
import retrofit2.Response
import timber.log.Timber

/**
 * Each interface method casts elt to the type it needs, so it only works on an instance built for
 * that role; any other instance fails with ClassCastException.
 */
class Label : AnalyticsEventReceiver, BreadcrumbSource, TreeVisitor<Any?, Any?>, ListenProvider, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, CompetitionListener, Callback<Any?>, FeedItemListener, OnCompleteListener<Any?>, NumberConsumptionError, CallAdapter<Any?, Any?> {
    // Selects which of the roles below this instance plays.
    @JvmField
    val classId: Int

    /**
     * Holds the role's state; the (classId, flag) and (flag) constructors leave it null.
     */
    @JvmField
    var elt: Any? = null

    /**
     * Ids 4 and 13 get their own state; any other id, 0 included, gets the two-sided writer array.
     */
    constructor(classId: Int) {
        this.classId = classId
        when (classId) {
            4 -> elt = CountDownLatch(1)
            13 -> elt = HashMap<String, Any?>()
            else -> elt = arrayOf(UPCAWriter(-1, 12), UPCAWriter(-1, 12))
        }
    }

    /**
     * Builds a classId-0 label and puts location into slot 0 of side index (0 for A, 1 for B),
     * leaving the other side as new.
     */
    constructor(index: Int, location: Int) {
        classId = 0
        val writers = arrayOf(UPCAWriter(-1, 12), UPCAWriter(-1, 12))
        elt = writers
        (writers[index].subWriter as IntArray)[0] = location
    }

    constructor(classId: Int, flag: Boolean) {
        this.classId = classId
    }

    constructor(elt: Any?, classId: Int) {
        this.classId = classId
        this.elt = elt
    }

    /**
     * Copies each side through UPCAWriter's copy constructor, so the new label and the source each
     * own their own writers.
     */
    constructor(label: Label) {
        classId = 0
        val other = label.elt as Array<UPCAWriter>
        elt = arrayOf(UPCAWriter(other[0]), UPCAWriter(other[1]))
    }

    constructor(flag: Boolean) {
        classId = 0
    }

    /**
     * Returns the future right away. The Depth callback that is enqueued on the call later
     * completes it, and the future is built on the call so it can cancel it.
     */
    override fun adapt(call: OkHttpCall<Any?>): Any {
        val future = CallCancelCompletableFuture<Any?>(call)
        call.enqueue(Depth(future, 18))
        return future
    }

    /**
     * Forwards to the fragment stored in elt; revertUpvote below works the same way.
     */
    override fun doUpvote(item: FeedItem, continuation: `FeedItemPagingDataAdapter$FeedViewHolder$onLikeClick$1`): Any? {
        return FeedLocalFragment.`_access$doUpvote`(elt as FeedLocalFragment, item, continuation)
    }

    /**
     * Quotes the current elt; used when a value would be overwritten.
     */
    override fun errorMessage(): String {
        return "attempted to overwrite the existing value '" + elt + '\''
    }

    /**
     * On a miss, it stores a new empty ArrayList under planId before returning it. Later calls
     * with the same id get the same instance, so what callers add to it persists in the map.
     */
    fun get(planId: String): List<Any?> {
        val hashMap = elt as HashMap<String, Any?>
        var any = hashMap[planId]
        if (any == null) {
            val arrayList = ArrayList<Any?>()
            any = arrayList
            hashMap[planId] = arrayList
        }
        return any as List<Any?>
    }

    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Reads slot 0 of a side and gives -1 when that side's array is empty.
     */
    fun getLocation(index: Int): Int {
        return ((elt as Array<UPCAWriter>)[index].subWriter as IntArray).firstOrNull() ?: -1
    }

    /**
     * Returns -1 instead of throwing when position is past the end; for example, position 2 on a
     * one-slot side gives -1.
     */
    fun getLocation(index: Int, position: Int): Int {
        val locations = (elt as Array<UPCAWriter>)[index].subWriter as IntArray
        return if (position < locations.size) {
            locations[position]
        } else -1
    }

    /**
     * True as soon as either side holds more than one slot, whatever the values in them.
     */
    fun isArea(): Boolean {
        val writers = elt as Array<UPCAWriter>
        return (writers[0].subWriter as IntArray).size > 1 || (writers[1].subWriter as IntArray).size > 1
    }

    /**
     * Merges side by side. A missing side here is filled with a copy of the other label's side.
     * Otherwise, if the other side is longer, this side is widened to three slots, keeping slot 0
     * and setting the rest to -1. Each -1 slot then takes the other side's value at the same index
     * when one exists. For example, [1] merged with [0,2,1] becomes [1,-1,-1] and then [1,2,1];
     * slot 0 keeps 1 because it was not -1.
     */
    fun merge(label: Label) {
        for (i in 0 until 2) {
            val writers = elt as Array<UPCAWriter?>
            val writer = writers[i]
            val writer2 = (label.elt as Array<UPCAWriter?>)[i]
            if (writer == null && writer2 != null) {
                writers[i] = UPCAWriter(writer2)
            } else {
                if ((writer2!!.subWriter as IntArray).size > (writer!!.subWriter as IntArray).size) {
                    writer.subWriter = intArrayOf((writer.subWriter as IntArray)[0], -1, -1)
                }
                val locations = writer.subWriter as IntArray
                for (j in locations.indices) {
                    if (locations[j] == -1) {
                        val otherLocations = writer2.subWriter as IntArray
                        if (j < otherLocations.size) {
                            locations[j] = otherLocations[j]
                        }
                    }
                }
            }
        }
    }

    /**
     * With onSuccess and onFailure, any outcome of the task releases the single-count latch, so a
     * thread waiting on it wakes up once.
     */
    override fun onCanceled() {
        (elt as CountDownLatch).countDown()
    }

    /**
     * The continuation always resumes normally with a Boolean. A failed task is logged and turned
     * into false, not into an exception.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = elt as CancellableContinuationImpl<Boolean>
        if (task.isSuccessful) {
            Timber.Forest.i("signInAnonymously success")
            continuation.resumeWith(Result.success(true))
        } else {
            Timber.Forest.e(task.exception, "signInAnonymously failure", arrayOfNulls<Any>(0))
            continuation.resumeWith(Result.success(false))
        }
    }

    /**
     * Does nothing until registerBreadcrumbHandler has stored a handler in elt.
     */
    override fun onEvent(bundle: Bundle, name: String) {
        val handler = elt as `CrashlyticsCore$$ExternalSyntheticLambda6`?
        if (handler != null) {
            try {
                // The event is written as JSON and prefixed with $A$: to form the breadcrumb text.
                val breadcrumb = "\$A\$:" + serializeEvent(bundle, name)
                val core = handler.`f$0`
                // The timestamp is measured from the core's start time, not from the epoch.
                val timestamp = System.currentTimeMillis() - core.startTime
                // The breadcrumb is handed to the common worker, so the event callback does not
                // block on recording it.
                core.crashlyticsWorkers.common.submit(`CrashlyticsCore$$ExternalSyntheticLambda4`(core, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                // An event that cannot be serialized is dropped with a warning rather than passed
                // on.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onFailure(e: Exception) {
        (elt as CountDownLatch).countDown()
    }

    /**
     * A failed invite request is only logged at debug, and the slide text stays unchanged.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Timber.Forest.d(t)
    }

    /**
     * Chooses a destination from the item's subtype and opens it on the full-screen nav
     * controller.
     */
    override fun onItemClick(view: View, feedItem: FeedItem) {
        val controller = QueryKt.findFullscreenNavController(elt as FeedLocalFragment)
        val directions: NavDirections
        if (feedItem is FeedItem.Post) {
            directions = ActionFeedPostDetail(feedItem)
        } else if (feedItem is FeedItem.Track) {
            directions = ActionFeedTrackDetail(feedItem)
        } else if (feedItem !is FeedItem.MapObject) {
            // Unknown items are ignored quietly; any other subtype throws.
            if (feedItem !is FeedItem.Unknown) {
                throw HttpException()
            }
            return
        } else {
            directions = ActionFeedMapObjectDetail(feedItem)
        }
        controller.navigate(directions)
    }

    /**
     * When used as a tree visitor, it adds each node at elt joined with the visited relative path.
     * The CompoundWrite that addWrite returns becomes the accumulator for the next node.
     */
    override fun onNodeValue(path: Path, value: Any?, accumulator: Any?): Any? {
        return (accumulator as CompoundWrite).addWrite((elt as Path).child(path), value as Node)
    }

    /**
     * Fills in the inviter's nickname only when the HTTP response succeeded and its body parsed to
     * a non-null InviteModel.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val slide = elt as InvitedSlide
        val inviteModel = response.body as InviteModel?
        if (response.rawResponse.isSuccessful && inviteModel != null) {
            val binding = slide._binding!!
            (binding.timestamp as TextView).setText(slide.getString(R.string.intro_invited_text, inviteModel.inviter.nickname))
        }
    }

    override fun onSuccess(result: Any?) {
        (elt as CountDownLatch).countDown()
    }

    /**
     * Replaces any handler stored before, so only the last registered one gets events; level 3 is
     * Log.DEBUG.
     */
    override fun registerBreadcrumbHandler(handler: `CrashlyticsCore$$ExternalSyntheticLambda6`) {
        elt = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * elt holds the Type this adapter reports.
     */
    override fun responseType(): Type {
        return elt as Type
    }

    override fun revertUpvote(item: FeedItem, continuation: `FeedItemPagingDataAdapter$FeedViewHolder$onLikeClick$1`): Any? {
        return FeedLocalFragment.`_access$revertUpvote`(elt as FeedLocalFragment, item, continuation)
    }

    /**
     * Sets location only in unset slots and keeps values already set; for example, [0,-1,-1] with
     * location 2 becomes [0,2,2].
     */
    fun setAllLocationsIfNull(index: Int, location: Int) {
        val locations = (elt as Array<UPCAWriter>)[index].subWriter as IntArray
        for (j in locations.indices) {
            // -1 marks an unset location
            if (locations[j] == -1) {
                locations[j] = location
            }
        }
    }

    /**
     * Writes slot 0 only; the other slots of the side are left as they are.
     */
    fun setLocation(index: Int, location: Int) {
        ((elt as Array<UPCAWriter>)[index].subWriter as IntArray)[0] = location
    }

    /**
     * Shows a dialog titled with the competition. The positive button passes the fragment, the
     * inflated view binding and the competition on to its handler.
     */
    override fun signIn(competition: Competition) {
        val fragment: Fragment = elt as CompetitionsFragment
        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
        builder.setTitle(competition.title)
        val binding = AppbarBinding.inflate(LayoutInflater.from(builder.context))
        builder.setView(binding.rootView as ConstraintLayout)
        builder.setPositiveButton(R.string.ok, `GamesFragment$$ExternalSyntheticLambda21`(fragment, binding, competition, 1))
        builder.setNegativeButton(R.string.cancel, `VersionUtils$$ExternalSyntheticLambda3`(2))
        builder.show()
    }

    /**
     * Launched in the view's lifecycle scope, so the work is cancelled if the fragment's view is
     * destroyed.
     */
    override fun signOut(id: String) {
        val fragment: Fragment = elt as CompetitionsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        ViewModelKt.getLifecycleScope(viewLifecycleOwner).launch(block = `NavigationSession$1`(fragment, id, null, 21))
    }

    /**
     * Turns the view-level spec into a connection QuerySpec from the path segments and wire
     * parameters; a null tag gives a null tag number.
     */
    override fun startListening(spec: ViewQuerySpec, tag: Tag?, writeTree: WriteTree, completionTree: WriteTree) {
        val persistentConnection = (elt as Repo).connection
        val asList = spec.path.asList()
        val wireProtocolParams = spec.params.wireProtocolParams
        var l: Long? = null
        if (tag != null) {
            l = tag.tagNumber
        }
        val callback = `Query$1`(this, false, completionTree, 22)
        val listens = persistentConnection.listens
        val querySpec = QuerySpec(asList, wireProtocolParams)
        val logger = persistentConnection.logger
        if (logger.logsDebug()) {
            logger.debug("Listening on $querySpec", null)
        }
        // A second listen on an equal QuerySpec fails this assertion.
        ContextsKt.hardAssert(!listens.containsKey(querySpec), "listen() called twice for same QuerySpec.")
        if (logger.logsDebug()) {
            logger.debug("Adding listen query: $querySpec", null)
        }
        // The listen is registered even when offline and is sent now only if a connection is up.
        val listen = OutstandingListen(callback, querySpec, l, writeTree)
        listens[querySpec] = listen
        if (persistentConnection.connected()) {
            persistentConnection.sendListen(listen)
        }
        // Runs after both the connected and the offline branch.
        persistentConnection.doIdleCheck()
    }

    /**
     * Builds the same QuerySpec key that startListening stored.
     */
    override fun stopListening(spec: ViewQuerySpec) {
        val persistentConnection = (elt as Repo).connection
        val asList = spec.path.asList()
        val wireProtocolParams = spec.params.wireProtocolParams
        val querySpec = QuerySpec(asList, wireProtocolParams)
        val logger = persistentConnection.logger
        if (logger.logsDebug()) {
            logger.debug("unlistening on $querySpec", null)
        }
        // When nothing was registered, no message is sent, but the idle check still runs.
        val listen = persistentConnection.removeListen(querySpec)
        if (listen != null) {
            val query = listen.query
            if (persistentConnection.connected()) {
                val map = HashMap<String, Any?>()
                map["p"] = ContextsKt.pathToString(query.path)
                val tag = listen.tag
                // Query parameters and tag go on the wire only for tagged listens; untagged ones
                // send just the path under p.
                if (tag != null) {
                    map["q"] = query.queryParams
                    map["t"] = tag
                }
                persistentConnection.sendSensitive("n", false, map, null)
            }
        }
        persistentConnection.doIdleCheck()
    }

    /**
     * The two-sided form prints present sides as "A:x B:y", and it gives an empty string when both
     * are null. Map labels print the map, and every other role prints the default object string.
     */
    override fun toString(): String {
        if (classId != 0) {
            return if (classId != 13) {
                super.toString()
            } else {
                (elt as HashMap<*, *>).toString()
            }
        }
        val stringBuffer = StringBuffer()
        val writers = elt as Array<UPCAWriter?>
        val writer = writers[0]
        if (writer != null) {
            stringBuffer.append("A:")
            stringBuffer.append(writer.toString())
        }
        val writer2 = writers[1]
        if (writer2 != null) {
            stringBuffer.append(" B:")
            stringBuffer.append(writer2.toString())
        }
        return stringBuffer.toString()
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, event: String): String {
            val obj = JSONObject()
            val obj2 = JSONObject()
            for (obj3 in bundle.keySet()) {
                obj2.put(obj3, bundle.get(obj3))
            }
            obj.put("name", event)
            obj.put("parameters", obj2)
            return obj.toString()
        }
    }
}
