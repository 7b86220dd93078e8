/*
 * Builds a GameRepository for dependency injection. The constructor stores thirteen dependency
 * sources, and each get() call pulls one value from every source and passes them to a new
 * GameRepository. Nothing is cached here, so two get() calls yield two separate repositories;
 * whether the dependencies they receive are shared depends on the providers passed in. The
 * constructor performs no checks, so a null source only fails when get() first dereferences it.
 */
package com.cyrolix.bikeapp.data.repository;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl;
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.local.games.StreakPreferences;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.remote.GamificationApi;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.preferences.DataFetchPreference;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;

import dagger.internal.Provider;

import kotlin.time.Clock;

public final class GameRepository_Factory implements Provider {
    public final Provider badgeDaoProvider;
    public final Provider challengeDaoProvider;
    public final Provider clockProvider;
    public final Provider competitionDaoProvider;
    public final UiDataStore_Factory dataFetchPreferenceProvider;
    public final Provider gamificationApiProvider;
    public final Provider leaderboardDaoProvider;
    public final Provider streakPreferencesProvider;
    public final Provider teamChallengeDaoProvider;
    public final Provider teamLeaderboardDaoProvider;
    public final TeamRepository_Factory teamRepositoryProvider;
    public final Provider trackDaoProvider;
    public final Provider uiDataStoreProvider;

    /**
     * Parameter order matches the argument order of the GameRepository constructor call in get(),
     * not the alphabetical order of the fields, so reordering one means reordering the other.
     */
    public GameRepository_Factory(Provider gamificationApiProvider, Provider badgeDaoProvider, UiDataStore_Factory leaderboardDaoProvider, UiDataStore_Factory challengeDaoProvider, UiDataStore_Factory competitionDaoProvider, UiDataStore_Factory trackDaoProvider, UiDataStore_Factory teamLeaderboardDaoProvider, UiDataStore_Factory teamChallengeDaoProvider, Provider streakPreferencesProvider, Provider uiDataStoreProvider, UiDataStore_Factory dataFetchPreferenceProvider, TeamRepository_Factory teamRepositoryProvider, Provider clockProvider) {
        this.gamificationApiProvider = gamificationApiProvider;
        this.badgeDaoProvider = badgeDaoProvider;
        this.leaderboardDaoProvider = leaderboardDaoProvider;
        this.challengeDaoProvider = challengeDaoProvider;
        this.competitionDaoProvider = competitionDaoProvider;
        this.trackDaoProvider = trackDaoProvider;
        this.teamLeaderboardDaoProvider = teamLeaderboardDaoProvider;
        this.teamChallengeDaoProvider = teamChallengeDaoProvider;
        this.streakPreferencesProvider = streakPreferencesProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.dataFetchPreferenceProvider = dataFetchPreferenceProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Each provider is read once per call and its result is cast to the concrete type
     * GameRepository expects; a provider that yields some other type throws ClassCastException
     * here, before any repository is built.
     */
    public final Object get() {
        GamificationApi gamificationApi = (GamificationApi)this.gamificationApiProvider.get();
        BadgeDao_Impl badgeDao = (BadgeDao_Impl)this.badgeDaoProvider.get();
        LeaderboardDao_Impl leaderboardDao = (LeaderboardDao_Impl)this.leaderboardDaoProvider.get();
        ChallengeDao_Impl challengeDao = (ChallengeDao_Impl)this.challengeDaoProvider.get();
        CompetitionDao_Impl competitionDao = (CompetitionDao_Impl)this.competitionDaoProvider.get();
        TrackDao trackDao = (TrackDao)this.trackDaoProvider.get();
        TeamLeaderboardDao_Impl teamLeaderboardDao = (TeamLeaderboardDao_Impl)this.teamLeaderboardDaoProvider.get();
        TeamChallengeDao_Impl teamChallengeDao = (TeamChallengeDao_Impl)this.teamChallengeDaoProvider.get();
        StreakPreferences streakPreferences = (StreakPreferences)this.streakPreferencesProvider.get();
        UiDataStore uiDataStore = (UiDataStore)this.uiDataStoreProvider.get();
        DataFetchPreference dataFetchPreference = (DataFetchPreference)this.dataFetchPreferenceProvider.get();
        // Every get() also calls the TeamRepository factory's get(), so that dependency is
        // resolved again on each call rather than once per factory.
        TeamRepository teamRepository = (TeamRepository)this.teamRepositoryProvider.get();
        Clock clock = (Clock)this.clockProvider.get();
        // Arguments are positional and must line up with the GameRepository constructor; every
        // value fetched above is passed through unchanged.
        return new GameRepository(gamificationApi, badgeDao, leaderboardDao, challengeDao, competitionDao, trackDao, teamLeaderboardDao, teamChallengeDao, streakPreferences, uiDataStore, dataFetchPreference, teamRepository, clock);
    }
}
