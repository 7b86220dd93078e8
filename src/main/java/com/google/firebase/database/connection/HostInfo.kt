/*
 * Wraps a few unrelated jobs in one class: building an asynchronous media codec adapter,
 * formatting an http or https address, looking up hover state for a pointer, and drawing a
 * recorded path on a map style. Which constructor ran decides what host, namespace and kind hold.
 * Because host and namespace are typed Any?, each method casts them to the type it needs, so
 * calling a method on an instance built by a different constructor fails with a
 * ClassCastException. addToMap and setPoints refer to the same "HISTORY_SOURCE" id, which ties the
 * line layer to the data that setPoints fills in.
 */
package com.google.firebase.database.connection

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import androidx.cardview.widget.`CardView$1` as CardView1
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.lifecycle.BlockRunner
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.`AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0` as ExternalSyntheticLambda0
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecBufferEnqueuer
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecBufferEnqueuer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.extractor.PositionHolder
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import coil3.request.OneShotDisposable
import com.airbnb.lottie.L
import com.getkeepsafe.taptargetview.TapTargetView
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.cyrolix.bikeapp.R
import java.io.IOException
import kotlin.jvm.internal.SpreadBuilder
import splitties.init.listOf
import tech.bralafen.navigation.base.LatLonLocation

class HostInfo : MediaCodecAdapter.Factory {
  /**
   * Read by createAdapter to pick the enqueuer and flags, by toString to choose https, and by
   * addToMap to pick layer visibility; it is a var, so it can change after construction.
   */
  var secure: Boolean
  val host: Any?
  var namespace: Any?
  val kind: Byte

  constructor(context: Context) {
    // Keeps the application context, which addToMap casts to Context to resolve the path color.
    host = context.applicationContext
    namespace = listOf("HISTORY_LAYER")
    kind = 5
    secure = true
  }

  constructor(host: Any?, namespace: Any?, kind: Byte) {
    this.host = host
    this.namespace = namespace
    this.kind = kind
    // Starts non-secure whatever the arguments are.
    secure = false
  }

  constructor(host: String?, namespace: String?, secure: Boolean) {
    this.host = host
    this.namespace = namespace
    this.kind = 0
    this.secure = secure
  }

  constructor(host: BaseMediaSource) {
    this.host = host
    this.namespace = PositionHolder()
    this.kind = 3
    this.secure = false
  }

  /**
   * createAdapter calls get() on host for the adapter's thread and on namespace for the enqueuer's
   * thread; because secure is true here, the namespace thread is not requested on API 36 and
   * above.
   */
  constructor(host: ExternalSyntheticLambda0?, namespace: ExternalSyntheticLambda0?) {
    this.host = host
    this.namespace = namespace
    kind = 2
    secure = true
  }

  override fun toString(): String =
    when (kind.toInt()) {
      0 -> "http${if (secure) "s" else ""}://${host as String?}"
      else -> super.toString()
    }

