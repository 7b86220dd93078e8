/*
 * Holds one Dagger provider for each TeamRepository constructor argument. On each get() it asks
 * every provider for a value, casts it and passes it on. No provider is called before get().
 */
package com.cyrolix.bikeapp.data.repository;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.data.local.TeamDao;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao;
import com.cyrolix.bikeapp.data.remote.GamificationApi;
import com.cyrolix.bikeapp.preferences.DataFetchPreference;

import dagger.internal.Provider;

import kotlin.time.Clock;

/** Builds a new TeamRepository on every get(); the component does not cache this binding. */
public final class TeamRepository_Factory implements Provider {
    /**
     * The providers are raw, so their types show only in the casts in get().
     */
    public final Provider authProvider;
    public final Provider teamDaoProvider;
    public final Provider gamificationApiProvider;
    public final Provider dataFetchPreferenceProvider;
    public final Provider teamChallengeDaoProvider;
    public final Provider teamLeaderboardDaoProvider;
    public final Provider clockProvider;

    /**
     * The parameter order matches the field order and the order used in get(); swapping two
     * providers gives a wrong type at cast time.
     */
    public TeamRepository_Factory(Provider authProvider, Provider teamDaoProvider, Provider gamificationApiProvider,
            Provider dataFetchPreferenceProvider, Provider teamChallengeDaoProvider, Provider teamLeaderboardDaoProvider,
            Provider clockProvider) {
        this.authProvider = authProvider;
        this.teamDaoProvider = teamDaoProvider;
        this.gamificationApiProvider = gamificationApiProvider;
        this.dataFetchPreferenceProvider = dataFetchPreferenceProvider;
        this.teamChallengeDaoProvider = teamChallengeDaoProvider;
        this.teamLeaderboardDaoProvider = teamLeaderboardDaoProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // If a provider returns an object of another type, get() throws ClassCastException here,
        // not at construction. The arguments must follow the order of TeamRepository's
        // constructor.
        return new TeamRepository((AuthProvider) authProvider.get(), (TeamDao) teamDaoProvider.get(),
                (GamificationApi) gamificationApiProvider.get(), (DataFetchPreference) dataFetchPreferenceProvider.get(),
                (TeamChallengeDao) teamChallengeDaoProvider.get(), (TeamLeaderboardDao) teamLeaderboardDaoProvider.get(),
                (Clock) clockProvider.get());
    }
}
