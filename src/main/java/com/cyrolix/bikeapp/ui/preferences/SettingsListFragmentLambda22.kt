/*
 * One class implements four unrelated callback interfaces, and its behaviour depends on what the
 * caller stored in four untyped slots and a byte tag. Each method casts the slots to its own fixed
 * types. An instance therefore works only through the interface its slots were filled for, and a
 * call through another interface fails on those casts. onFailure and execute only forward their
 * arguments to static methods on CredentialProviderPlayServicesImpl and MessageEditsMixin. create
 * builds the video track list for one track group, and run uses classId to pick the atmosphere,
 * rain or snow branch.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.graphics.Point
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.VideoTrackInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.collect.ImmutableList
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier
import io.ably.lib.http.Http
import io.ably.lib.http.HttpScheduler
import io.ably.lib.rest.MessageEditsMixin
import io.ably.lib.types.Callback
import io.ably.lib.types.Message
import io.ably.lib.types.MessageAction
import io.ably.lib.types.MessageOperation
import java.util.concurrent.Executor

/**
 * Only run reads classId: 3 selects the atmosphere branch, 4 selects the rain branch, and any
 * other value selects the snow branch.
 */
class SettingsListFragmentLambda22(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Byte
) : OnFailureListener, TrackInfo.Factory<VideoTrackInfo>, Expected.Action<String>, Http.Execute<Any?>
{
    /**
     * Passes the four slots, cast to nullable types so that null slots go through, together with
     * the failure exception to the named static method on CredentialProviderPlayServicesImpl.
     */
    override fun onFailure(e: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(
            first as CredentialProviderPlayServicesImpl?,
            second as CancellationSignal?,
            third as Executor?,
            fourth as CredentialManagerCallback<*, *>?,
            e
        )
    }


    /**
     * Expects first to be the selector parameters, second an optional language, third the adaptive
     * support per group indexed by selectedGroupIndex, and fourth an optional viewport size.
     * formatSupport must hold one entry per format in group.
     */
    override fun create(selectedGroupIndex: Int, group: TrackGroup, formatSupport: IntArray): ImmutableList<VideoTrackInfo> {
        val parameter = first as DefaultTrackSelector.Parameters
        val language = second as String?
        val requiredAdaptiveSupport = third as IntArray
        val desiredSize = fourth as Point?

        val adaptiveSupport = requiredAdaptiveSupport[selectedGroupIndex]

        // A non-null desiredSize replaces the viewport size from the parameters in both
        // dimensions.
        val maxVideoWidth = desiredSize?.x ?: parameter.viewportWidth
        val maxVideoHeight = desiredSize?.y ?: parameter.viewportHeight
        val orientationMayChange = parameter.viewportOrientationMayChange
        // Finds the pixel count of the smallest format that nearly fills the viewport. If either
        // bound is Int.MAX_VALUE there is no limit, and every track is kept.
        val maxVideoPixelsToRetainForViewport =
            if (maxVideoWidth == Int.MAX_VALUE
                || maxVideoHeight == Int.MAX_VALUE
            ) {
                Int.MAX_VALUE
            } else {
                // Stays Int.MAX_VALUE when no format with positive dimensions fills the viewport,
                // which also keeps every track in the loop below.
                var maxPixels = Int.MAX_VALUE
                for (i in 0 until group.length) {
                    val format = group.getFormat(i)
                    val width = format.width
                    val height = format.height
                    if (width > 0 && height > 0) {
                        val maxWidth: Int
                        val maxHeight: Int
                        // When the orientation may change and the format's shape differs from the
                        // viewport's, the bounds are swapped. For example, a 1920x1080 format
                        // against a 1080x1920 viewport is checked against 1920x1080.
                        if (orientationMayChange && (width > height) != (maxVideoWidth > maxVideoHeight)) {
                            maxWidth = maxVideoHeight
                            maxHeight = maxVideoWidth
                        } else {
                            maxWidth = maxVideoWidth
                            maxHeight = maxVideoHeight
                        }
                        // Largest size with the format's aspect ratio that fits within the viewport
                        val scaledSize = if (width * maxHeight >= height * maxWidth) {
                            // Take a 1920x1080 viewport. A 1280x720 format gives 1280*1080 equal
                            // to 720*1920, so its scaled size is 1920 by ceil(720*1920/1280) =
                            // 1080. Since 1280 is below 1881 (98% of 1920), that format does not
                            // count. The 1920x1080 and 3840x2160 formats both pass, and the
                            // smaller, 2073600 pixels, becomes the limit.
                            Point(maxWidth, Util.ceilDivide(height * maxWidth, width))
                        } else {
                            Point(Util.ceilDivide(width * maxHeight, height), maxHeight)
                        }
                        val pixels = width * height
                        // Formats covering at least 98% of that size in both dimensions count as filling the viewport
                        if (width >= (scaledSize.x * 0.98f).toInt() &&
                            height >= (scaledSize.y * 0.98f).toInt() &&
                            pixels < maxPixels
                        ) maxPixels = pixels
                    }
                }
                maxPixels
            }

        // Filter for maxVideoPixelsToRetainForViewport
        val builder = ImmutableList.builder<VideoTrackInfo>()
        for (i in 0 until group.length) {
            val format = group.getFormat(i)
            val width = format.width
            val height = format.height
            // Formats with an unknown width or height get no pixel count and are kept only when
            // there is no limit. With the 2073600 limit above, the 720p and 1080p tracks are
            // within capacity and the 3840x2160 track is not.
            val pixelCount = if (width != Format.NO_VALUE && height != Format.NO_VALUE) width * height else Format.NO_VALUE
            val isWithinCapacity =
                maxVideoPixelsToRetainForViewport == Int.MAX_VALUE || (pixelCount != Format.NO_VALUE && pixelCount <= maxVideoPixelsToRetainForViewport)
            // Every format gets an entry, including those over the limit; isWithinCapacity only
            // marks them.
            builder.add(
                VideoTrackInfo(
                    selectedGroupIndex,
                    group,
                    i,
                    parameter,
                    formatSupport[i],
                    language,
                    adaptiveSupport,
                    isWithinCapacity
                )
            )
        }

        return builder.build()
    }

    /**
     * In each branch, first is the state applier, second the map, third the property name and
     * fourth its value.
     */
    override fun run(message: String) {
        when (classId.toInt()) {
            3 -> {
                (first as AtmosphereStateApplier).let { atmosphereStateApplier  ->
                    (second as MapboxMap).let { mapboxMap  ->
                        val propertyName = third as String
                        val propertyValue = fourth as Value
                        // If no atmosphere has been set yet, an empty atmosphere object is
                        // applied, and the flag is set only on success. On error, the error is
                        // logged and the incoming message is not.
                        if (!atmosphereStateApplier.atmosphereSet) {
                            mapboxMap.setStyleAtmosphere(
                                Value.valueOf(HashMap<String, Value>())
                            ).onValue {
                                atmosphereStateApplier.atmosphereSet = true
                            }.onError { error ->
                                MapboxLogger.logE(
                                    "AtmosphereStateApplier",
                                    "Failed to set atmosphere property $propertyName as $propertyValue: $error"
                                )
                            }
                        } else {
                            // Once the atmosphere is set, the failure is only logged as a warning
                            // with the incoming message.
                            MapboxLogger.logW(
                                "AtmosphereStateApplier",
                                "Failed to set atmosphere property $propertyName as $propertyValue: $message"
                            )
                        }
                    }
                }
            }

            // Follows the same steps as the atmosphere branch, using rainSet and setStyleRain.
            4 -> {
                (first as RainStateApplier).let { rainStateApplier  ->
                    (second as MapboxMap).let { mapboxMap  ->
                        val propertyName = third as String
                        val propertyValue = fourth as Value
                        if (!rainStateApplier.rainSet) {
                            mapboxMap.setStyleRain(
                                Value.valueOf(HashMap<String, Value>())
                            ).onValue {
                                rainStateApplier.rainSet = true
                            }.onError { error ->
                                MapboxLogger.logE(
                                    "RainStateApplier",
                                    "Failed to set rain property $propertyName as $propertyValue: $error"
                                )
                            }
                        } else {
                            MapboxLogger.logW(
                                "RainStateApplier",
                                "Failed to set rain property $propertyName as $propertyValue: $message"
                            )
                        }
                    }
                }
            }
            else -> {
                (first as SnowStateApplier).let { snowStateApplier  ->
                    (second as MapboxMap).let { mapboxMap  ->
                        val propName = third as String
                        val propValue = fourth as Value
                        // Any classId other than 3 or 4 lands here and follows the same steps,
                        // using snowSet and setStyleSnow.
                        if (!snowStateApplier.snowSet) {
                            mapboxMap.setStyleSnow(
                                Value.valueOf(HashMap<String, Value>())
                            ).onValue {
                                snowStateApplier.snowSet = true
                            }.onError { error ->
                                MapboxLogger.logE(
                                    "SnowStateApplier",
                                    "Failed to set snow property $propName as $propValue: $error"
                                )
                            }
                        } else {
                            MapboxLogger.logW(
                                "SnowStateApplier",
                                "Failed to set snow property $propName as $propValue: $message"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the four slots, cast to nullable types, together with the scheduler and callback to
     * the named static method on MessageEditsMixin.
     */
    override fun execute(scheduler: HttpScheduler, callback: Callback<Any?>) {
        MessageEditsMixin.`$r8$lambda$qsZwIDKzYTHjy8VG0hz4_z3c_5Y`(
            first as MessageEditsMixin?,
            second as Message?,
            third as MessageAction?,
            fourth as MessageOperation?,
            scheduler,
            callback
        )
    }
}
