/*
 * Holds a PlaceChooserFragment and a classId and handles one clicked item per invocation. classId
 * 0 expects a MapCategory and any other value expects a Place; an argument of the wrong type
 * throws ClassCastException at the cast. A category click logs an event and navigates forward from
 * the chooser. A place click turns the place into a route target, posts it with the planner slot
 * id as a fragment result, and pops the whole place subgraph. Both branches return Unit.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.navigation.NavDirections
import coil.util.bundleOf
import coil3.util.IntPair
import coil3.util.findNavController
import coil3.util.toAnalyticsPlaceTypeClickEvent
import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import timber.log.Timber

// Dispatches on classId: category clicks (0) and place clicks (otherwise).
class PlaceChooserFragmentLambda3(
    val fragment: PlaceChooserFragment,
    val classId: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (classId) {
            0 -> {
                val category = o as MapCategory
                val id = category.id
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "CategoryClick",
                        `Level$EnumUnboxingLocalUtility`.m(id, "content_id")
                    )
                )
                val controller = fragment.findNavController()
                val plannerSlotId = fragment.args.plannerSlotId
                val directions: NavDirections
                // Example: if a slot id is present, its value is unwrapped and passed to
                // openCategorySelect. With no slot, openCategorySearch receives the category
                // alone.
                if (plannerSlotId != null) {
                    directions = PlaceChooserFragmentDirections.openCategorySelect(category, plannerSlotId.value)
                } else {
                    directions = PlaceChooserFragmentDirections.openCategorySearch(category)
                }
                controller.safeNavigateFrom(R.id.placeChooserFragment, directions)
                return Unit
            }
            else -> {
                val place = o as Place
                // Place types with no mapped click event yield null and log nothing; the result is
                // still delivered.
                val event = place.placeType.toAnalyticsPlaceTypeClickEvent()
                if (event != null) {
                    AnswersUtils.logEvent(event)
                }
                val target = place.toRouteTarget()
                val plannerSlotId = fragment.args.plannerSlotId
                Timber.v("setPlaceChooserResult")
                val listener = PKCEUtil.findResultListenerFragment(fragment)
                // The bundle carries the route target and the slot id, which may be null. Its key
                // "place-chooser-event" matches the cancel result in PlaceChooserFragmentLambda0,
                // so one listener receives both.
                IntPair.setFragmentResult(
                    bundleOf(
                        Pair("place-chooser-route-target", target),
                        Pair("place-chooser-planner-slot-id", plannerSlotId)
                    ),
                    listener,
                    "place-chooser-event"
                )
                // Because inclusive is true, place_subgraph itself is popped too, so the back
                // stack returns to the destination before the subgraph rather than to its first
                // screen.
                PKCEUtil.findFullscreenNavController(fragment).popBackStack(R.id.place_subgraph, true)
                return Unit
            }
        }
    }
}
