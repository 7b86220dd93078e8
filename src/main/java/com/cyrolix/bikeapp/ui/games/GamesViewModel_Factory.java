/*
 * Dagger factory that builds one of two objects from six providers, chosen by classId: a
 * GamesViewModel or an OfflineMapRepository. Each get() call reads every provider once and
 * constructs a new instance. The fields are named for the GamesViewModel case. In the
 * OfflineMapRepository case the same six fields carry different types, matched by position.
 */
package com.cyrolix.bikeapp.ui.games;

import android.content.Context;

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

public final class GamesViewModel_Factory implements Factory {
    // 0: builds GamesViewModel; otherwise: builds OfflineMapRepository
    public final int classId;
    public final Provider gameRepositoryProvider;
    public final Provider plusRepositoryProvider;
    public final Provider recordsStatsRepositoryProvider;
    public final Provider teamRepositoryProvider;
    public final Provider trackDaoProvider;
    public final Provider userPreferencesProvider;

    /**
     * The parameter order differs from the field layout. factory fills gameRepositoryProvider,
     * then provider through provider5 fill the team, trackDao, recordsStats, userPreferences and
     * plus fields in turn. Callers must pass providers in this order for the chosen classId.
     */
    public GamesViewModel_Factory(Factory factory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int classId) {
        this.classId = classId;
        this.gameRepositoryProvider = factory;
        this.teamRepositoryProvider = provider;
        this.trackDaoProvider = provider2;
        this.recordsStatsRepositoryProvider = provider3;
        this.userPreferencesProvider = provider4;
        this.plusRepositoryProvider = provider5;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                // A new view model is built on every call. Whether its dependencies are shared
                // depends on what the providers return.
                return new GamesViewModel((GameRepository) this.gameRepositoryProvider.get(), (TeamRepository) this.teamRepositoryProvider.get(), (TrackDao) this.trackDaoProvider.get(), (RecordsStatsRepository) this.recordsStatsRepositoryProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (PlusRepository) this.plusRepositoryProvider.get());
            default:
                // Here gameRepositoryProvider must supply a UnifiedConfigManager and
                // teamRepositoryProvider a Clock. trackDaoProvider supplies a PlusRepository,
                // recordsStatsRepositoryProvider a ContextStringProvider, userPreferencesProvider
                // a CoroutineScope and plusRepositoryProvider a Context. Any other type fails its
                // cast with ClassCastException.
                return new OfflineMapRepository((UnifiedConfigManager) this.gameRepositoryProvider.get(), (Clock) this.teamRepositoryProvider.get(), (PlusRepository) this.trackDaoProvider.get(), (ContextStringProvider) this.recordsStatsRepositoryProvider.get(), (CoroutineScope) this.userPreferencesProvider.get(), (Context) this.plusRepositoryProvider.get());
        }
    }
}
