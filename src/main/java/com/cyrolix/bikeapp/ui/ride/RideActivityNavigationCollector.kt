/*
 * Acts as a reusable flow collector whose classId picks what happens to each emitted value. It can
 * log navigation back-stack changes, log page-selection analytics, or accept a PlanId. The two
 * shared companion instances hold no mutable state, so one collector can serve any number of flows
 * at once. Values reach emit one at a time in the order the flow produces them.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.NavBackStackEntry

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class RideActivityNavigationCollector(private val classId: Byte) : FlowCollector<Any?> {

    /**
     * The fragment argument is not stored; this constructor only fixes classId to 2, the PlanId
     * branch.
     */
    constructor(fragment: RouteChoiceFragment) : this(2)

    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                // The argument arrays feed Timber's vararg format calls: the verbose line receives
                // the destination and its arguments, and the info line only the label.
                val labelArgs = arrayOfNulls<Any>(1)
                val entry = value as NavBackStackEntry
                val destinationArgs = arrayOfNulls<Any>(2)
                destinationArgs[0] = entry.destination
                destinationArgs[1] = entry.arguments
                Timber.Forest.v(
                    "NavigationGraph onDestinationChanged destination: %s, arguments %s",
                    *destinationArgs
                )
                labelArgs[0] = entry.destination.label
                Timber.Forest.i("NavigationGraph destination %s", *labelArgs)
                return
            }

            1 -> {
                // The emitted page index maps 0 to navigation and 1 to tracking as the content_id
                // of the event; any other index logs nothing.
                when ((value as Number).toInt()) {
                    0 -> {
                        val event = GeneratedAnalyticsEvent(
                            "NavigationPageSelect",
                            mapOf("content_id" to StringValue("navigation"))
                        )
                        AnswersUtils.logEvent(event)
                    }

                    1 -> {
                        val pageSelectEvent = GeneratedAnalyticsEvent(
                            "NavigationPageSelect",
                            mapOf("content_id" to StringValue("tracking"))
                        )
                        AnswersUtils.logEvent(pageSelectEvent)
                    }
                }
            }

            else -> {
                // The cast still throws ClassCastException if a value other than a PlanId arrives;
                // otherwise the value is ignored.
                val it = value as PlanId
                return
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the instances as static fields: INSTANCE logs back-stack entries and
         * INSTANCE1 logs page selections.
         */
        @JvmField
        val INSTANCE: RideActivityNavigationCollector =
            RideActivityNavigationCollector(0)
        @JvmField
        val INSTANCE1: RideActivityNavigationCollector =
            RideActivityNavigationCollector(1)
    }
}
