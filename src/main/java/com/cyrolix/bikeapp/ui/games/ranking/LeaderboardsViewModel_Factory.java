/*
 * Builds either a LeaderboardsViewModel (id 0) or a ChallengesViewModel (any other id, set to 1 by
 * one constructor) from four dependency sources fixed at construction. The id decides how get()
 * reads the shared fields: in the challenges case the user-preferences slot supplies the
 * Application and the plus-repository slot the ApiLocaleProvider. Each get() call builds a new
 * view model.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.app.Application;

import com.cyrolix.bikeapp.api.ApiLocaleProvider;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.RecordSaver_Factory;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LeaderboardsViewModel_Factory implements Factory {
    // 0 builds a LeaderboardsViewModel, anything else a ChallengesViewModel.
    public final int $r8$classId;
    /**
     * Both cases read the game repository from this slot and the team repository from the next
     * typed slot, so only the two Provider fields change meaning between ids.
     */
    public final RouteChoiceViewModel_Factory gameRepositoryProvider;
    public final Provider plusRepositoryProvider;
    public final RecordSaver_Factory teamRepositoryProvider;
    public final Provider userPreferencesProvider;

    /**
     * Sets id 1, so get() takes the default branch. The first argument must yield an Application
     * and the last an ApiLocaleProvider, whatever the field names say.
     */
    public LeaderboardsViewModel_Factory(Provider provider, RouteChoiceViewModel_Factory routeChoiceViewModel_Factory, RecordSaver_Factory recordSaver_Factory, Provider provider2) {
        this.$r8$classId = 1;
        this.userPreferencesProvider = provider;
        this.gameRepositoryProvider = routeChoiceViewModel_Factory;
        this.teamRepositoryProvider = recordSaver_Factory;
        this.plusRepositoryProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                GameRepository gameRepository = (GameRepository) this.gameRepositoryProvider.get();
                TeamRepository teamRepository = (TeamRepository) this.teamRepositoryProvider.get();
                UserPreferences userPreferences = (UserPreferences) this.userPreferencesProvider.get();
                PlusRepository plusRepository = (PlusRepository) this.plusRepositoryProvider.get();
                return new LeaderboardsViewModel(gameRepository, teamRepository, userPreferences, plusRepository);
            default:
                // The Application is read first and passed as the first constructor argument,
                // before the two repositories.
                Application application = (Application) this.userPreferencesProvider.get();
                GameRepository gameRepository2 = (GameRepository) this.gameRepositoryProvider.get();
                TeamRepository teamRepository2 = (TeamRepository) this.teamRepositoryProvider.get();
                ApiLocaleProvider apiLocaleProvider = (ApiLocaleProvider) this.plusRepositoryProvider.get();
                return new ChallengesViewModel(application, gameRepository2, teamRepository2, apiLocaleProvider);
        }
    }

    /**
     * Sets id 0, and the arguments land in the fields their names describe, matching the reads in
     * case 0.
     */
    public LeaderboardsViewModel_Factory(RouteChoiceViewModel_Factory routeChoiceViewModel_Factory, RecordSaver_Factory recordSaver_Factory, Provider provider, Provider provider2) {
        this.$r8$classId = 0;
        this.gameRepositoryProvider = routeChoiceViewModel_Factory;
        this.teamRepositoryProvider = recordSaver_Factory;
        this.userPreferencesProvider = provider;
        this.plusRepositoryProvider = provider2;
    }
}
