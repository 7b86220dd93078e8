/*
 * Routes each animation frame to one of eleven update paths, chosen by classId, after casting
 * target to the type that path expects; a classId that does not match the target's type fails with
 * a ClassCastException. Most paths read animation.animatedValue and write it into a view or
 * drawable property, then request a redraw where needed. The value is read as a Float except on
 * the TextView color path, which reads an Int. Paths 6 and 8 hand their work to
 * AnimationThreadController.postOnMainThread instead of touching views here.
 */
package com.airbnb.lottie

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.slider.BaseSlider
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.timepicker.ClockHandView
import com.mapbox.maps.plugin.animation.`CameraAnimationsPluginImpl$registerInternalListener$1`
import com.mapbox.maps.plugin.compass.CompassViewPlugin
import com.mapbox.maps.plugin.locationcomponent.animators.PuckAnimator
import com.mapbox.maps.threading.AnimationThreadController
import com.revenuecat.purchases.`PurchasesOrchestrator$logIn$3$1`
import com.cyrolix.bikeapp.ui.main.ads.PostTripInterstitialDialog
import kotlin.math.floor

class LottieDrawableUpdateListener(
  private val target: Any,
  private val classId: Byte
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (classId.toInt()) {
      0 -> {
        val drawable = target as LottieDrawable
        // A null asyncUpdates counts as AUTOMATIC, so only an explicit ENABLED takes the
        // invalidateSelf path. Otherwise progress is set directly on the composition layer, on
        // this callback's thread.
        val asyncUpdatesEnabled = (drawable.asyncUpdates ?: AsyncUpdates.AUTOMATIC) ===
          AsyncUpdates.ENABLED
        if (asyncUpdatesEnabled) {
          drawable.invalidateSelf()
        } else {
          val compositionLayer = drawable.compositionLayer
          if (compositionLayer != null) {
            compositionLayer.setProgress(drawable.animator.animatedValueAbsolute)
          }
        }
      }
      1 -> {
        val timeBar = target as DefaultTimeBar
        timeBar.scrubberScale = animation.animatedValue as Float
        timeBar.invalidate(timeBar.seekBounds)
      }
      2 -> {
        val indicator = target as DeterminateDrawable
        indicator.activeIndicator.amplitudeFraction = indicator.amplitudeInterpolator.getInterpolation(
          indicator.amplitudeAnimator.animatedFraction
        )
      }
      3 -> {
        val slider = target as BaseSlider
        val value = animation.animatedValue as Float
        for (label in slider.labels) {
          label.tooltipScaleX = value
          label.tooltipScaleY = value
          // Opacity follows the scale: lerp maps value from the 0.19..1 window onto 0..1. For
          // example, value 0.595 gives opacity 0.5, and labels stay transparent at or below 0.19.
          label.labelOpacity = AnimationUtils.lerp(0f, 1f, 0.19f, 1f, value)
          label.invalidateSelf()
        }
        slider.postInvalidateOnAnimation()
      }
      4 -> {
        val delegate = target as DropdownMenuEndIconDelegate
        val alpha = animation.animatedValue as Float
        delegate.endIconView.alpha = alpha
      }
      5 -> {
        val handView = target as ClockHandView
        handView.setHandRotationInternal(animation.animatedValue as Float, true)
      }
      6 -> {
        val listener = target as `CameraAnimationsPluginImpl$registerInternalListener$1`
        AnimationThreadController.postOnMainThread(listener)
      }
      7 -> {
        val viewPlugin = target as CompassViewPlugin
        val alpha = animation.animatedValue as Float
        val opacity = viewPlugin.internalSettings.opacity
        // This path only ever sets the compass alpha below the configured opacity; frames at or
        // above it are skipped. For example, with opacity 0.8 a value of 0.9 leaves the alpha
        // unchanged.
        if (alpha < opacity) {
          viewPlugin.compassView.setCompassAlpha(alpha)
        }
      }
      8 -> {
        val animator = target as PuckAnimator
        AnimationThreadController.postOnMainThread(
          `PurchasesOrchestrator$logIn$3$1`(animation, animator, 12)
        )
      }
      9 -> {
        val textView = target as TextView
        textView.setTextColor(animation.animatedValue as Int)
      }
      else -> {
        val tripPhotoProgressIndicator = (target as PostTripInterstitialDialog)
          .binding.tripPhoto as CircularProgressIndicator
        // floor then toInt turns the animated Float into a whole progress value, so 42.7 becomes
        // 42.
        tripPhotoProgressIndicator.setProgress(
          floor((animation.animatedValue as Float).toDouble()).toFloat().toInt()
        )
      }
    }
  }
}
