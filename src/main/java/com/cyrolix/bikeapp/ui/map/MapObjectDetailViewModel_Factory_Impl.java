/*
 * Implements MapObjectDetailViewModel.Factory by pulling one instance from each provider in the
 * delegate factory and passing them, with a SavedStateHandle from the caller, into a new
 * MapObjectDetailViewModel. Every create call asks each provider again, so whether instances are
 * shared depends on the providers.
 */
package com.cyrolix.bikeapp.ui.map;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.FeedRepository;
import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.preferences.TtfPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;

import tech.bralafen.navigation.android.utils.DistanceFormatter;

public final class MapObjectDetailViewModel_Factory_Impl implements MapObjectDetailViewModel.Factory {
    public final MapObjectDetailViewModel_Factory delegateFactory;

    public MapObjectDetailViewModel_Factory_Impl(MapObjectDetailViewModel_Factory mapObjectDetailViewModel_Factory) {
        this.delegateFactory = mapObjectDetailViewModel_Factory;
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        MapObjectDetailViewModel_Factory factory = this.delegateFactory;
        ReportRepository reportRepository = (ReportRepository) factory.reportRepositoryProvider.get();
        FeedRepository feedRepository = (FeedRepository) factory.feedRepositoryProvider.get();
        SocialApi socialApi = (SocialApi) factory.socialApiProvider.get();
        UserRepository userRepository = (UserRepository) factory.userRepositoryProvider.get();
        TtfPreferences ttfPreferences = (TtfPreferences) factory.ttfPreferencesProvider.get();
        UserPreferences userPreferences = (UserPreferences) factory.userPreferencesProvider.get();
        AuthProvider authProvider = (AuthProvider) factory.authProvider.get();
        DistanceFormatter distanceFormatter = (DistanceFormatter) factory.distanceFormatterProvider.get();
        Application application = (Application) factory.applicationProvider.get();
        // The constructor takes application, handle, auth, feed, report, user, social API, both
        // preferences and the formatter, which is a different order from the retrieval above;
        // match arguments by name when editing.
        return new MapObjectDetailViewModel(application, handle, authProvider, feedRepository, reportRepository,
                userRepository, socialApi, ttfPreferences, userPreferences, distanceFormatter);
    }
}
