/*
 * Defines a one-argument lambda class whose body depends on which of its three public constructors
 * built it, and each constructor puts unrelated values into the same seven generic fields. In one
 * body a pin nudge's reposition subscriber is added to a NudgeViewManager, and the body returns a
 * dispose object built from that manager and subscriber. In another, anchor, content and container
 * JSON is built, the pinPositioning script is evaluated in a QuickJS context, and then and catch
 * handlers are attached to the promise it returns. A third routes Mapbox attribution clicks by
 * URL, and a companion table maps pin pointer types to branch numbers.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Rect

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.amplitude.android.`Amplitude$autocaptureManager$2`
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PinPointerType
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.utils.json
import com.amplitude.core.`Amplitude$build$built$1`
import com.amplitude.quickjs.wrapper.JSFunction
import com.amplitude.quickjs.wrapper.JSObject
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.amplitude.quickjs.wrapper.`QuickJSContext$$ExternalSyntheticLambda0`
import com.facebook.login.`LoginBehavior$EnumUnboxingLocalUtility`
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.attribution.`MapAttributionScope$AttributionState`
import com.mapbox.maps.plugin.attribution.Attribution

import kotlin.io.CloseableKt
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

import org.json.JSONObject

/**
 * `$r8$classId` picks the body: 0 registers a reposition subscriber for a pin nudge, 1 asks the
 * JS positioning script for the pin rect, 2 handles a click on a Mapbox attribution.
 */
