/*
 * Feeds a selected point of interest's id and distance into the shared detail logic of
 * BaseMapObjectDetailViewModel. Both values come from the SavedStateHandle that the screen's
 * arguments fill. objectId maps the saved poi to its id. distance maps the saved ParcelableDouble
 * to its plain value, or null when none was saved. Every other dependency is handed straight to
 * the base class.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.coroutines.MappedStateFlow
import com.cyrolix.bikeapp.core.utils.getStateFlow
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.cyrolix.bikeapp.data.remote.SocialApi
import com.cyrolix.bikeapp.preferences.TtfPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import tech.bralafen.navigation.android.utils.DistanceFormatter

/**
 * The super call passes arguments by position in the base class's own order, which differs from
 * this constructor's. Reordering either list would hand repositories or preferences to the wrong
 * base parameter.
 */
class PointOfInterestSelectDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    authProvider: AuthProvider,

    feedRepository: FeedRepository,
    reportRepository: ReportRepository,
    userRepository: UserRepository,
    socialApi: SocialApi,

    ttfPreferences: TtfPreferences,
    userPreferences: UserPreferences,

    formatter: DistanceFormatter
) : BaseMapObjectDetailViewModel(
    reportRepository,
    feedRepository,
    socialApi,
    userRepository,

    ttfPreferences,
    userPreferences,

    authProvider,
    formatter,
    application
) {
    /**
     * The id of the saved poi argument.
     */
    override val objectId = MappedStateFlow(
        savedStateHandle.getStateFlow(PointOfInterestSelectDetailFragmentArgs::poi)
    ) { poi -> poi.id }

    /**
     * The saved distance argument, under the same key fromBundle reads; a missing or null entry
     * maps to a null distance.
     */
    override val distance = MappedStateFlow(
        savedStateHandle.getStateFlow(
            PointOfInterestSelectDetailFragmentArgs::distance.name,
            savedStateHandle.get<ParcelableDouble>(PointOfInterestSelectDetailFragmentArgs::distance.name),
        )
    ) { distance -> distance?.value }

    /** Builds this view model with the SavedStateHandle of its screen (assisted injection). */
    interface Factory : SavedStateViewModelCreator
}
