/*
 * Runs one of many route-plan actions, chosen by classId, when invoked as a no-argument function.
 * The actions log analytics, navigate to planner settings, start navigation, open details, save,
 * share, remove or edit a plan, or show a feedback dialog. Some branches force the plan id with
 * !!, so a null id throws NullPointerException, while others silently do nothing on null.
 * Analytics go through logRouteChoiceAction, which adds the fragment's mode and an integer form of
 * the plan id. The edit branches mark the edit discovery hint as used before launching
 * startEditingPlan in the view model's scope.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import androidx.lifecycle.viewModelScope
import androidx.room.TransactorKt
import androidx.room.coroutines.FlowUtil

import coil.util._Collections

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.ride.choice.FeedbackItemView
import com.cyrolix.bikeapp.ui.ride.choice.PlanFeedbackDialog

import kotlinx.coroutines.launch

// classId selects which of the fragment's plan actions this instance performs.
class RouteChoiceAction(
    private val id: PlanId?,
    private val fragment: RouteChoiceFragment,
    private val classId: Byte,
) : Function0<Unit> {

  /**
   * Takes the same arguments in a different order and builds an identical instance.
   */
  constructor(fragment: RouteChoiceFragment, id: PlanId?, classId: Byte) : this(id, fragment, classId)

  override fun invoke() {
    // Values 0 to 16 each have a branch; any other value falls to the else branch, which saves the
    // plan just as 10 does.
    when (classId.toInt()) {
        0 -> {
          val fragment = this.fragment
          AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteEvaluationShow", mapOf("trigger" to StringValue("route_plan_detail"))))
          // Unlike branch 7, which skips on null, this branch throws when id is null.
          val action = RouteChoiceFragmentDirections.openPlannerSettings(id!!)
          _Collections.findNavController(fragment).navigate(action)
        }
        1 -> {
          // The event is logged before the view model call, so it is recorded before the
          // navigation request is made.
          logRouteChoiceAction(id!!, "navigation_start")
          fragment.routeChoiceViewModel.onRouteSelectedForNavigation(id)
        }
        2 -> {
          logRouteChoiceAction(id!!, "plan_detail")
          fragment.openDetails(id)
        }
        3 -> {
          if (id != null) {
            fragment.openDetails(id)
          }
        }
        4 -> {
          if (id != null) {
            logRouteChoiceAction(id, "navigation_start")
            fragment.routeChoiceViewModel.onRouteSelectedForNavigation(id)
          }
        }
        5 -> {
          if (id != null) {
            fragment.savePlan(id)
          }
        }
        6 -> {
          if (id != null) {
            logRouteChoiceAction(id, "edit_plan")
            val vm = fragment.routeChoiceViewModel
            // The plan edited here is whatever the view model highlights when this runs, not this
            // action's id; the id only gates the branch and is logged.
            val planToEditId = vm.highlightedRoutePlanId.value
            vm.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Edit)
            // Because this runs in viewModelScope, the edit coroutine is tied to the view model's
            // lifetime, not the fragment's, and is cancelled when the view model is cleared.
            vm.viewModelScope.launch { vm.startEditingPlan(planToEditId) }
          }
        }
        7 -> {
          if (id != null) {
            val fragment = this.fragment
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteEvaluationShow", mapOf("trigger" to StringValue("route_plan_shortcut"))))
            val action = RouteChoiceFragmentDirections.openPlannerSettings(id)
            _Collections.findNavController(fragment).navigate(action)
          }
        }
        8 -> {
          if (id != null) {
            logRouteChoiceAction(id, "plan_detail")
            fragment.openDetails(id)
          }
        }
        9 -> {
          // The id may be null here and is passed through unchanged; the open detail is cleared
          // afterwards either way.
          fragment.routeChoiceViewModel.onRouteHighlighted(id)
          fragment.displayDetail.value = null
        }
        10 -> {
          fragment.savePlan(id!!)
        }
        11 -> {
          logRouteChoiceAction(id!!, "share_plan")
          val shareRoutePlan = fragment.shareRoutePlan
          fragment.startActivity(shareRoutePlan.invoke(id))
        }
        12 -> {
          // Builds the plan-feedback dialog by looking up five child views in order, binding them
          // and showing the dialog.
          val responseId = id!!.responseId
          val planId = id.planId
          val view = fragment.requireView()
          val onFeedbackSent = fragment::onPlanFeedbackSent
          val dialogView = LayoutInflater.from(view.context).inflate(R.layout.dialog_plan_feedback, null, false)
          // Tracks the view being looked up so a missing one can be reported.
          var missingId = R.id.bad_profile_correspondence
          val badProfileCorrespondence = TransactorKt.findChildViewById<FeedbackItemView>(dialogView, R.id.bad_profile_correspondence)
          if (badProfileCorrespondence != null) {
            missingId = R.id.dangerous_places
            val dangerousPlaces = TransactorKt.findChildViewById<FeedbackItemView>(dialogView, R.id.dangerous_places)
            if (dangerousPlaces != null) {
              missingId = R.id.forbidden_manoeuvers
              val forbiddenManoeuvers = TransactorKt.findChildViewById<FeedbackItemView>(dialogView, R.id.forbidden_manoeuvers)
              if (forbiddenManoeuvers != null) {
                missingId = R.id.pavement_when_not_needed
                val pavementWhenNotNeeded = TransactorKt.findChildViewById<FeedbackItemView>(dialogView, R.id.pavement_when_not_needed)
                if (pavementWhenNotNeeded != null) {
                  missingId = R.id.textual_feedback
                  val textualFeedback = TransactorKt.findChildViewById<EditText>(dialogView, R.id.textual_feedback)
                  if (textualFeedback != null) {
                    // The inflated root is cast to LinearLayout; a root of any other type throws
                    // ClassCastException.
                    val layout = dialogView as LinearLayout
                    val binding = TripItemBinding(layout, badProfileCorrespondence, dangerousPlaces, forbiddenManoeuvers, pavementWhenNotNeeded, textualFeedback)
                    val context = view.context
                    val builder = MaterialAlertDialogBuilder(context, 0)
                    builder.setView(layout)
                    builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    // Send passes the captured responseId, planId, callback and view to
                    // sendFeedback; cancel only dismisses.
                    builder.setPositiveButton(R.string.send) { _, _ ->
                      PlanFeedbackDialog.sendFeedback(binding, responseId, planId, onFeedbackSent, view)
                    }
                    builder.show()
                    // Returning here skips the throw below, which is reached only when a lookup
                    // returned null.
                    return
                  }
                }
              }
            }
          }

          throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
        }
        13 -> {
          fragment.routeChoiceViewModel.removePlan(id!!)
        }
        14 -> {
          // Unlike branch 15, this edits this action's own id, which may be null, and clears the
          // open detail first.
          fragment.displayDetail.value = null
          val vm2 = fragment.routeChoiceViewModel
          vm2.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Edit)
          vm2.viewModelScope.launch { vm2.startEditingPlan(id) }
        }
        15 -> {
          logRouteChoiceAction(id!!, "edit_plan")
          val vm3 = fragment.routeChoiceViewModel
          val planToEditId2 = vm3.highlightedRoutePlanId.value
          vm3.discoveryCoordinator.onFeatureUsed(RouteChoiceDiscoveryHint.Edit)
          vm3.viewModelScope.launch { vm3.startEditingPlan(planToEditId2) }
        }
        16 -> {
          if (id != null) {
            fragment.openDetails(id)
          }
        }
        else -> {
          fragment.savePlan(id!!)
        }
    }
  }

  /**
   * Sends a RouteChoiceAction event with three properties: the action name, the fragment's current
   * analytics mode, and the plan's id converted to an integer by planIdToAnalytics.
   */
  private fun logRouteChoiceAction(planId: PlanId, actionId: String) {
    val modeId = fragment.analyticsMode()
    val planIdValue = FlowUtil.planIdToAnalytics(planId.planId)
    AnswersUtils.logEvent(
        GeneratedAnalyticsEvent(
            "RouteChoiceAction",
            mapOf(
                "action_id" to StringValue(actionId),
                "mode_id" to StringValue(modeId.propertyValue),
                "plan_id" to IntValue(planIdValue),
            ),
        ),
    )
  }
}
