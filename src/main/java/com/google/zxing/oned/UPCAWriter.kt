/*
 * Adapts one stored object, subWriter, to many unrelated callback, converter and writer
 * interfaces, so each method casts that single field to the type it needs and forwards the call.
 * Which methods work therefore depends on what subWriter currently holds; a method whose cast does
 * not match fails with an exception instead of acting. The field is the only shared state, and it
 * is mutable and exposed directly, so a caller may swap the delegate between calls. Only c and
 * range, which set bits in a BitSet, build state up over several calls; the other methods act in a
 * single call.
 */
package com.google.zxing.oned

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.navigation.NavDirections
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.facebook.login.PKCEUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.appupdate.zzi
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.database.core.`Repo$5`
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.mapbox.maps.`MapboxMap$$ExternalSyntheticLambda21`
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter
import com.cyrolix.bikeapp.ui.main.feed.FeedItemPagingDataAdapter
import com.cyrolix.bikeapp.ui.main.feed.UserFragment
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallFragment
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.BitSet
import java.util.EnumMap
import java.util.Optional
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.ResponseBody
import org.locationtech.jts.algorithm.RobustLineIntersector
import org.locationtech.jts.noding.NodedSegmentString
import org.locationtech.jts.noding.SegmentIntersector
import org.locationtech.jts.noding.SegmentString
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.CompletableFutureCallAdapterFactory
import retrofit2.Converter

