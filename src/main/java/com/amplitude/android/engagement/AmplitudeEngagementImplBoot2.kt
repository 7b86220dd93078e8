/*
 * Zero-argument function that runs one of twelve unrelated jobs chosen by classId, reading its
 * three constructor slots as whatever that job casts them to. The slots are untyped, so a caller
 * must pass values that match the chosen case's casts, or invoke throws ClassCastException. The
 * jobs include building a boot log message, detaching Compose view listeners, applying
 * constraint-layout parent data, handing credential callbacks to an executor, restoring a window
 * callback, copying text to the clipboard with a toast, and building map nodes or animator
 * listeners.
 */
package com.amplitude.android.engagement

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.Log
import android.view.Window
import android.widget.Toast
import androidx.appcompat.view.menu.StandardMenuPopupListener
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.DisposeOnDetachedLambda0
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutParentData
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.State
import androidx.credentials.CredentialManagerCallback
import androidx.emoji2.text.EmojiProcessor
import androidx.work.impl.ProcessorLambda2
import coil3.util.populateState
import com.airbnb.lottie.L
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyResponse
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.compose.internal.MapboxMapNode
import com.mapbox.maps.extension.compose.style.StyleState
import com.mapbox.maps.extension.compose.style.internal.MapStyleNode
import com.mapbox.maps.geofencing.MapGeofencingConsent
import com.mapbox.maps.module.MapTelemetry
import com.mapbox.maps.plugin.MapAttributionDelegateImpl
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragmentLambda21
import java.util.concurrent.Executor

/**
 * The three slot names fit only cases 0 and 5; the other cases read the same slots as views,
 * listeners, executors, maps and so on.
 */
