/*
 * Builds PointOfInterestSearchDetailViewModel instances for the Factory interface by borrowing the
 * dependency providers held on a MapObjectDetailViewModel_Factory instead of keeping its own. The
 * caller supplies only the SavedStateHandle. Everything else is pulled from the delegate's
 * providers inside each create call, so nothing is fetched when this factory is constructed.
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

public final class PointOfInterestSearchDetailViewModel_Factory_Impl implements PointOfInterestSearchDetailViewModel.Factory {
    public final MapObjectDetailViewModel_Factory delegateFactory;

    public PointOfInterestSearchDetailViewModel_Factory_Impl(MapObjectDetailViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        // Nine providers are read, each once per create call, and each result is cast to its
        // expected type; a provider yielding another type fails here with ClassCastException.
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
        // Fetch order differs from argument order: the constructor takes application and handle
        // first, then auth, feed, report, user, social, both preference stores and the formatter,
        // so any change must follow the constructor signature.
        return new PointOfInterestSearchDetailViewModel(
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
