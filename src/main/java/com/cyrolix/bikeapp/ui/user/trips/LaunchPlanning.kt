package com.cyrolix.bikeapp.ui.user.trips

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.pojos.PlanSpecification

/** Opens the planner on [planSpecification] and starts its route search at once. */
internal fun launchPlanningActivity(fragment: Fragment, planSpecification: PlanSpecification) {
    fragment.findNavController().navigate(MainGraphDirections.actionPlanner(planSpecification, startPlan = true))
}