  @Throws(IOException::class)
  override fun createAdapter(runner: BlockRunner): AsynchronousMediaCodecAdapter {
    // The runner's fields are reused as codec inputs: liveData as the codec info, cancellationJob
    // as the loudness controller, onDone as the surface, block as the format and runningJob as the
    // crypto.
    val name = (runner.liveData as MediaCodecInfo).name
    var adapter: AsynchronousMediaCodecAdapter? = null

    var mediaCodec: MediaCodec? = null

    try {
      Trace.beginSection("createCodec:$name")
      var flags = 0

      mediaCodec = MediaCodec.createByCodecName(name)

      val enqueuer: MediaCodecBufferEnqueuer
      // Sets flags only on this branch; the value is later passed to initialize.
      if (secure && Build.VERSION.SDK_INT >= 36) {
        flags = 4
        enqueuer = OneShotDisposable(mediaCodec, 17)
      } else {
        enqueuer =
          AsynchronousMediaCodecBufferEnqueuer(
            mediaCodec,
            (namespace as ExternalSyntheticLambda0).get() as HandlerThread,
          )
      }

      adapter =
        AsynchronousMediaCodecAdapter(
          mediaCodec,
          (host as ExternalSyntheticLambda0).get() as HandlerThread,
          enqueuer,
          runner.cancellationJob as LoudnessCodecController?,
        )

      Trace.endSection()

      val surface = runner.onDone as Surface?
      // Without an output surface, request a detached surface when the codec and platform allow it
      val configureFlags =
        if (surface == null && (runner.liveData as MediaCodecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
          // For example, secure on API 36 with no surface and detached support gives 4 or 8 = 12.
          flags or 8
        } else {
          flags
        }
      adapter.initialize(runner.block as MediaFormat?, surface, runner.runningJob as MediaCrypto?, configureFlags)
      return adapter
    } catch (exception: Exception) {
      // Releases whichever object owns the codec by then, so a failure anywhere after creation
      // does not leak it; the exception is then rethrown unchanged.
      if (adapter == null) {
        mediaCodec?.release()
      } else {
        adapter.release()
      }

      throw exception
    }
  }

  fun activeHoverEvent_0FcD4WY(pointerId: Long): Boolean {
    // Needs namespace to be a CardView1 whose mCardBackground list holds PointerInputEventData;
    // the scan stops at the first entry whose id matches.
    val cardBackground = (namespace as CardView1).mCardBackground as ArrayList<*>
    var data: PointerInputEventData? = null

    for (index in 0 until cardBackground.size) {
      val item = cardBackground[index] as PointerInputEventData
      if (PointerId.equals_impl0(item.id, pointerId)) {
        data = item
        break
      }
    }

    // Returns false when no entry has the given id.
    return data?.activeHover ?: false
  }

  fun addToMap(manager: MapboxStyleManager, builder: SpreadBuilder) {
    // These ids must match the source that setPoints fills, or the layer draws nothing.
    val idea = LineLayer("HISTORY_LAYER", "HISTORY_SOURCE")
    idea.lineColor((host as Context).getColor(R.color.bralafen_sdk_recorded_path))
    idea.lineCap(LineCap.ROUND)
    idea.lineJoin(LineJoin.ROUND)
    idea.lineWidth(6.0)
    // Visibility is fixed when the layer is built; changing secure later does not update a layer
    // that was already added.
    idea.visibility_2(if (secure) Visibility.VISIBLE else Visibility.NONE)
    builder.addPersistentLayer(manager, idea)
  }

  fun onTargetCancel(view: TapTargetView) {
    view.dismiss(false)
  }

  companion object {
    @JvmStatic
    fun setPoints(style: MapboxStyleManager, points: List<List<LatLonLocation>>) {
      // Point.fromLngLat takes longitude first, so lon and lat are passed in that order.
      val geoJsonPoints = points.map { routePoints -> routePoints.map { Point.fromLngLat(it.lon, it.lat) } }
      val source: GeoJsonSource
      // Reuses the existing source only if it is a GeoJsonSource; otherwise it logs warnings and
      // binds a new source under the same id.
      if (style.styleSourceExists("HISTORY_SOURCE")) {
        val existing = L.getSource(style, "HISTORY_SOURCE") as? GeoJsonSource
        if (existing != null) {
          source = existing
        } else {
          MapboxLogger.logW(
            "StyleSourcePlugin",
            "Given sourceId = HISTORY_SOURCE is not requested type in getSourceAs.",
          )
          val logger = Logger.Companion
          val severity = Severity.Warn
          // Logs only when the configured minimum severity is Warn or lower.
          if (logger.config._minSeverity <= severity) {
            logger.processLog(severity, "", "Source HISTORY_SOURCE is already added different source type", null)
          }
          source = GeoJsonSource.Builder("HISTORY_SOURCE").build()
          source.bindTo(style)
        }
      } else {
        source = GeoJsonSource.Builder("HISTORY_SOURCE").build()
        source.bindTo(style)
      }
      // For example, [[], []] gets an empty FeatureCollection, while [[a], []] becomes a
      // MultiLineString that still contains the empty line.
      if (geoJsonPoints.isNotEmpty() && geoJsonPoints.any { it.isNotEmpty() }) {
        val geoJson = MultiLineString.fromLngLats(geoJsonPoints)
        source.setGeoJson(geoJson, "")
      } else {
        source.setGeoJson(FeatureCollection.fromFeatures(emptyList()), "")
      }
    }
  }
}