@Suppress("UNCHECKED_CAST")
class `PinViewKt$PinView$2` private constructor(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `$nudgeViewManager`: Any?,
    @JvmField val `$nudge`: Any?,
    @JvmField val `$step`: Any?,
    @JvmField val `$coroutineScope`: Any?,
    @JvmField val `$targetRect$delegate`: MutableState<Any?>,
    @JvmField val `$selector`: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Positioning body, id 1. The Context goes in `$nudgeViewManager`, the Theme in `$nudge`, the
   * Rect in `$coroutineScope`, the content size state in `$targetRect$delegate` and the target
   * rect state in `$selector`. invoke casts values back out of these slots, so this mapping must
   * match it.
   */
  constructor(
      context: Context,
      theme: Theme,
      step: NudgeStep,
      rect: Rect,
      contentSize: MutableState<Any?>,
      targetRect: MutableState<Any?>,
  ) : this(1, context, theme, step, rect, contentSize, targetRect)

  /**
   * Subscriber body, id 0. Each argument lands in the field of the same name.
   */
  constructor(
      targetRect: MutableState<Any?>,
      nudge: Nudge,
      step: NudgeStep,
      nudgeViewManager: NudgeViewManager,
      selector: String,
      coroutineScope: CoroutineScope,
  ) : this(0, nudgeViewManager, nudge, step, coroutineScope, targetRect, selector)

  /**
   * Attribution body. The scope goes in `$nudgeViewManager`, the telemetry and geofencing states
   * in `$nudge` and `$step`, the dialog state in `$targetRect$delegate` and the attribution state
   * in `$selector`.
   */
  constructor(
      coroutineScope: CoroutineScope,
      attributionScope: MapAttributionScope,
      dialogState: MutableState<Any?>,
      telemetryState: MutableState<Any?>,
      geofencingState: MutableState<Any?>,
      attributionState: `MapAttributionScope$AttributionState`,
  ) : this(2, attributionScope, telemetryState, geofencingState, coroutineScope, dialogState, attributionState)

  override fun invoke(p1: Any?): Any? {
    // Because of the slot reuse, this holds the target rect in body 0, the content size in body 1
    // and the dialog state in body 2.
    val state = `$targetRect$delegate`
    when (`$r8$classId`) {
      0 -> {
        val nudgeViewManager = `$nudgeViewManager` as NudgeViewManager
        val repositionSubscriber =
            `PinViewKt$PinView$2$subscriber$1`(
                state,
                `$nudge` as Nudge,
                `$step` as NudgeStep,
                nudgeViewManager,
                `$selector` as String,
                `$coroutineScope` as CoroutineScope,
            )
        // The subscriber is added to the list first; the dispose object below gets this same
        // instance and manager.
        nudgeViewManager.repositionSubscribers.add(repositionSubscriber)

        val onDispose = `Amplitude$autocaptureManager$2`(22, nudgeViewManager, repositionSubscriber)
        // Only this body returns something other than Unit.
        return `PinViewKt$PinView$2$invoke$$inlined$onDispose$1`(onDispose, 0)
      }
      1 -> {
        val context = p1 as QuickJSContext
        val step = `$step` as NudgeStep
        val rect = `$coroutineScope` as Rect
        // The screen width and height in dp become the container size for the script.
        val configuration = (`$nudgeViewManager` as Context).resources.configuration
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp

        // A dimension of 0 or less counts as not yet measured. Width then falls back to the
        // theme's popoverMaxContentWidth and height to 144, so a measured 0x80 gives
        // popoverMaxContentWidth by 80.
        val popoverContentSize = state.value as IntSize
        val contentWidth: Number =
            if (popoverContentSize.width > 0) {
              popoverContentSize.width
            } else {
              (`$nudge` as Theme).popoverMaxContentWidth
            }
        val contentHeight =
            if (popoverContentSize.height > 0) {
              popoverContentSize.height
            } else {
              144
            }

        // The position falls back to "auto" when the form factor is not a PinFormFactor or has no
        // position.
        val formFactor =
            step.formFactor.let {
              when (it) {
                is PinFormFactor -> {
                  it.position?.value ?: "auto"
                }
                else -> {
                  "auto"
                }
              }
            }

        // If serialization fails, the value is null and is spliced into the script as the literal
        // text null.
        val stringifiedFormFactor =
            try {
              json.encodeToString(formFactor)
            } catch (exception: Exception) {
              AmplitudeEngagementImpl.logger.warn(
                  `LoginBehavior$EnumUnboxingLocalUtility`.m(
                      exception,
                      StringBuilder("Failed to serialize to JSON string: "),
                  )
              )
              null
            }

        // The alignment falls back to "center" in the same way.
        val alignment: Any =
            step.formFactor.let { if (it is PinFormFactor) it.alignment ?: "center" else "center" }

        val stringifiedAlignment =
            try {
              json.encodeToString(alignment)
            } catch (exception: Exception) {
              AmplitudeEngagementImpl.logger.warn(
                  `LoginBehavior$EnumUnboxingLocalUtility`.m(
                      exception,
                      StringBuilder("Failed to serialize to JSON string: "),
                  )
              )
              null
            }

        // The Rect's left, top, width and height are used as they are, with no conversion to the
        // dp units of the container.
        val anchorVar =
            JSONObject()
                .put("x", rect.left)
                .put("y", rect.top)
                .put("width", rect.width())
                .put("height", rect.height())
                .toString()

        // The content is placed at 0,0, so only its width and height carry data.
        val contentSizeVar =
            JSONObject()
                .put("width", contentWidth)
                .put("height", contentHeight)
                .put("x", 0)
                .put("y", 0)
                .toString()

        val containerSizeVar =
            JSONObject()
                .put("x", 0)
                .put("y", 0)
                .put("width", screenWidthDp)
                .put("height", screenHeightDp)
                .toString()

        // The handles start as null so the finally block releases only what was actually obtained;
        // if evaluate throws, none are released.
        var promise: JSObject? = null
        var thenFunction: JSFunction? = null
        var catchFunction: JSFunction? = null
        try {
          promise =
              context.evaluate(
                  "globalThis.pinPositioning.position($anchorVar, $contentSizeVar, $containerSizeVar, $stringifiedFormFactor, $stringifiedAlignment)"
              ) as JSObject
          thenFunction = context.getProperty(promise, "then") as JSFunction
          // The then callback receives the target rect state held in `$selector`, with id 2.
          thenFunction.call(`QuickJSContext$$ExternalSyntheticLambda0`(`$selector` as MutableState<Any?>, 2))
          catchFunction = context.getProperty(promise, "catch") as JSFunction
          catchFunction.call(`PinViewKt$AnchoredContentForTargetRect$positionNudge$2$2$$ExternalSyntheticLambda1`())
        } finally {
          // The handles are released in reverse order of acquisition, on success and on exception
          // alike, and any exception still propagates afterwards.
          catchFunction?.release()
          thenFunction?.release()
          promise?.release()
        }
        return Unit
      }
      else -> {
        val attribution = p1 as Attribution
        val attributionScope = `$nudgeViewManager` as MapAttributionScope
        // Every click first sets the dialog state to false, before any URL check.
        state.value = false
        val url = attribution.url
        // The telemetry URL and the geofencing marker each just set their own state to true and
        // open no page.
        if (url == "https://www.mapbox.com/telemetry/") {
          (`$nudge` as MutableState<Any?>).value = true
        } else if (url == "geofencing_url_marker") {
          (`$step` as MutableState<Any?>).value = true
        } else if (url.length > 0) {
          // Feedback attributions launch a coroutine in the captured scope, while other non-empty
          // URLs open through showWebPage.
          if (CloseableKt.isMapboxFeedback(attribution)) {
            val attributionState = `$selector` as `MapAttributionScope$AttributionState`
            (`$coroutineScope` as CoroutineScope).launch(
                block =
                    `Amplitude$build$built$1`(attributionState, attributionScope, null, 16)
                        as suspend CoroutineScope.() -> Unit
            )
          } else {
            MapAttributionScope.`_access$showWebPage`(attributionScope, url)
          }
        } else {
          // An empty URL only logs an error that names the attribution's title.
          MapboxLogger.logE("MapboxAttributionScope", "Attribution url for ${attribution.title} is empty")
        }
        return Unit
      }
    }
  }
}

abstract class `PinViewKt$WhenMappings` {
  companion object {
    /** Maps a [PinPointerType] ordinal to its `when` branch index. */
    @JvmField
    val `$EnumSwitchMapping$0`: IntArray =
        IntArray(PinPointerType.values().size).also {
          // Ordinal 1 maps to 1, ordinal 0 to 2, and every other ordinal keeps the default 0.
          // Writing index 1 requires PinPointerType to have at least two constants.
          it[1] = 1
          it[0] = 2
        }
  }
}
