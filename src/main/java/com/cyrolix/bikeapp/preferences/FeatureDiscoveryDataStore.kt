package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FeatureDiscoveryDataStore(context: Context) {

    /**
     * On first access, entries from the "featureDiscoveryPreferences" SharedPreferences are
     * migrated into this store under their existing names, so keys like "GPX_EXPORT_TO_SHOW" must
     * keep their exact spelling to still find migrated values.
     */
    val Context.dataStore by preferencesDataStore(
        name = "featureDiscoveryDataStore",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(
                    it,
                    "featureDiscoveryPreferences",
                ),
            )
        },
    )

    /**
     * Only the application context is kept, so this object never holds on to an Activity.
     */
    val context = context.applicationContext

    // defines most recent version code on first app launch
    val discoveryCreationVersionCodeKey = intPreferencesKey("discovery-creation-version-code")

    // tutorial done where importing activities from other apps is explained
    val importMatchDiscoveryKey = booleanPreferencesKey("import-match-discovery")

    val importEvaluateDiscoveryKey = booleanPreferencesKey("import-evaluate-discovery")

    // tutorial about planned ride details
    val planDetailDiscoveryKey = booleanPreferencesKey("plan-detail-discovery")

    // tutorial about importing and exporting GPX routes
    val gpxExportDiscoveryKey = booleanPreferencesKey("GPX_EXPORT_TO_SHOW")

    // count the number of times the route detail was viewed
    val routeDetailViewCountKey = intPreferencesKey("ROUTE_DETAIL_VIEW_COUNT")

    // tutorial about sharing a route
    val routeShareDiscoveryCountKey = intPreferencesKey("ROUTE_SHARE_DISCOVERY_COUNT")

    // count the number of times the user swiped between routes
    val routeSwipeCountKey = intPreferencesKey("ROUTE_SWIPE_COUNT")

    // count the number of times the route was edited by the user in route map detail
    val routeEditCountKey = intPreferencesKey("ROUTE_EDIT_COUNT")

    // count the number of times the route was saved by the user in route map detail
    val routeSaveCountKey = intPreferencesKey("ROUTE_SAVE_COUNT")

    // count the number of times the choice of routes was presented to the user in route map
    val routeChoiceVisitCountKey = intPreferencesKey("ROUTE_CHOICE_VISIT_COUNT")

    // count the number of times the panel was expanded to more detailed state during navigation
    val navigationPanelExpandCountKey = intPreferencesKey("NAVIGATION_PANEL_EXPAND_COUNT")

    // time of the latest close of the evaluate hint
    val evaluateHintLatestCloseNanosKey = longPreferencesKey("EVALUATE_SETTINGS_LATEST_CLOSE_NANOS")

    val ambientNavigationDiscoveryKey = booleanPreferencesKey("ambient-navigation-discovery")

    val plannerSettingsDiscoveryKey = booleanPreferencesKey("planner-settings-discovery")

    val premiumMapFeaturesDiscoveryKey = booleanPreferencesKey("premium-map-features-discovery")

    val elevationDiscoveryKey = booleanPreferencesKey("elevation-discovery")

    val ambientNavigationExplanationKey = booleanPreferencesKey("ambient-navigation-explanation")

    val editDiscoveryVisibleKey = booleanPreferencesKey("edit-discovery-visible")

    val rideEditDiscoveryVisibleKey = booleanPreferencesKey("ride-edit-discovery-visible")

    val routeChoiceLayersDiscoveryVisibleKey = booleanPreferencesKey("route-choice-layers-discovery-visible")

    val routeColoringDiscoveryVisibleKey = booleanPreferencesKey("route-coloring-discovery-visible")

    // discovery of the scrollability of route detail panel
    val routeDetailPanelScrollDiscoveryKey = booleanPreferencesKey("route-detail-panel-scroll-discovery")

    // discoveries of CTAs on the route detail screen
    val routeRemoveDiscoveryKey = booleanPreferencesKey("route-remove-discovery-visible")
    val routeRestoreDiscoveryKey = booleanPreferencesKey("route-restore-discovery-visible")
    val routeReverseDiscoveryKey = booleanPreferencesKey("route-reverse-discovery-visible")

    // "open routing setting popup" discovery
    val factorRoutingPopupKey = booleanPreferencesKey("factor-routing-popup-visible")

    val routeSearchFabDiscoveryKey = booleanPreferencesKey("route-search-fab-discovery-visible")

    val trackingFabDiscoveryKey = booleanPreferencesKey("tracking-fab-discovery-visible")

    val baikerDiscoveryBalloonKey = booleanPreferencesKey("baiker-discovery-balloon-visible")

    /**
     * Null means the value was never stored, which is different from a stored false or 0.
     */
    val creationVersionCode: Flow<Int?>
        get() = context.dataStore.data.map { it[discoveryCreationVersionCodeKey] }

    val importMatchDiscovery: Flow<Boolean?>
        get() = context.dataStore.data.map { it[importMatchDiscoveryKey] }

    /**
     * Suspends until the new value is committed.
     */
    suspend fun setImportMatchDiscovery(value: Boolean) =
        context.dataStore.edit { preferences ->
            preferences[importMatchDiscoveryKey] = value
        }

    /**
     * A count that was never written reads as 0.
     */
    val routeDetailViewCount: Flow<Int>
        get() = context.dataStore.data.map { it[routeDetailViewCountKey] ?: 0 }

    suspend fun setRouteDetailViewCount(value: Int) =
        context.dataStore.edit { preferences ->
            preferences[routeDetailViewCountKey] = value
        }

    val routeShareDiscoveryCount: Flow<Int>
        get() = context.dataStore.data.map { it[routeShareDiscoveryCountKey] ?: 0 }

    val navigationPanelExpandCount: Flow<Int>
        get() = context.dataStore.data.map { it[navigationPanelExpandCountKey] ?: 0 }

    suspend fun setGpxExportDiscovery(value: Boolean) =
        context.dataStore.edit { preferences ->
            preferences[gpxExportDiscoveryKey] = value
        }

    /**
     * The increment runs inside edit, so the read and the write happen in one transaction and
     * concurrent calls cannot lose a count.
     */
    suspend fun countRouteSwipe() {
        context.dataStore.edit { preferences ->
            preferences.increment(routeSwipeCountKey)
        }
    }

    suspend fun countRouteEdit() {
        context.dataStore.edit { preferences ->
            preferences.increment(routeEditCountKey)
        }
    }

    suspend fun countRouteSave() {
        context.dataStore.edit { preferences ->
            preferences.increment(routeSaveCountKey)
        }
    }

    /**
     * Returns the count including this call, so the first visit returns 1. The result is read from
     * the snapshot that edit returns after committing, not from a separate read.
     */
    suspend fun countRouteChoiceVisit(): Int {
        val preferences = context.dataStore.edit { preferences ->
            preferences.increment(routeChoiceVisitCountKey)
        }
        return preferences[routeChoiceVisitCountKey] ?: 0
    }

    /**
     * Removes every key, including the creation version code. Afterwards the counts read 0 again
     * and the nullable flags read null.
     */
    suspend fun resetAll() {
        context.dataStore.edit { it.clear() }
    }

    /**
     * The key's type parameter fixes the type of value that can be stored under it.
     */
    suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        context.dataStore.edit { it[key] = value }
    }

    /**
     * The default applies only while the key is absent. The flow emits again whenever any key in
     * the store changes, even if this key's value stayed the same.
     */
    fun <T> valueFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        context.dataStore.data.map { it[key] ?: defaultValue }

    companion object
}
