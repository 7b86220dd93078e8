/*
 * Implements many callback interfaces in one class, so a single instance configured by classId can
 * serve as a remote-config task continuation, a Mapbox tile-region result or progress callback, an
 * OkHttp log sink, an Intercom failure listener and time source, an in-app update result logger, a
 * chart fill formatter, or a window-insets padding listener. Only then, onActivityResult, run(Any)
 * and onApplyWindowInsets branch on classId; the other methods behave the same for every id. The
 * remote-config continuation is the only path that changes state: it writes ad-duration lists and
 * the parsed flag into RemoteConfigManager and signals changes through _configChanged.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileRegionLoadProgressCallback
import com.cyrolix.bikeapp.core.utils.isNotNullOrBlank
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.config.RemoteConfigManager.AdStop
import io.intercom.android.sdk.utilities.commons.TimeProvider
import kotlin.math.max
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

// classId selects which of the merged callback bodies runs.
class UserFragmentLambda5(
    val classId: Byte,
) :
    SuccessContinuation<Any?, Any?>,
    Expected.Action<Any>,
    TileRegionLoadProgressCallback,
    HttpLoggingInterceptor.Logger,
    OnFailureListener,
    ActivityResultCallback<ActivityResult>,
    IFillFormatter,
    OnApplyWindowInsetsListener,
    TimeProvider {
    /**
     * Ids 1 to 3 chain RemoteConfigManager.activate() after an earlier task. Every other id treats
     * the incoming value as the Boolean changed flag from activation and parses the ad-duration
     * config.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(option: Any?): Task<Any?> {
        when (classId) {
            // The incoming value is ignored here, and the returned activation task becomes the
            // next step of the chain.
            1.toByte() -> {
                return RemoteConfigManager.activate() as Task<Any?>
            }
            2.toByte() -> {
                return RemoteConfigManager.activate() as Task<Any?>
            }
            3.toByte() -> {
                return RemoteConfigManager.activate() as Task<Any?>
            }
            else -> {
                // This is an unchecked cast, so a null or non-Boolean option throws here before
                // anything is parsed.
                val changed = option as Boolean
                val remoteConfigJson = RemoteConfigManager.json
                // The result is already known, so the task returned is completed at once rather
                // than left pending.
                val completionSource = TaskCompletionSource<Any?>()
                Timber.d("Parsing remote config - changed: " + changed)
                // Parsing runs on a real change, or on the first run when nothing has been parsed
                // yet, so an unchanged activation after startup skips the decode work.
                if (changed || !RemoteConfigManager.parsed) {
                    // Each key is decoded as a JSON array of int arrays, for example
                    // [[10,5],[20,5]].
                    val serializer = ListSerializer(IntArraySerializer())
                    var jsonString =
                        RemoteConfigManager.getRemoteConfig().getString("ad_durations_post_trip")
                    // Only two-element entries become AdStop(first, second); for example,
                    // [[10,5],[3],[20,5,1]] yields just AdStop(10,5), and a blank string gives an
                    // empty list. A decode exception is not caught here, so it leaves then and the
                    // task chain fails.
                    RemoteConfigManager.postTripAdDurations =
                        if (jsonString.isNotNullOrBlank()) {
                            val durations = remoteConfigJson.decodeFromString(serializer, jsonString)
                            durations.mapNotNull { if (it.size == 2) AdStop(it[0], it[1]) else null }
                        } else {
                            null
                        } ?: emptyList()

                    // The same string variable and serializer are reused for the planner key,
                    // which follows the same two-element rule.
                    jsonString = RemoteConfigManager.getRemoteConfig().getString("ad_durations_planner")
                    RemoteConfigManager.plannerAdDurations =
                        if (jsonString.isNotNullOrBlank()) {
                            val durations = remoteConfigJson.decodeFromString(serializer, jsonString)
                            durations.mapNotNull { if (it.size == 2) AdStop(it[0], it[1]) else null }
                        } else {
                            null
                        } ?: emptyList()
                    // This is set only after both lists decode, so a failure on either one makes
                    // the next call try parsing again.
                    RemoteConfigManager.parsed = true
                }
                if (changed) {
                    // Listeners are signalled only when activation reported a change, not after a
                    // first-time parse of unchanged values.
                    RemoteConfigManager._configChanged.tryEmit(Unit)
                }
                // The changed flag becomes this continuation's result unchanged.
                completionSource.setResult(changed)
                return completionSource.task
            }
        }
    }
    /**
     * Id 12 labels the log as a flexible update and every other id as an immediate one. Result
     * codes other than OK and CANCELED are printed as their raw integer.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (classId) {
            12.toByte() -> {
                Timber.d(
                    "Flexible update result %s %s",
                    when (result.resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> result.resultCode.toString()
                    },
                    result,
                )
            }
            else -> {
                Timber.d(
                    "Immediate update result %s %s",
                    when (result.resultCode) {
                        Activity.RESULT_OK -> "RESULT_OK"
                        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                        else -> result.resultCode.toString()
                    },
                    result,
                )
            }
        }
    }
    /**
     * The failure is only logged and not rethrown, and this is the same for every classId.
     */
    override fun onFailure(e: Exception) {
        Timber.w(e, "Intercom push token fetch failed")
    }
    /**
     * Id 5 handles the error side of the Expected and any other id the value side; a value of the
     * other type throws ClassCastException.
     */
    override fun run(value: Any) {
        when (classId) {
            5.toByte() -> {
                Timber.d("onRegionLoadFinished error %s", value as TileRegionError)
            }
            else -> {
                Timber.v("load region result %s", value as TileRegion)
            }
        }
    }
    override fun run(progress: TileRegionLoadProgress) {
        // Logs the completed fraction; for example, 30 of 120 resources gives 0.25. Because this
        // is float division, a requiredResourceCount of zero yields NaN or Infinity instead of
        // throwing.
        Timber.v(
            "load progress %s",
            progress.completedResourceCount.toFloat() / progress.requiredResourceCount,
        )
    }
    /**
     * Every OkHttp logging line goes to Timber under the OkHttp tag at debug level.
     */
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
    /**
     * The chart fill always reaches down to the zero line, whatever the data set or chart.
     */
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
        return 0f
    }
    /**
     * Each id pads the view from different inset sides. Ids 15 to 21 return the insets unchanged
     * so children still receive them, while 24, 25 and the default consume them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 647: status bars, navigation bars, caption bar, display cutout and system overlays
        when (classId) {
            // Padding follows only the keyboard height, so the bottom padding becomes 0 when the
            // IME is hidden.
            15.toByte() -> {
                v.updatePadding(
                    bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                )
                return insets
            }
            16.toByte() -> {
                // Bottom padding is left untouched here; only the left, top and right sides follow
                // the insets.
                val systemBars = insets.getInsets(647)
                v.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right
                )
                return insets
            }
            17.toByte() -> {
                v.updatePadding(
                    top = insets.getInsets(647).top
                )
                return insets
            }
            18.toByte() -> {
                v.updatePadding(
                    top = insets.getInsets(647).top
                )
                return insets
            }
            19.toByte() -> {
                v.updatePadding(
                    bottom = insets.getInsets(647).bottom
                )
                return insets
            }
            20.toByte() -> {
                v.updatePadding(
                    top = insets.getInsets(647).top
                )
                return insets
            }
            21.toByte() -> {
                v.updatePadding(
                    bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                )
                return insets
            }
            24.toByte() -> {
                val combinedInsets = insets.getInsets(647)
                v.updatePadding(
                    left = combinedInsets.left,
                    top = combinedInsets.top,
                    right = combinedInsets.right,
                    bottom = combinedInsets.bottom
                )
                // The insets are consumed, so descendant views receive no further insets and are
                // not padded a second time.
                return WindowInsetsCompat.CONSUMED
            }
            25.toByte() -> {
                val combinedInsets = insets.getInsets(647)
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                // Bottom padding takes the larger of the system inset and the keyboard height
                // rather than their sum; for example, a 48 inset with a 300 IME gives 300.
                v.updatePadding(
                    left = combinedInsets.left,
                    top = combinedInsets.top,
                    right = combinedInsets.right,
                    bottom = max(combinedInsets.bottom, imeBottom)
                )
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val combinedInsets = insets.getInsets(647)
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                v.updatePadding(
                    left = combinedInsets.left,
                    top = combinedInsets.top,
                    right = combinedInsets.right,
                    bottom = max(combinedInsets.bottom, imeBottom)
                )
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
    /**
     * This is wall-clock time, so it can jump when the device clock is changed.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
