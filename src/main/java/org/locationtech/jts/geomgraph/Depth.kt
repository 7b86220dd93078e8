/*
 * Depth keeps one untyped value in its depth field and reaches it through many unrelated callback
 * interfaces: menu selection, Firebase sync-tree visits, Mapbox viewport and tile-store observers,
 * Coil image targets, Retrofit callbacks, Ktor content matching and JSON output to an okio sink.
 * Each constructor sets classId and usually stores the object that later calls act on. Each method
 * casts depth to the one type it needs and forwards the work to it. An instance therefore works
 * only through the methods whose cast matches what was stored: writeQuoted needs a BufferedSink,
 * while add needs a table of IntArray rows.
 */
package org.locationtech.jts.geomgraph

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavHostController
import coil3.BitmapImage
import coil3.Image
import coil3.target.Target
import coil3.util.IntPair
import com.airbnb.lottie.L
import com.google.android.datatransport.cct.`CctTransportBackend$$ExternalSyntheticLambda0`
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.appupdate.zzi
import com.google.android.play.core.appupdate.zzt
import com.google.android.play.integrity.internal.ak
import com.google.firebase.analytics.connector.internal.zzd
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.`CrashlyticsController$2`
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform
import com.google.firebase.database.`Query$1`
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.SyncPoint
import com.google.firebase.database.core.SyncTree
import com.google.firebase.database.core.utilities.ImmutableTree
import com.google.zxing.oned.UPCAWriter
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStoreObserver
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.compose.animation.viewport.`GenericViewportTransition$run$1`
import com.mapbox.maps.plugin.viewport.`ViewportPluginImpl$$ExternalSyntheticLambda1`
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.TrackingSessionRequest
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.mapobject.`FeedMapObjectDetailFragment$$ExternalSyntheticLambda13`
import com.cyrolix.bikeapp.ui.main.feed.mapobject.`FeedMapObjectDetailFragment$blockUser$1`
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.places.`AllPlacesFragment$$ExternalSyntheticLambda0`
import io.ktor.events.Events
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.MarkwonVisitor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.BitSet
import java.util.HashMap
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import kotlinx.serialization.json.internal.InternalJsonWriter
import okio.BufferedSink
import okio.source
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.CompletableFutureCallAdapterFactory
import retrofit2.Response
import tech.bralafen.navigation.android.utils.DistanceFormatter
import timber.log.Timber

