/*
 * Holds one PlaceChooserFragment and a classId and, when invoked, runs the one branch that id
 * selects, so a single class serves as several no-argument callbacks. classId 0 returns the
 * fragment's saved-state view model factory. 1 and 5 both post a result to a listener and navigate
 * up. 2 logs a geocoding report and shows a snackbar. 3 and 4 open the saved and history lists,
 * and any other id hides the keyboard and opens the map screen. Every branch except 0 returns
 * Unit, so callers must cast the result or ignore it.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Build
import androidx.core.view.SoftwareKeyboardControllerCompat
import coil.util.bundleOf
import coil3.util.IntPair
import coil3.util.findNavController
import com.facebook.login.PKCEUtil
import com.firebase.ui.auth.AuthUIClosure
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import timber.log.Timber

// Dispatches on classId: the view model factory producer and the chooser's parameterless actions.
class PlaceChooserFragmentLambda0(
    val fragment: PlaceChooserFragment,
    val classId: Int
) : () -> Any {

    /**
     * The return type is Any so that the factory producer and the Unit-returning actions share one
     * signature; the caller must know which classId it built.
     */
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                return fragment.savedStateViewModelFactory
            }
            1 -> {
                // Same steps as classId 5. The bundle is posted under "place-chooser-event" to the
                // fragment from PKCEUtil.findResultListenerFragment, and then the controller from
                // findFullscreenNavController navigates up, not the fragment's own controller.
                Timber.v("setPlaceChooserCancellation")
                val listener = PKCEUtil.findResultListenerFragment(fragment)
                IntPair.setFragmentResult(
                    bundleOf(Pair("place-chooser-cancel", false)),
                    listener,
                    "place-chooser-event"
                )
                PKCEUtil.findFullscreenNavController(fragment).navigateUp()
                return Unit
            }
            2 -> {
                // filterInput is read once. A null value skips the analytics event, but the
                // snackbar below still shows, so the user sees the same feedback either way.
                val value = fragment.viewModel.filterInput.value
                if (value != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "BadGeocodingReport",
                            `Level$EnumUnboxingLocalUtility`.m(value, "query")
                        )
                    )
                }
                // A duration argument of 0 equals Snackbar.LENGTH_LONG.
                Snackbar.make(fragment.requireView(), R.string.place_search_report_missing_response, 0).show()
                return Unit
            }
            3 -> {
                val controller = fragment.findNavController()
                // plannerSlotId can be null here and is passed through unchanged, unlike the
                // category path in PlaceChooserFragmentLambda3, which branches on it.
                val plannerSlotId = fragment.args.plannerSlotId
                controller.safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openMoreSaved(plannerSlotId)
                )
                return Unit
            }
            4 -> {
                val controller = fragment.findNavController()
                val plannerSlotId = fragment.args.plannerSlotId
                controller.safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openMoreHistory(plannerSlotId)
                )
                return Unit
            }
            5 -> {
                Timber.v("setPlaceChooserCancellation")
                val listener = PKCEUtil.findResultListenerFragment(fragment)
                IntPair.setFragmentResult(
                    bundleOf(Pair("place-chooser-cancel", false)),
                    listener,
                    "place-chooser-event"
                )
                PKCEUtil.findFullscreenNavController(fragment).navigateUp()
                return Unit
            }
            else -> {
                // Reached for any classId outside 0 to 5, for example 6 or -1. The soft keyboard
                // is hidden before navigating.
                val view = fragment.requireView()
                val keyboardController: AuthUIClosure
                // On API 30 and above, the Impl30 controller is used and its mView field is set
                // explicitly after construction. Older versions use AuthUIClosure built from the
                // same view.
                if (Build.VERSION.SDK_INT >= 30) {
                    val impl = SoftwareKeyboardControllerCompat.Impl30(view)
                    keyboardController = impl
                    impl.mView = view
                } else {
                    keyboardController = AuthUIClosure(view)
                }
                keyboardController.hide()
                val controller = fragment.findNavController()
                val plannerSlotId = fragment.args.plannerSlotId
                // All four route arguments are forwarded from the chooser's own args, so the map
                // screen receives the same initial location, pin type, slot and typed targets.
                val initialLocation = fragment.args.initialLocation
                val pinType = fragment.args.pinType
                val typedRouteTargets = fragment.args.typedRouteTargets
                controller.safeNavigateFrom(
                    R.id.placeChooserFragment,
                    PlaceChooserFragmentDirections.openPlaceMapFragment(
                        initialLocation,
                        pinType,
                        plannerSlotId,
                        typedRouteTargets
                    )
                )
                return Unit
            }
        }
    }
}