internal class AmplitudeEngagementImplBoot2(
  private val userId: Any?,
  private val deviceId: Any?,
  private val userProperties: Any?,
  private val classId: Int
) : () -> Any? {

  /**
   * Reorders its arguments so the text lands in the first slot, the clipboard in the second and
   * the context in the third, which is the layout that case 7 reads.
   */
  constructor(manager: ClipboardManager, s: String, context: Context) : this(s, manager, context, 7)

  override fun invoke(): Any? {
    return when (classId) {
      // Builds a multi-line boot message from the three slots; the refresh interval is written as
      // a fixed 0 and is not read from any value.
      0 -> {
        "\n" +
                "            \"about to boot;\n" +
                "            -- userId=$userId,\n" +
                "            -- deviceId=$deviceId,\n" +
                "            -- userProperties=$userProperties,\n" +
                "            -- autoRefreshIntervalSeconds=0\n" +
                "        "
      }
      // Detaches two listeners from the Compose view: the attach-state listener passed in the
      // second slot, and the pooling-container listener in the third, which is removed from the
      // holder returned for that view.
      1 -> {
        val view = userId as AbstractComposeView
        // Remove the listener that detects when the view has detached from the window.
        view.removeOnAttachStateChangeListener(deviceId as StandardMenuPopupListener)
        // Remove the listener that detects when the view is released from the pooling container.
        val disposeOnDetachedFromWindowListener = userProperties as DisposeOnDetachedLambda0
        val holder = L.getPoolingContainerListenerHolder(view)
        holder.listeners.remove(disposeOnDetachedFromWindowListener)
        Unit
      }
      // Applies each measurable's constrain block to a ConstrainScope built for its reference,
      // then records its parent data in previousDatas.
      2 -> {
        val measurables = userId as List<Measurable>
        val scope = deviceId as ConstraintSetForInlineDsl
        val root = scope.scope
        for (i in 0..<measurables.size) {
          val parentData =
            measurables[i].parentData as? ConstraintLayoutParentData
          if (parentData != null) {
            val layoutHelper = parentData.ref
            val id = layoutHelper.id
            val elementWrapper = root.asCLContainer(layoutHelper)
            val constrainScope = ConstrainScope(id, elementWrapper)
            parentData.constrain(constrainScope)
          }
          // Runs for every measurable and adds null when the parent data is not
          // ConstraintLayoutParentData, so previousDatas grows by exactly measurables.size
          // entries; for 3 measurables where one lacks data, 3 entries are added and one is null.
          scope.previousDatas.add(parentData)
        }
        // After every child is constrained, fills the State from the root container object, with
        // EmojiProcessor variant 20 as the action.
        val name = userProperties as State
        val obj = root.containerObject
        val action = EmojiProcessor(20)
        populateState(obj, name, action)
        Unit
      }
      // Logs the failed sign-out, then hands the callback and the exception to the executor
      // through ProcessorLambda2 variant 5; the Unit result comes from execute.
      3 -> {
        val exception = userId as Exception
        Log.w("PlayServicesImpl", "During clear credential sign out failed with $exception")
        val executor = deviceId as Executor
        val callbackFromBindService = userProperties as CredentialManagerCallback<*, *>
        val obj = ProcessorLambda2(5, callbackFromBindService, exception)
        executor.execute(obj)
      }
      // Does the same hand-off as case 3, but with variant 11, the third slot passed through
      // unchanged, and no log line.
      4 -> {
        val executor = userId as Executor
        val callbackFromBindService = deviceId as CredentialManagerCallback<*, *>
        val obj = ProcessorLambda2(11, callbackFromBindService, userProperties)
        executor.execute(obj)
      }
      5 -> {
        val step = userId as NudgeStep?
        val buttonMeta = deviceId as ButtonMeta?
        val surveyResponse = userProperties as SurveyResponse?
        "AmplitudeEngagement.sdk[internal]#determineAction(step=$step, buttonMeta=$buttonMeta, surveyResponse=$surveyResponse)"
      }
      // Puts back the window callback from the second slot, which may be null, then clears
      // restoreOriginalWindowCallback on the impl.
      6 -> {
        val window = userId as Window
        val callback = deviceId as Window.Callback?
        window.setCallback(callback)
        (userProperties as AmplitudeEngagementImpl).restoreOriginalWindowCallback = null
        Unit
      }
      // Copies the text to the clipboard as an AnnotatedString and shows a short Copied! toast,
      // using the context from the third slot.
      7 -> {
        val text = userId as String
        val clipboard = deviceId as ClipboardManager
        clipboard.setText(AnnotatedString(text))
        Toast.makeText(userProperties as Context, "Copied!", Toast.LENGTH_SHORT).show()
      }
      8 -> {
        val mapView = (userId as MapApplier).mapView
        val onMapClickListener = (deviceId as OnMapClickListener)
        val action = (userProperties as ExploreFragmentLambda21)
        MapboxMapNode(mapView, onMapClickListener, action)
      }
      // Builds a MapStyleNode bound to the applier's map from the style state's projection,
      // atmosphere, rain, snow and terrain states.
      9 -> {
        val id = userId as String
        val applier = deviceId as MapApplier
        val mapboxMap = applier.mapView.mapboxMap
        val styleState = userProperties as StyleState
        val projection = styleState.projection
        val atmosphereState = styleState.atmosphereState
        val rainState = styleState.rainState
        val snowState = styleState.snowState
        val terrainState = styleState.terrainState
        MapStyleNode(id, mapboxMap, projection, atmosphereState, rainState, snowState, terrainState)
      }
      10 -> {
        val mapboxMap = (userId as NodeChain).layoutNode as MapboxMap
        val mapTelemetry = deviceId as MapTelemetry
        val mapGeofencingConsent = userProperties as MapGeofencingConsent?
        MapAttributionDelegateImpl(mapboxMap, mapTelemetry, mapGeofencingConsent)
      }
      else -> {
        // Attaches the plugin's clear listener first, then adds the optional listener only when
        // the third slot is non-null.
        val animatorSet = userId as AnimatorSet
        val impl = deviceId as CameraAnimationsPluginImpl
        animatorSet.addListener(impl.clearHighLevelAnimatorSetListener)
        val listener = userProperties as Animator.AnimatorListener?
        listener?.let { animatorSet.addListener(it) }
        Unit
      }
    }
  }
}