class Depth : MenuBuilder.Callback, zzaf, ak, ImmutableTree.TreeVisitor<SyncPoint, Void>, ViewportTransition,
    Target, TileStoreObserver, CommentAdapter.CommentOptionsListener, ContentTypeMatcher, InternalJsonWriter,
    Callback<Any?> {

    // Selects which of the merged behaviours this instance stands for (used by toString)
    @JvmField
    val classId: Int

    /**
     * Public and mutable, and left null by the classId-only constructor until something assigns
     * it.
     */
    @JvmField
    var depth: Any? = null

    /**
     * The default instance starts with an empty HashMap, which is the form that on() writes
     * visitor registrations into.
     */
    constructor() {
        classId = 20
        depth = HashMap<Any?, Any?>()
    }

    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * Registration happens inside the constructor after depth is set, so the listener built around
     * this instance already sees the query object.
     */
    constructor(sdk: AppMeasurementSdk, depth: `Query$1`) {
        classId = 5
        this.depth = depth
        val listener = zzd(this, 1)
        sdk.zza.zzf(listener)
    }

    /**
     * Keeps the writer's own BitSet rather than a copy, so later changes through either object are
     * shared; newBuilder is where a copy is made.
     */
    constructor(writer: UPCAWriter) {
        classId = 22
        depth = writer.subWriter as BitSet
    }

    /**
     * In the shown code classId only affects toString, where 0 selects the depth-table format.
     */
    constructor(depth: Any?, classId: Int) {
        this.classId = classId
        this.depth = depth
    }

    constructor(depth: DistanceFormatter) {
        classId = 18
        this.depth = depth
    }

    override fun a(): Any? = depth

    /**
     * Reads columns 1 and 2 of rows 0 and 1, so depth needs at least two rows of three ints.
     * Example: a cell at -1 that gets loc 0 becomes 1, and a second loc 0 makes it 2. Loc 2 turns
     * -1 into 0 and leaves any other value unchanged, and every other location leaves the cell
     * alone.
     */
    fun add(lbl: Events) {
        val depth = this.depth as Array<IntArray>
        for (i in 0..<2)
            for (j in 1..2) {
                val loc: Int = lbl.getLocation(i, j)
                // location 0 is interior (adds one), 2 is exterior (adds nothing); -1 marks an unset depth
                if (loc == 2 || loc == 0) {
                    if (depth[i][j] == -1)
                        depth[i][j] = if (loc == 0) 1 else 0
                    else
                        depth[i][j] += if (loc == 0) 1 else 0
                }
            }
    }

    /**
     * The stored ContentType is the pattern, and the argument is tested against it.
     */
    override fun contains(type: ContentType): Boolean {
        return type.match(depth as ContentType)
    }

    /**
     * Copies the BitSet so that the new writer can change without affecting this one.
     */
    fun newBuilder(): UPCAWriter {
        return UPCAWriter((depth as BitSet).clone() as BitSet)
    }

    /**
     * A second call with the same class replaces the earlier visitor.
     */
    fun on(c: Class<*>, visitor: MarkwonVisitor.NodeVisitor<*>) {
        (depth as HashMap<Any?, Any?>)[c] = visitor
    }

    /**
     * Asks for confirmation first; the positive-button action gets the fragment and comment id,
     * and Cancel has no listener of its own.
     */
    override fun onDelete(id: String) {
        val depth = this.depth as FeedMapObjectDetailFragment
        val builder = MaterialAlertDialogBuilder(depth.requireContext(), 0)
        val string = depth.getString(R.string.delete_comment_message)
        builder.setMessage(string)
        val builder1 = builder.setPositiveButton(
            R.string.delete,
            `FeedMapObjectDetailFragment$$ExternalSyntheticLambda13`(depth, id, 1)
        )
        builder1.setNeutralButton(R.string.cancel, null)
        builder1.show()
    }

    override fun onError(image: Image?) {}

    /**
     * Completes the pending future exceptionally so that anything waiting on it sees the call's
     * error; onResponse is the success counterpart.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        (depth as CompletableFutureCallAdapterFactory.CallCancelCompletableFuture<Response<Any?>>)
            .completeExceptionally(e)
    }

    /**
     * Takes the NavHostController out of the view's selected listener and passes it with the item
     * to L.onNavDestinationSelected; with no listener set, nothing happens.
     */
    override fun onMenuItemSelected(builder: MenuBuilder, item: MenuItem): Boolean {
        val selectedListener = (depth as BottomNavigationView).selectedListener
        if (selectedListener != null) {
            val controller =
                (selectedListener as `AllPlacesFragment$$ExternalSyntheticLambda0`).`f$0` as NavHostController
            try {
                L.onNavDestinationSelected(item, controller)
            } catch (e: IndexOutOfBoundsException) {
                Timber.Forest.w(e)
            }
        }
        // Reports the item as not handled in every case.
        return false
    }

    override fun onMenuModeChange(builder: MenuBuilder) {}

    /**
     * Stops listening for queries under each visited sync point. On a non-root path with a
     * complete view, only that view's query is stopped; otherwise each query view of the point is
     * stopped one by one. At the root path the else branch runs even when a complete view exists.
     * It returns null, so the accumulator stays null.
     */
    override fun onNodeValue(path: Path, point: SyncPoint, accum: Void?): Void? {
        val depth = this.depth as SyncTree
        val listenProvider = depth.listenProvider
        if (!path.isEmpty() && point.hasCompleteView()) {
            val query = point.completeView.query
            val spec = SyncTree.queryForListening(query)
            depth.tagForQuery(query)
            listenProvider.stopListening(spec)
        } else {
            for (view in point.queryViews) {
                val query = view.query
                val spec = SyncTree.queryForListening(query)
                depth.tagForQuery(query)
                listenProvider.stopListening(spec)
            }
        }
        return null
    }

    /**
     * Geometry changes and removals both push a Unit signal into the producer without suspending,
     * and trySend's result is ignored; load progress, finish and metadata events send nothing.
     */
    override fun onRegionGeometryChanged(id: String, geometry: Geometry) {
        (depth as ProducerScope<Unit>).trySend(Unit)
    }

    override fun onRegionLoadFinished(id: String, region: Expected<TileRegionError, TileRegion>) {}

    override fun onRegionLoadProgress(id: String, progress: TileRegionLoadProgress) {}

    override fun onRegionMetadataChanged(id: String, value: Value) {}

    override fun onRegionRemoved(id: String) {
        (depth as ProducerScope<Unit>).trySend(Unit)
    }

    /**
     * The block-user coroutine runs in the fragment's lifecycle scope, so it is cancelled when
     * that lifecycle is destroyed.
     */
    override fun onReport(id: String) {
        val depth = this.depth as FeedMapObjectDetailFragment
        depth.lifecycle.coroutineScope.launch(
            block = `FeedMapObjectDetailFragment$blockUser$1`(depth, id, null, 1) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (depth as CompletableFutureCallAdapterFactory.CallCancelCompletableFuture<Response<Any?>>)
            .complete(response)
    }

    override fun onStart(image: Image?) {}

    override fun onSuccess(image: Image) {
        val width = image.width
        val height = image.height
        val isBitmapImage = image is BitmapImage
        // Non-bitmap images, and bitmaps with a null config, fall back to ARGB_8888.
        var config: Bitmap.Config? = if (isBitmapImage) (image as BitmapImage).bitmap.config else null
        if (config == null) {
            config = Bitmap.Config.ARGB_8888
        }
        var bitmap: Bitmap
        // The image's own bitmap is reused only when its size and config already match; otherwise
        // the image is drawn onto a new bitmap.
        if (image is BitmapImage && image.bitmap.width == width && image.bitmap.height == height
            && image.bitmap.config == config
        ) {
            bitmap = image.bitmap
        } else {
            bitmap = Bitmap.createBitmap(width, height, config)
            image.draw(Canvas(bitmap))
        }
        // Downscale so that neither side exceeds 1600 px, keeping the aspect ratio
        val width1 = bitmap.width
        val height1 = bitmap.height
        var scaledWidth = 1600
        // Example: 3200x2000 has aspect 1.6, giving 1600x1000, and 1000x4000 has aspect 0.25,
        // giving 400x1600. A square 2000x2000 takes the else branch and becomes 1600x1600.
        if (width1 > 1600 || height1 > 1600) {
            val aspect = width1.toDouble() / height1
            val scaledHeight: Int
            if (width1 > height1) {
                scaledHeight = (1600.0 / aspect).toInt()
            } else {
                scaledWidth = (1600.0 * aspect).toInt()
                scaledHeight = 1600
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        }
        // Re-encodes as JPEG at quality 90 in memory, then copies the bytes into the stored sink;
        // use closes both streams.
        val bytes = ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.toByteArray()
        }
        ByteArrayInputStream(bytes).source().use { source ->
            (depth as BufferedSink).writeAll(source)
        }
    }

    fun onUncaughtException(request: TrackingSessionRequest, thread: Thread, e: Throwable) {
        val depth = this.depth as CrashlyticsController
        // Locks on the controller so that crashes on several threads are handled one at a time.
        synchronized(depth) {
            val s = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            IntPair.notifyCrashOccurred()
            val currentTimeMillis = System.currentTimeMillis()
            val common: CrashlyticsWorker = depth.crashlyticsWorkers.common
            val callable = `CrashlyticsController$2`(depth, currentTimeMillis, e, thread, request)
            // Swaps tail under tailLock so that concurrent appends keep their order, and the crash
            // work runs after any task already queued on the common worker.
            val task = synchronized(common.tailLock) {
                common.tail = common.tail.continueWithTask(
                    common.executor,
                    `CctTransportBackend$$ExternalSyntheticLambda0`(callable, 21)
                )
                common.tail
            }
            try {
                // Blocks the crashing thread until that task ends, even on the main thread; a
                // timeout or any other exception is logged and swallowed so the handler still
                // returns.
                Utils.awaitEvenIfOnMainThread(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex)
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(obj: JSONObject): Settings {
        // A missing or non-integer settings_version makes getInt throw JSONException to the
        // caller.
        val version = obj.getInt("settings_version")
        val transform: SettingsJsonTransform
        // Only version 3 uses BlockHandlerDef(5); any other version is logged and uses
        // okio.Path.Companion(5) as the transform.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = okio.Path.Companion(5)
        } else {
            transform = BlockHandlerDef(5)
        }
        return transform.buildFromJson(depth as BlockHandlerDef, obj)
    }

    /**
     * Depends on the observer setting ref.element before observeDataSource returns; if it is still
     * null, throwUninitializedPropertyAccessException fails with the name cancelable.
     */
    override fun run(state: ViewportState, lambda: `ViewportPluginImpl$$ExternalSyntheticLambda1`): Cancelable {
        val ref = Ref.ObjectRef<Any?>()
        state.observeDataSource(`GenericViewportTransition$run$1`(ref, this, lambda))
        val element = ref.element
        if (element == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelable")
        }
        return element as Cancelable
    }

    /**
     * Only classId 0 prints the depth table. Example: rows [-1,1,0] and [-1,2,-1] print A: 1,0 B:
     * 2,-1, and column 0 is never shown.
     */
    override fun toString(): String =
        when (classId) {
            0 -> {
                val depth = this.depth as Array<IntArray>
                "A: ${depth[0][1]},${depth[0][2]} B: ${depth[1][1]},${depth[1][2]}"
            }
            else -> super.toString()
        }

    /**
     * Text goes straight to the stored sink as UTF-8, with no quoting or escaping.
     */
    override fun write(text: String) {
        (depth as BufferedSink).writeUtf8(text)
    }

    override fun writeChar(c: Char) {
        (depth as BufferedSink).writeUtf8CodePoint(c.code)
    }

    /**
     * Longs are written as unquoted decimal text through write.
     */
    override fun writeLong(value: Long) {
        write(value.toString())
    }

    /**
     * Wraps the text in double quotes, code point 34, and copies each unescaped run in a single
     * call. Example: if only index 1 has an ESCAPE_STRINGS entry, it writes text[0..1), then the
     * entry, and text[2..) after the loop. Characters whose code is at or beyond the table size
     * are never escaped.
     */
    override fun writeQuoted(text: String) {
        val depth = this.depth as BufferedSink
        depth.writeUtf8CodePoint(34)
        val length = text.length
        var lastPos = 0
        for (i in 0..<length) {
            val charAt = text[i]
            val escapes = ESCAPE_STRINGS
            if (charAt.code < escapes.size && escapes[charAt.code] != null) {
                depth.writeUtf8(text, lastPos, i)
                val escape = escapes[charAt.code]!!
                depth.writeUtf8(escape, 0, escape.length)
                lastPos = i + 1
            }
        }
        depth.writeUtf8(text, lastPos, text.length)
        depth.writeUtf8CodePoint(34)
    }

    /**
     * Needs a UPCAWriter in depth whose subWriter is a zzi, and builds a zzt from that zzi's
     * Context.
     */
    override fun zza(): Any {
        val context: Context = ((depth as UPCAWriter).subWriter as zzi).zza
        return zzt(context)
    }

    companion object {

        /**
         * Starts a writer with an empty BitSet, whereas newBuilder copies an existing one.
         */
        @JvmStatic
        fun builder(): UPCAWriter {
            return UPCAWriter(BitSet())
        }
    }
}
