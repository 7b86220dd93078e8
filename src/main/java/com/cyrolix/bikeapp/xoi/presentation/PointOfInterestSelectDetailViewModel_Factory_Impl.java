/*
 * Builds PointOfInterestSelectDetailViewModel instances for the Factory interface, reusing the
 * dependency providers of a MapObjectDetailViewModel_Factory rather than holding separate ones.
 * Only the SavedStateHandle comes from the caller. Every other constructor argument is obtained
 * from the delegate's providers when create runs, not when this factory is built, so each create
 * call performs a fresh round of provider lookups.
 */
package com.cyrolix.bikeapp.xoi.presentation;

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
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel_Factory;

import tech.bralafen.navigation.android.utils.DistanceFormatter;

public final class PointOfInterestSelectDetailViewModel_Factory_Impl implements PointOfInterestSelectDetailViewModel.Factory {
    public final MapObjectDetailViewModel_Factory delegateFactory;

    public PointOfInterestSelectDetailViewModel_Factory_Impl(MapObjectDetailViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        // Each of the nine providers below is queried once per call, and its result is cast to the
        // declared type; a mismatched binding surfaces here as ClassCastException.
        MapObjectDetailViewModel_Factory delegate = this.delegateFactory;

        ReportRepository reportRepository = (ReportRepository) delegate.reportRepositoryProvider.get();
        FeedRepository feedRepository = (FeedRepository) delegate.feedRepositoryProvider.get();
        SocialApi socialApi = (SocialApi) delegate.socialApiProvider.get();
        UserRepository userRepository = (UserRepository) delegate.userRepositoryProvider.get();
        TtfPreferences ttfPreferences = (TtfPreferences) delegate.ttfPreferencesProvider.get();
        UserPreferences userPreferences = (UserPreferences) delegate.userPreferencesProvider.get();
        AuthProvider authProvider = (AuthProvider) delegate.authProvider.get();
        DistanceFormatter distanceFormatter = (DistanceFormatter) delegate.distanceFormatterProvider.get();
        Application application = (Application) delegate.applicationProvider.get();

        // The constructor expects application and handle first, then auth, feed, report, user and
        // social, then both preference stores and the formatter last, which is not the order the
        // values were fetched above.
        return new PointOfInterestSelectDetailViewModel(
            application,
            handle,
            authProvider,
            feedRepository,
            reportRepository,
            userRepository,
            socialApi,
            ttfPreferences,
            userPreferences,
            distanceFormatter
        );
    }
}
