/*
 * Wraps a TapTargetView listener to log each user reaction as a "DiscoveryTapTargetReaction" event
 * tagged with the target's property value. Every callback is forwarded to the wrapped listener,
 * except that a dismissal is not forwarded once a click has been recorded. The clicked flag links
 * the click and dismissal callbacks.
 */
package com.cyrolix.bikeapp.utils

import com.getkeepsafe.taptargetview.TapTargetView
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.DiscoveryTapTargetReactionTarget

class FeatureDiscoveryUtilsWithAnalytics internal constructor(
    val listener: TapTargetView.Listener,
    val targetProperty: DiscoveryTapTargetReactionTarget,
    val logLongTap: Boolean
) : TapTargetView.Listener() {
    /**
     * This flag is set by a target click, or by a long click when logLongTap is true. It is never
     * reset, so an instance covers only one showing.
     */
    private var clicked = false

    override fun onOuterCircleClick(tapTargetView: TapTargetView) {
        listener.onOuterCircleClick(tapTargetView)
    }

    override fun onTargetCancel(tapTargetView: TapTargetView) {
        listener.onTargetCancel(tapTargetView)
    }

    override fun onTargetClick(tapTargetView: TapTargetView) {
        clicked = true
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "DiscoveryTapTargetReaction",
                mapOf(
                    "reaction" to StringValue("target"),
                    "target" to StringValue(targetProperty.propertyValue)
                )
            )
        )
        listener.onTargetClick(tapTargetView)
    }

    override fun onTargetDismissed(tapTargetView: TapTargetView, isUserInitiated: Boolean) {
        // After a click, the dismissal logs no event and is not forwarded. For example, a tap logs
        // "target", and the later dismissal then logs nothing and the wrapped onTargetDismissed is
        // not called.
        if (!clicked) {
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "DiscoveryTapTargetReaction",
                    mapOf(
                        "reaction" to StringValue("dismiss"),
                        "target" to StringValue(targetProperty.propertyValue)
                    )
                )
            )
            listener.onTargetDismissed(tapTargetView, isUserInitiated)
        }
    }

    override fun onTargetLongClick(tapTargetView: TapTargetView) {
        // A long click is logged as a "target" reaction only when enabled. It is forwarded in
        // every case.
        if (logLongTap) {
            clicked = true
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "DiscoveryTapTargetReaction",
                    mapOf(
                        "reaction" to StringValue("target"),
                        "target" to StringValue(targetProperty.propertyValue)
                    )
                )
            )
        }
        listener.onTargetLongClick(tapTargetView)
    }
}