class UPCAWriter(@JvmField var subWriter: Any?) : CancelableFontCallback.ApplyFont, zzaf, OnSuccessListener<Any?>,
    EngineFactory.Policy<Any>, AnalyticsEventLogger, Writer, ImageAddLibraryAdapter.ImageActionListener,
    FeedItemPagingDataAdapter.FeedItemListener, PaywallResultHandler, OnCompleteListener<Any?>, SegmentIntersector,
    CallAdapter<Any?, Any>, Converter<ResponseBody, Optional<Any>> {

    /**
     * Leaves subWriter null, so every method that casts it fails until the field is assigned.
     */
    constructor() : this(null)

    /**
     * Returns the future at once; the call runs asynchronously through enqueue, with a callback
     * built from that same future, so cancelling the future can reach the call.
     */
    override fun adapt(call: Call<Any?>): Any {
        val future = CompletableFutureCallAdapterFactory.CallCancelCompletableFuture(call)
        call.enqueue(`Repo$5`(future, 18))
        return future
    }

    override fun apply(typeface: Typeface) {
        val helper = subWriter as CollapsingTextHelper
        // Layout is recomputed only when that call returns true.
        if (helper.setExpandedTypefaceInternal(typeface)) {
            helper.recalculate(false)
        }
    }

    fun c(ch: Char) {
        // Marks the character's code point in the BitSet, for example 'A' sets bit 65; anything
        // above 0x7F throws.
        if (ch <= '\u007f') {
            (subWriter as BitSet).set(ch.code)
            return
        }
        throw IllegalArgumentException("Can only match ASCII characters")
    }

    @Suppress("UNCHECKED_CAST")
    fun check(checkable: Checkable) {
        // Leaves only elements equal to the argument checked; if the argument is not in the array,
        // every element ends up unchecked.
        for (other in subWriter as Array<Checkable>) {
            other.isChecked = other == checkable
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): Optional<Any> =
        Optional.ofNullable((subWriter as Converter<ResponseBody, Any>).convert(value))

    override suspend fun doUpvote(item: FeedItem): Boolean =
        (subWriter as UserFragment).doUpvote(item)

    /**
     * Encodes UPC-A contents by prefixing a zero and delegating to [subWriter].
     * The format values are the app's unboxed barcode format ids.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BitMatrix? {
        // The only format value accepted is 15. For it, a leading zero is added, so "12345678901"
        // is passed on as "012345678901", together with the value 8 and the same hints.
        if (format == 15) {
            return (subWriter as EAN8Writer).encode("0$contents", 8, hints)
        }
        throw IllegalArgumentException(
            "Can only encode UPC-A, but got " + `BarcodeFormat$EnumUnboxingLocalUtility`.`stringValueOf$1`(format)
        )
    }

    /**
     * Builds a fresh encoder context on each call from the builder's current encoders and
     * null-value setting, so later changes to the builder affect later calls.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val builder = subWriter as JsonDataEncoderBuilder
            val context = JsonValueObjectEncoderContext(
                writer, builder.objectEncoders, builder.valueEncoders,
                builder.fallbackEncoder, builder.ignoreNullValues
            )
            context.add(value)
            context.maybeUnNest()
            // The flush must come last, after maybeUnNest, so buffered output reaches the
            // StringWriter before toString reads it.
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // not expected when writing to a StringWriter
        }
        // If an IOException was swallowed, this returns whatever text had been written so far.
        return writer.toString()
    }

    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(GeneralSecurityException::class)
    override fun getInstance(): Any {
        // Providers are tried in this array order, and names that are not installed are skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var cause: Exception? = null
        // The first provider whose getInstance succeeds wins. Only the first failure is kept as
        // the cause, and if none of the names were installed, the exception is thrown with a null
        // cause.
        for (provider in providers) {
            try {
                return (subWriter as EngineWrapper<Any>).getInstance(provider)
            } catch (e: Exception) {
                if (cause == null) {
                    cause = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", cause)
    }

    /**
     * Always reports not done.
     */
    override fun isDone(): Boolean = false

    /**
     * Forwards the bundle under fixed origin and event-name strings.
     */
    override fun logEvent(bundle: Bundle) {
        (subWriter as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    override fun onActivityResult(result: PaywallResult) {
        val fragment = subWriter as RevenueCatPaywallFragment
        // Cancelled and Error both leave the screen, and Error also logs first; Purchased and
        // Restored instead start waiting for backend activation.
        when (result) {
            is PaywallResult.Cancelled -> PKCEUtil.popBackStackOrFinish(fragment)
            is PaywallResult.Error -> {
                val severity = Severity.Warn
                // Checking the severity first avoids building the message string when warnings are
                // filtered out.
                if (Logger.config.minSeverity <= severity) {
                    Logger.processLog(
                        severity, "",
                        "Paywall finished with error: ${result.error.code.description}" +
                            " and underlying error: ${result.error.underlyingErrorMessage}",
                        null
                    )
                }
                PKCEUtil.popBackStackOrFinish(fragment)
            }
            is PaywallResult.Purchased, is PaywallResult.Restored -> fragment.startBackendActivationWait()
        }
    }

    override suspend fun onAddImageClick(view: View): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        val continuation = subWriter as CancellableContinuation<Any?>
        val exception = task.exception
        // An exception takes priority over cancellation. Only a task with no exception is checked
        // for cancellation, which cancels the continuation with a null cause; otherwise the
        // continuation resumes with the task's result.
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resume(task.result)
            return
        }
        continuation.resumeWithException(exception)
    }

    override suspend fun onDeleteImageClick(image: String): Boolean = false

    fun onDismiss(view: View) {
        // Hiding applies only while the view is still attached, but the dismiss is dispatched
        // either way.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (subWriter as BaseTransientBottomBar<*>).dispatchDismiss(0)
    }

    override fun onImageClick(view: View, image: String, flag: Boolean) {
        (subWriter as `MapboxMap$$ExternalSyntheticLambda21`).onImageClick(view, image, flag)
    }

    override fun onItemClick(view: View, item: FeedItem) {
        val controller = PKCEUtil.findFullscreenNavController(subWriter as UserFragment)
        // Unknown items return early without navigating; each other item type maps to its own
        // detail destination.
        val directions: NavDirections = when (item) {
            is FeedItem.Post -> MainGraphDirections.actionFeedPostDetail(item)
            is FeedItem.Track -> MainGraphDirections.actionFeedTrackDetail(item)
            is FeedItem.MapObject -> MainGraphDirections.actionFeedMapObjectDetail(item)
            is FeedItem.Unknown -> return
        }
        controller.navigate(directions)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (subWriter as (Any?) -> Unit).invoke(result)
    }

    override fun processIntersections(e0: SegmentString, segIndex0: Int, e1: SegmentString, segIndex1: Int) {
        val intersector = subWriter as RobustLineIntersector
        // A segment is never intersected with itself; the same index in two different strings is
        // still tested.
        if (e0 !== e1 || segIndex0 != segIndex1) {
            intersector.computeIntersection(
                e0.getCoordinate(segIndex0), e0.getCoordinate(segIndex0 + 1),
                e1.getCoordinate(segIndex1), e1.getCoordinate(segIndex1 + 1)
            )
            if (intersector.hasIntersection()) {
                if (!intersector.isInteriorIntersection(0)) {
                    intersector.isInteriorIntersection(1)
                }
                // a single shared point between neighbouring segments of one string is not a node
                if (e0 === e1 && intersector.intersectionNum == 1) {
                    // Adjacent segments, such as indices 3 and 4, always share one vertex, so that
                    // lone point is ignored.
                    if (Math.abs(segIndex0 - segIndex1) == 1) {
                        return
                    }
                    // In a closed string, a single intersection between segment 0 and the segment
                    // at index size() - 1 is skipped as well, since they are treated as wrapping
                    // neighbours.
                    if (e0.isClosed) {
                        val maxSegIndex = e0.size() - 1
                        if (segIndex0 == 0 && segIndex1 == maxSegIndex || segIndex1 == 0 && segIndex0 == maxSegIndex) {
                            return
                        }
                    }
                }
                (e0 as NodedSegmentString).addIntersections(intersector, segIndex0)
                (e1 as NodedSegmentString).addIntersections(intersector, segIndex1)
            }
        }
    }

    fun range(from: Char, to: Char) {
        // Both ends are inclusive, so 'a'..'c' sets bits 97, 98 and 99. If from is greater than
        // to, nothing is set. A non-ASCII character throws partway through, leaving earlier bits
        // set.
        for (ch in from..to) {
            c(ch)
        }
    }

    /**
     * Returns subWriter itself, which must be a Type.
     */
    override fun responseType(): Type = subWriter as Type

    override suspend fun revertUpvote(item: FeedItem) =
        (subWriter as UserFragment).revertUpvote(item)

    /**
     * Reads the zza field of the stored object.
     */
    override fun zza(): Any? = (subWriter as zzi).zza

}
