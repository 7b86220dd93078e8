/*
 * Base for bottom-sheet selector popups. It gives subclasses the route modifier store and the plus
 * repository, both fetched from the app component when the fragment attaches.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import android.content.Context

import com.cyrolix.bikeapp.di.requireBikeAppComponent

import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment

abstract class SelectorPopupBaseFragment : AppBottomSheetDialogFragment() {
    lateinit var routeModifiersDataStore: RouteModifiersDataStore
    lateinit var plusRepository: PlusRepository

    /**
     * Both fields are lateinit, so subclasses may only use them from onAttach onward; reading them
     * earlier throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        routeModifiersDataStore = component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        plusRepository = component.plusRepositoryProvider.get() as PlusRepository
    }
}
