/*
 * Builds the app's feature-discovery overlays with one fixed look. These are anchored Balloon
 * tooltips and full-window TapTargetView spotlights. showToolTipTop builds a balloon through
 * createBalloon and shows it above a view. showTapTarget styles a given TapTarget, attaches its
 * view to the activity window and returns it.
 */
package com.cyrolix.bikeapp.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.cyrolix.bikeapp.R

object FeatureDiscoveryUtils {

    /** A tap-target listener with the library's default reactions (a tap on the target dismisses it). */
    object EmptyTapTargetListener : TapTargetView.Listener()

    /**
     * Returns an unshown Balloon with its arrow aligned to the anchor and its size wrapped to the
     * text. It is tied to the owner's lifecycle, does not take focus and closes when tapped.
     */
    fun createBalloon(
        context: Context,
        @StringRes textResource: Int,
        owner: LifecycleOwner,
        arrowOrientation: ArrowOrientation
    ) = Balloon.Builder(context).run {
        setArrowSize(10)
        setArrowOrientation(arrowOrientation)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setCornerRadius(context.resources.getDimension(R.dimen.rounding_medium))
        setAlpha(0.9f)
        setTextResource(textResource)
        setPaddingTop(6)
        setPaddingBottom(6)
        setPaddingLeft(12)
        setPaddingRight(12)
        setTextColorResource(R.color.primaryTextInverse)
        setTextSize(15f)
        setBackgroundColorResource(R.color.primary)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
        setLifecycleOwner(owner)
        setFocusable(false)
        setDismissWhenClicked(true)
        build()
    }

    fun showTapTarget(
        activity: FragmentActivity,
        tapTarget: TapTarget,
        tapTargetViewListener: FeatureDiscoveryUtilsWithAnalytics
    ): TapTargetView {
        tapTarget.apply {
            outerCircleAlpha(0.9f)
            titleTextSize(24)
            val font = ResourcesCompat.getFont(activity, R.font.prompt)
            // Throws IllegalArgumentException if the font resource cannot be loaded, before the
            // target's title and description fonts are set.
            requireNotNull(font) { "Cannot use a null typeface" }
            titleTypeface(font)
            descriptionTypeface(font)
            descriptionTextSize(18)
            titleTextColor(R.color.primaryTextInverse)
            descriptionTextColor(R.color.primaryTextInverse)
            descriptionTextAlpha(1.0f)

            cancelable(true)
            transparentTarget(true)
            tintTarget(false)
        }
        // The view is added to the decor view with MATCH_PARENT (-1) in both directions, so the
        // spotlight covers the whole window. The content view is passed as the bounding parent.
        val rootView = activity.window.decorView as ViewGroup
        val params = ViewGroup.LayoutParams(-1, -1)

        // The listener must be the analytics wrapper, so every tap target shown here reports its
        // reactions.
        val tapTargetView = TapTargetView(
            activity,
            rootView,
            rootView.findViewById(android.R.id.content),
            tapTarget,
            tapTargetViewListener
        )
        rootView.addView(tapTargetView, params)

        // The view is returned so the caller can dismiss it or keep a reference.
        return tapTargetView
    }

    /**
     * Draws the arrow at the balloon's bottom and shows it above the anchor. The fragment must be
     * attached and have a view, or requireContext or viewLifecycleOwner throws.
     */
    fun showToolTipTop(fragment: Fragment, anchor: View, @StringRes messageId: Int) {
        createBalloon(
            fragment.requireContext(),
            messageId,
            fragment.viewLifecycleOwner,
            ArrowOrientation.BOTTOM
        ).showAlignTop(anchor)
    }
}
