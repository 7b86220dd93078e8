/*
 * Returns the hosting activity's view model store when idx is 0 and its default view model
 * creation extras for any other idx, read on each invoke.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import kotlin.jvm.internal.Lambda

internal class PlannerMapFragmentActivityViewModels1(private val fragment: PlannerMapFragment, private val idx: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (idx) {
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
