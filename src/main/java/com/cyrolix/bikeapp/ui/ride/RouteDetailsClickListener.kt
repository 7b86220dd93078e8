/*
 * Routes a click on the route details screen to one action, chosen by the id given at construction
 * rather than by the clicked view, so one class can back many buttons. Every branch works through
 * the RouteDetailsFragment it holds: its view models and repositories supply the data, its binding
 * supplies views for dialogs and snackbars, and its navigation, fragment manager or activity
 * launches take the user onward. Ids 0 to 9 each have a branch, and any other id falls through to
 * opening the planner on its saved plans tab.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding
import com.cyrolix.bikeapp.ops.`VersionUtils$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.ride.choice.FeedbackItemView
import com.cyrolix.bikeapp.ui.ride.choice.`PlanFeedbackDialog$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.ActionEventViewModel
import okhttp3.internal.`Util$$ExternalSyntheticLambda1`
import retrofit2.ParameterHandler
import kotlin.UnsignedKt

/**
 * Several branches call requireContext, which throws IllegalStateException if the fragment is no
 * longer attached when the click arrives.
 */
class RouteDetailsClickListener(
    private val fragment: RouteDetailsFragment,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            ID_GPX_SETTINGS -> {
                fragment.openGpxDownload()
            }
            ID_SAVE_ROUTE_NEW -> {
                // Count saved routes for feature discovery
                val preferences: FeatureDiscoveryPreferences = fragment.featureDiscoveryRepository.preferences
                // Adds one to the stored counter, so a stored 2 becomes 3 and a missing key starts
                // from 0, making the first save write 1; it counts taps even when the save below
                // fails.
                val saveCount = preferences.preferences.getInt("ROUTE_SAVE_COUNT", 0) + 1
                // apply() updates memory at once and writes to disk in the background, so a read
                // right after already sees the new count.
                preferences.preferences.edit().putInt("ROUTE_SAVE_COUNT", saveCount).apply()
                // With no highlighted plan id there is nothing to edit, so the user gets a short
                // error snackbar instead of navigation.
                val highlightedRoute = fragment.routeChoiceViewModel.getHighlightedPlanId()
                if (highlightedRoute != null) {
                    ParameterHandler.findNavController(fragment)
                        .safeNavigate(RouteDetailsFragmentDirections.openPlannedRideEditFragment(highlightedRoute))
                } else {
                    Snackbar.make(fragment.binding.mainLayout, R.string.plan_saving_error, Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
            ID_CLOSE_JOIN_GROUP -> {
                fragment.dismissInternal(false, false)
            }
            ID_FEEDBACK -> {
                // Without both a plan id and a response id the click is dropped silently and no
                // dialog appears.
                val planId = fragment.routeChoiceViewModel.highlightedRoutePlanId.value ?: return
                val responseId = fragment.planViewModel.responseId.value ?: return

                val content: LinearLayout = fragment.binding.content
                val onFeedbackSent = `Util$$ExternalSyntheticLambda1`(fragment, 19)
                // Inflated with no parent and attachToRoot false, so the dialog becomes its
                // parent; the root must be a LinearLayout or the cast below throws
                // ClassCastException.
                val dialogView = LayoutInflater.from(content.context)
                    .inflate(R.layout.dialog_plan_feedback, null, false)
                // Id of the view looked up last, reported by name when it is missing
                var missingId = R.id.bad_profile_correspondence
                // Each lookup sets missingId first, so if, say, dangerous_places is absent the
                // chain stops with missingId still naming it, and the exception reports that view
                // rather than ones already found.
                val badProfileCorrespondence =
                    UnsignedKt.findChildViewById(dialogView, R.id.bad_profile_correspondence) as FeedbackItemView?
                if (badProfileCorrespondence != null) {
                    missingId = R.id.dangerous_places
                    val dangerousPlaces =
                        UnsignedKt.findChildViewById(dialogView, R.id.dangerous_places) as FeedbackItemView?
                    if (dangerousPlaces != null) {
                        missingId = R.id.forbidden_manoeuvers
                        val forbiddenManoeuvers =
                            UnsignedKt.findChildViewById(dialogView, R.id.forbidden_manoeuvers) as FeedbackItemView?
                        if (forbiddenManoeuvers != null) {
                            missingId = R.id.pavement_when_not_needed
                            val pavementWhenNotNeeded =
                                UnsignedKt.findChildViewById(dialogView, R.id.pavement_when_not_needed) as FeedbackItemView?
                            if (pavementWhenNotNeeded != null) {
                                missingId = R.id.textual_feedback
                                val textualFeedback =
                                    UnsignedKt.findChildViewById(dialogView, R.id.textual_feedback) as EditText?
                                if (textualFeedback != null) {
                                    val feedbackBinding = Row1AvatarBinding(
                                        dialogView as LinearLayout,
                                        badProfileCorrespondence,
                                        dangerousPlaces,
                                        forbiddenManoeuvers,
                                        pavementWhenNotNeeded,
                                        textualFeedback,
                                        2,
                                    )
                                    val builder = MaterialAlertDialogBuilder(content.context)
                                    builder.setView(feedbackBinding.root)
                                    builder.setNegativeButton(
                                        R.string.cancel,
                                        `VersionUtils$$ExternalSyntheticLambda1`(11),
                                    )
                                    // The send listener gets the binding, both ids, the callback
                                    // and the content view, all captured when the dialog opens.
                                    builder.setPositiveButton(
                                        R.string.send,
                                        `PlanFeedbackDialog$$ExternalSyntheticLambda0`(
                                            feedbackBinding,
                                            responseId,
                                            planId,
                                            onFeedbackSent,
                                            content,
                                        ),
                                    )
                                    builder.show()
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the recorded id becomes its resource
                // name for the crash message.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            ID_OPEN_WARNINGS -> {
                val warningsFragment = WarningsFragment()
                // Added, not replaced, over the activity's root content view, so the route screen
                // stays underneath, and the back stack entry lets Back remove the warnings screen.
                fragment.parentFragmentManager.commit {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    add(android.R.id.content, warningsFragment)
                    addToBackStack(null)
                }
            }
            ID_NAVIGATE_FROM_SHARED_TRIP -> {
                // Emits the navigate action before dismissing; ID_START_TRIP runs the same two
                // steps.
                fragment.actionEventViewModel.mutableAction.tryEmit(ActionEventViewModel.ActionSubject.PLANNED_RIDE_NAVIGATE)
                fragment.dismissInternal(false, false)
            }
            ID_JOIN_GROUP -> {
                fragment.joinTrip()
            }
            ID_BIKE_TRAM_INFO -> {
                // A null positive listener still closes the dialog when OK is pressed.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(fragment.requireContext().getString(R.string.bike_tram_info))
                    .setPositiveButton(fragment.requireContext().getString(R.string.ok), null)
                    .show()
            }
            ID_EXPORT_ROUTE -> {
                // The click is logged with the fragment's screen id before the purchase screen
                // opens.
                AnswersUtils.logEvent(
                    AnalyticsEvent.PlusAd.Click(
                        contentId = AnalyticsEvent.PlusAd.ContentId.RouteExport,
                        screenId = fragment.screenId,
                    ),
                )
                // Opens the main activity on the premium purchase screen rather than exporting
                // anything.
                fragment.startActivity(
                    MainActivity.buildOpenMainDirections(
                        v.context,
                        changeTabDirections = MainGraphDirections.openPremiumPurchase(),
                    ),
                )
            }
            ID_START_TRIP -> {
                fragment.actionEventViewModel.mutableAction.tryEmit(ActionEventViewModel.ActionSubject.PLANNED_RIDE_NAVIGATE)
                fragment.dismissInternal(false, false)
            }
            else -> {
                fragment.startActivity(
                    MainActivity.buildPlannerIntent(
                        fragment.requireContext(),
                        NestedTabsListeners.InnerTab.PLANS_SAVED,
                    ),
                )
            }
        }
    }

    /**
     * The ids select the branch in onClick; they must stay distinct, as a duplicate would leave
     * the later branch unreachable.
     */
    companion object {
        protected const val ID_GPX_SETTINGS = 0
        protected const val ID_SAVE_ROUTE_NEW = 1
        protected const val ID_CLOSE_JOIN_GROUP = 2
        protected const val ID_FEEDBACK = 3
        protected const val ID_OPEN_WARNINGS = 4
        protected const val ID_NAVIGATE_FROM_SHARED_TRIP = 5
        protected const val ID_JOIN_GROUP = 6
        protected const val ID_BIKE_TRAM_INFO = 7
        protected const val ID_EXPORT_ROUTE = 8
        protected const val ID_START_TRIP = 9
    }
}
