/*
 * View model for the detail dialog of a map object. Every injected service is passed straight to
 * BaseMapObjectDetailViewModel, which does the work. This subclass only supplies the two flows it
 * overrides: the object id and the distance.
 */
package com.cyrolix.bikeapp.ui.map

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator
import com.cyrolix.bikeapp.core.utils.getStateFlow
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.cyrolix.bikeapp.data.remote.SocialApi
import com.cyrolix.bikeapp.preferences.TtfPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialogArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tech.bralafen.navigation.android.utils.DistanceFormatter

class MapObjectDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    authProvider: AuthProvider,
    feedRepository: FeedRepository,
    reportRepository: ReportRepository,
    userRepository: UserRepository,
    api: SocialApi,
    ttfPreferences: TtfPreferences,
    userPreferences: UserPreferences,
    distanceFormatter: DistanceFormatter,
) : BaseMapObjectDetailViewModel(
        application = application,
        feedRepository = feedRepository,
        reportRepository = reportRepository,
        userRepository = userRepository,
        ttfPreferences = ttfPreferences,
        userPreferences = userPreferences,
        authProvider = authProvider,
        distanceFormatter = distanceFormatter,
        socialApi = api,
    ) {

    /**
     * Taken from the screen's saved state, under the objectId property of
     * MapObjectDetailDialogArgs.
     */
    override val objectId: StateFlow<String?> =
        savedStateHandle.getStateFlow(MapObjectDetailDialogArgs::objectId)
    /**
     * Stays null, because the flow is exposed only as StateFlow and this class never writes to it.
     */
    override val distance: StateFlow<Double?> = MutableStateFlow(null)

    /** Builds this view model with the SavedStateHandle of its screen (assisted injection). */
    interface Factory : SavedStateViewModelCreator
}
