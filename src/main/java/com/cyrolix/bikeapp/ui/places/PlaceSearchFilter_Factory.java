/*
 * A single Dagger factory class serving nine bindings. The class id fixed at construction selects
 * which object get() builds. The one provider supplies that object's only constructor argument,
 * cast to the type the chosen constructor expects. The id and the provider must therefore be
 * paired correctly when the factory is created.
 */
package com.cyrolix.bikeapp.ui.places;

import android.content.Context;

import com.cyrolix.bikeapp.data.remote.GamificationApi;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore;
import com.cyrolix.bikeapp.ui.achievements.stats.StatsViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.ActivityTypeSelectorViewModel;
import com.cyrolix.bikeapp.ui.main.home.NavigationStatusViewModel;
import com.cyrolix.bikeapp.ui.plus.analytics.SubscriptionDataPreferences;
import com.cyrolix.bikeapp.ui.ride.stats.GetRoutePlanGamePointsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceSearchFilter_Factory implements Factory {
    /**
     * Chooses the case in get(). Ids 0 to 7 each map to one type, and any other value, including 8
     * or a negative, builds GetRoutePlanGamePointsUseCase.
     */
    public final int $r8$classId;
    /**
     * Despite its name, this supplies whichever single dependency the chosen case needs: a
     * Context, repository, data store, ride services or API.
     */
    public final Provider contextProvider;

    public PlaceSearchFilter_Factory(Provider provider, int i) {
        this.$r8$classId = i;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Every call constructs a fresh object. For example, id 3 casts the provider's value to
        // RecordsStatsRepository and returns a new StatsViewModel. A provider of the wrong type
        // fails here with ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return new PlaceSearchFilter((Context) this.contextProvider.get());
            case 1:
                return new OfferDataStore((Context) this.contextProvider.get());
            case 2:
                return new PromotionDataStore((Context) this.contextProvider.get());
            case 3:
                return new StatsViewModel((RecordsStatsRepository) this.contextProvider.get());
            case 4:
                return new ActivityTypeSelectorViewModel((RouteModifiersDataStore) this.contextProvider.get());
            case 5:
                return new NavigationStatusViewModel((RideServices) this.contextProvider.get());
            case 6:
                return new SelectedPlaceViewModel((PlaceRepository) this.contextProvider.get());
            case 7:
                return new SubscriptionDataPreferences((Context) this.contextProvider.get());
            default:
                return new GetRoutePlanGamePointsUseCase((GamificationApi) this.contextProvider.get());
        }
    }
}
