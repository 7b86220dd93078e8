/*
 * Acts as one Dagger factory shared by many bindings: each instance holds one provider and an
 * integer selector. Each get call reads the provider once and builds the object the selector
 * picks. The provided value must be the type that branch casts to (Context, AppDatabase,
 * TrackDatabase, OkHttpClient or RecordsStatsRepository), or the cast throws. Nothing is cached
 * here, so every call builds a new object or asks the database for its DAO again.
 */
package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.room.Room
import com.cyrolix.bikeapp.api.RoutingApi
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.persistence.migration.Migrations
import com.cyrolix.bikeapp.routing.RoutingModuleLambda0
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore
import com.cyrolix.bikeapp.ui.achievements.stats.StatsViewModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.CompletableFutureCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Shared factory; [classId] selects which dependency is provided from [contextProvider]. */
public class UiDataStore_Factory(
  @JvmField public val contextProvider: Provider<*>,
  @JvmField public val classId: Int,
) : Factory<Any> {
  /**
   * Selectors 0 through 28 each have their own branch; any other value, negatives included, falls
   * through to else. For example, classId 11 casts the provided value to TrackDatabase and returns
   * its trackDao.
   */
  override fun `get`(): Any = when (classId) {
    0 -> UiDataStore(contextProvider.`get`() as Context)
    // Branches 1 to 10, 13 and 14 ask an AppDatabase for one DAO; checkNotNullFromProvides throws
    // if the DAO method returns null, so callers never receive null.
    1 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).mapLayerDao())
    2 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).messageDao())
    3 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).metadataDao())
    4 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).placeDao())
    5 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).planCacheDao())
    6 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).plannedRideDao())
    7 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).planHistoryDao())
    8 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).teamChallengeDao())
    9 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).teamDao())
    10 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).teamLeaderboardDao())
    11 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as TrackDatabase).trackDao())
    12 -> {
      val context = contextProvider.`get`() as Context
      // Uses the application context so the database does not keep a narrower provided context
      // alive. The five migrations chain schema versions 1 through 6 one step at a time, so Room
      // has a path for each step from an older stored version.
      Room.databaseBuilder(context.applicationContext, TrackDatabase::class.java, "trackDatabase")
        .addMigrations(
          Migrations.TRACK_MIGRATION_1_2,
          Migrations.TRACK_MIGRATION_2_3,
          Migrations.TRACK_MIGRATION_3_4,
          Migrations.TRACK_MIGRATION_4_5,
          Migrations.TRACK_MIGRATION_5_6,
        )
        .build()
    }
    13 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).tripDao())
    14 -> Preconditions.checkNotNullFromProvides((contextProvider.`get`() as AppDatabase).vehicleDao())
    15 -> DataFetchPreference(contextProvider.`get`() as Context)
    16 -> FeatureDiscoveryDataStore(contextProvider.`get`() as Context)
    17 -> FeatureDiscoveryPreferences(contextProvider.`get`() as Context)
    18 -> FeedbackDataStore(contextProvider.`get`() as Context)
    19 -> LoginReminderPreferences(contextProvider.`get`() as Context)
    20 -> PaywallDataStore(contextProvider.`get`() as Context)
    21 -> PlusFeaturesDataStore(contextProvider.`get`() as Context)
    22 -> RouteModifiersDataStore(contextProvider.`get`() as Context)
    23 -> TtfPreferences(contextProvider.`get`() as Context)
    24 -> UserStatsDataStore(contextProvider.`get`() as Context)
    25 -> UserStatusDataStore(contextProvider.`get`() as Context)
    26 -> {
      val client = contextProvider.`get`() as OkHttpClient
      // The Json instance is set up by RoutingModuleLambda0(0) and backs the converter that reads
      // and writes bodies as application/json, while the provided OkHttpClient carries the HTTP
      // calls.
      val json = Json(builderAction = RoutingModuleLambda0(0))
      Retrofit.Builder()
        .baseUrl("https://routing.example/api/")
        .addCallAdapterFactory(CompletableFutureCallAdapterFactory(1))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .client(client)
        .build()
        .create(RoutingApi::class.java)
    }
    // Branches 27 and 28 take a Context like the other store branches, while the else branch needs
    // a RecordsStatsRepository instead.
    27 -> OfferDataStore(contextProvider.`get`() as Context)
    28 -> PromotionDataStore(contextProvider.`get`() as Context)
    else -> StatsViewModel(contextProvider.`get`() as RecordsStatsRepository)
  }
}
