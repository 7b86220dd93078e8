/*
 * A Dagger factory shared by five types, chosen by $r8$classId in get: a FeedRepository for 0,
 * then RideSocialViewModel, FeedMapObjectViewModel and FeedPostViewModel for 1 to 3, and
 * FeedTrackViewModel for any other value. Both constructors take the same two providers. The first
 * fixes the id at 0, and the second takes it from the caller. In every case cycleNowApiProvider
 * supplies the SocialApi argument, while mapDataApiProvider supplies whatever other dependency
 * that case needs.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.routing.ZonesChecker_Factory;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel;
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel;
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedRepository_Factory implements Factory {
    /**
     * Typed as ZonesChecker_Factory, but in each case of get its result is cast to SocialApi.
     */
    public final ZonesChecker_Factory cycleNowApiProvider;
    public final Provider mapDataApiProvider;
    // Selects which type this shared factory builds.
    public final int $r8$classId;

    public FeedRepository_Factory(ZonesChecker_Factory cycleNowApiProvider, Provider mapDataApiProvider) {
        this.$r8$classId = 0;
        this.cycleNowApiProvider = cycleNowApiProvider;
        this.mapDataApiProvider = mapDataApiProvider;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                Object socialApi = this.cycleNowApiProvider.get();
                Object mapDataApi = this.mapDataApiProvider.get();
                // Id 0 casts the second provider's value to MapDataApi, and id 1 casts it to
                // TrackApi. For ids 2 and above the same field must yield a FeedRepository.
                return new FeedRepository((SocialApi) socialApi, (MapDataApi) mapDataApi);
            case 1:
                Object trackApi = this.mapDataApiProvider.get();
                Object rideSocialApi = this.cycleNowApiProvider.get();
                return new RideSocialViewModel((TrackApi) trackApi, (SocialApi) rideSocialApi);
            case 2:
                Object mapObjectRepository = this.mapDataApiProvider.get();
                Object mapObjectSocialApi = this.cycleNowApiProvider.get();
                return new FeedMapObjectViewModel((FeedRepository) mapObjectRepository, (SocialApi) mapObjectSocialApi);
            case 3:
                Object postRepository = this.mapDataApiProvider.get();
                Object postSocialApi = this.cycleNowApiProvider.get();
                return new FeedPostViewModel((FeedRepository) postRepository, (SocialApi) postSocialApi);
            // Any id outside 0 to 3, negatives included, ends up here and builds a
            // FeedTrackViewModel.
            default:
                Object trackRepository = this.mapDataApiProvider.get();
                Object trackSocialApi = this.cycleNowApiProvider.get();
                return new FeedTrackViewModel((FeedRepository) trackRepository, (SocialApi) trackSocialApi);
        }
    }

    /**
     * Takes the plain provider first, the reverse of the two-argument constructor; mixing the two
     * orders would mismatch the casts in get.
     */
    public FeedRepository_Factory(Provider provider, ZonesChecker_Factory zonesCheckerFactory, int classId) {
        this.$r8$classId = classId;
        this.mapDataApiProvider = provider;
        this.cycleNowApiProvider = zonesCheckerFactory;
    }
}
