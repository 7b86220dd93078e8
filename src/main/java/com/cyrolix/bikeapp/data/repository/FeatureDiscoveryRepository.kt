/*
 * Decides whether each in-app discovery hint (balloons, badges, popups, tap targets) should still
 * appear, and records when the user has seen or used one. State lives in two stores. A
 * SharedPreferences object, reached through preferences.preferences, holds the tracking badge and
 * map click schedules and a view counter. FeatureDiscoveryDataStore holds the flags and counters
 * exposed as Flows. Reads either return a Flow for the UI to collect or suspend for its first
 * value; most writes launch on the injected coroutineScope and return at once, so a read made
 * right after may still see the old value.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The injected clock is used only by the evaluate hint and factor routing checks; the tracking
 * badge and map click schedules read System.currentTimeMillis() directly.
 */
class FeatureDiscoveryRepository
    @Inject
    constructor(
        val preferences: FeatureDiscoveryPreferences,
        val dataStore: FeatureDiscoveryDataStore,
        private val clock: Clock,
        val plusRepository: PlusRepository,
        private val coroutineScope: CoroutineScope,
    ) {
        // How far from now planMapClickDiscovery schedules the map click tap target: zero, 3 hours
        // or 6 hours.
        enum class PlanningTime { IMMEDIATELY, DELAY, DOUBLE_DELAY }

        fun bePlusViewCount() {
            // A missing key counts as 0, so the first call stores 1; apply() updates the in-memory
            // preferences at once and persists in the background.
            val count = preferences.preferences.getInt("BE_PLUS_VIEW_COUNT", 0) + 1
            preferences.preferences.edit().putInt("BE_PLUS_VIEW_COUNT", count).apply()
        }

        // True only before the first counted route detail view, and true again after
        // countRouteShareDiscovery resets the counter to 0.
        suspend fun isEligibleForRouteDetailDiscovery() = dataStore.routeDetailViewCount.first() == 0

        fun countRouteDetailView() {
            coroutineScope.launch {
                // Reads the current count, then writes it plus one inside the launched coroutine,
                // e.g. 4 becomes 5.
                dataStore.setRouteDetailViewCount(dataStore.routeDetailViewCount.first() + 1)
            }
        }

        // Resets the route detail view counter and counts one more shown route share discovery.
        fun countRouteShareDiscovery() {
            // Both writes run in order in one coroutine. With a remote interval of 5, the first
            // share discovery shows at 5 views; the reset and the raised share count then make the
            // next one need 10 views, then 15.
            coroutineScope.launch {
                dataStore.setRouteDetailViewCount(0)
                dataStore.set(dataStore.routeShareDiscoveryCountKey, dataStore.routeShareDiscoveryCount.first() + 1)
            }
        }

        // Defaults to true, so the balloon shows until hideRouteSearchDiscovery stores false;
        // nothing in this class sets it back to true.
        val shouldShowRouteSearchFabDiscovery: Flow<Boolean> =
            dataStore.valueFlow(dataStore.routeSearchFabDiscoveryKey, true)

        fun hideRouteSearchDiscovery() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeSearchFabDiscoveryKey, false)
            }
        }

        /** The route search FAB was used: its discovery balloon has done its job. */
        fun onRouteSearchFabClick() = hideRouteSearchDiscovery()

        // Same rule as the route search balloon: shown by default until hideTrackingDiscovery
        // stores false.
        val shouldShowTrackingFabDiscovery: Flow<Boolean> =
            dataStore.valueFlow(dataStore.trackingFabDiscoveryKey, true)

        fun hideTrackingDiscovery() {
            coroutineScope.launch {
                dataStore.set(dataStore.trackingFabDiscoveryKey, false)
            }
        }

        // A stored schedule of 0 means none is set. The badge shows only once a schedule exists,
        // its time has passed, and TRACKING_COUNT is still 0. If tracking was already used, the
        // schedule is cleared and the map click tap target is planned for now, so this hand-off
        // happens once per schedule.
        fun shouldShowTrackingBadge(): Boolean {
            val sharedPreferences = preferences.preferences
            // Example: schedule 1000 and now 2000 is due. A schedule of 0 also passes the first
            // test, since 0 is never later than now, so the second test is needed to exclude it.
            if (sharedPreferences.getLong("TRACKING_BADGE_SCHEDULE_MS", 0L) <= System.currentTimeMillis() &&
                sharedPreferences.getLong("TRACKING_BADGE_SCHEDULE_MS", 0L) != 0L
            ) {
                if (sharedPreferences.getInt("TRACKING_COUNT", 0) == 0) return true
                // Clearing the schedule first makes later calls fail the outer check, so the map
                // click discovery is not planned again.
                sharedPreferences.edit().putLong("TRACKING_BADGE_SCHEDULE_MS", 0L).apply()
                planMapClickDiscovery(PlanningTime.IMMEDIATELY)
            }
            return false
        }

        // Stores an absolute wall-clock time in milliseconds: DELAY at now = 1,000,000 gives
        // 1,000,000 + 10,800,000 = 11,800,000.
        fun planMapClickDiscovery(time: PlanningTime) {
            val timeMs =
                System.currentTimeMillis() +
                    when (time) {
                        PlanningTime.IMMEDIATELY -> Duration.ZERO
                        PlanningTime.DELAY -> 3.hours
                        PlanningTime.DOUBLE_DELAY -> 6.hours
                    }.inWholeMilliseconds
            // Overwrites any earlier schedule for the map click tap target.
            preferences.preferences.edit().putLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", timeMs).apply()
        }

        fun countNavigationPanelExpand() {
            coroutineScope.launch {
                // Same read-then-write increment as the route detail counter.
                dataStore.set(dataStore.navigationPanelExpandCountKey, dataStore.navigationPanelExpandCount.first() + 1)
            }
        }

        // Emits true from the third counted expand on, e.g. 2 gives false and 3 gives true;
        // nothing in this class lowers the count.
        val shouldShowNavigationPanelDiscovery = dataStore.navigationPanelExpandCount.map { it >= 3 }

        // The key holds the epoch-millisecond time stored by setEvaluateHintClosed. The default 0
        // makes the hint show until it is first closed. clock.now() is read only when the stored
        // value emits, so the result is recomputed on collection or after a write, not as time
        // passes.
        val shouldShowEvaluateHint =
            dataStore.valueFlow(dataStore.evaluateHintLatestCloseNanosKey, 0L).map {
                // The hint returns only once now is strictly later than the close time plus 30
                // days.
                Instant.fromEpochMilliseconds(it) + 30.days < clock.now()
            }

        fun setEvaluateHintClosed() {
            coroutineScope.launch {
                // The close time comes from the injected clock, in epoch milliseconds.
                dataStore.set(dataStore.evaluateHintLatestCloseNanosKey, clock.now().toEpochMilliseconds())
            }
        }

        // Eligible while the swipe counter is 0 or absent; markRouteChoiceDiscoveryUsed(Swipe)
        // raises it through countRouteSwipe.
        suspend fun isEligibleForRouteSwipeDiscovery() =
            dataStore.valueFlow(dataStore.routeSwipeCountKey, 0).first() <= 0

        // Same rule for the edit counter, raised by markRouteChoiceDiscoveryUsed(Edit).
        suspend fun isEligibleForRouteEditDiscovery() =
            dataStore
                .valueFlow(dataStore.routeEditCountKey, 0)
                .first() <= 0

        // Same rule for the save counter, raised by markRouteChoiceDiscoveryUsed(Save).
        suspend fun isEligibleForRouteSaveDiscovery() =
            dataStore.valueFlow(dataStore.routeSaveCountKey, 0).first() <= 0

        // Defaults to true; this class never writes this key.
        val shouldShowBaikerDiscoveryBalloon =
            dataStore.valueFlow(dataStore.baikerDiscoveryBalloonKey, true)

        // Each of these setters stores false under its own key in a launched coroutine, which
        // turns off the matching Flow declared further down.
        fun setEditDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.editDiscoveryVisibleKey, false)
            }
        }

        // Goes through a dedicated data store setter instead of a key, like
        // setImportMatchDiscoverySeen.
        fun hideGpxExportDiscovery() {
            coroutineScope.launch {
                dataStore.setGpxExportDiscovery(false)
            }
        }

        fun setAmbientNavigationDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.ambientNavigationDiscoveryKey, false)
            }
        }

        fun setAmbientNavigationExplanationSeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.ambientNavigationExplanationKey, false)
            }
        }

        fun setFactorRoutingPopupSeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.factorRoutingPopupKey, false)
            }
        }

        fun setImportEvaluateDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.importEvaluateDiscoveryKey, false)
            }
        }

        fun setImportMatchDiscoverySeen() {
            coroutineScope.launch {
                dataStore.setImportMatchDiscovery(false)
            }
        }

        fun setPlannerSettingsDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.plannerSettingsDiscoveryKey, false)
            }
        }

        fun setPremiumMapFeaturesDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.premiumMapFeaturesDiscoveryKey, false)
            }
        }

        fun setRideEditDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.rideEditDiscoveryVisibleKey, false)
            }
        }

        fun setRouteChoiceLayersDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeChoiceLayersDiscoveryVisibleKey, false)
            }
        }

        fun setRouteDetailPanelScrollDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeDetailPanelScrollDiscoveryKey, false)
            }
        }

        fun setRouteRemoveDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeRemoveDiscoveryKey, false)
            }
        }

        fun setRouteRestoreDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeRestoreDiscoveryKey, false)
            }
        }

        fun setRouteReverseDiscoverySeen() {
            coroutineScope.launch {
                dataStore.set(dataStore.routeReverseDiscoveryKey, false)
            }
        }

        // The interval between share discoveries grows with every discovery already shown.
        fun shouldShowRouteShareDiscovery(): Flow<Boolean> =
            combine(
                dataStore.routeDetailViewCount,
                dataStore.routeShareDiscoveryCount,
            ) { viewCount, shareCount ->
                viewCount >= RemoteConfigManager.getRemoteConfig().getLong("route_share_discovery_interval") * (shareCount + 1)
            }

        // Defaults to true, so the explanation shows until setAmbientNavigationExplanationSeen
        // stores false.
        val ambientNavigationExplanation: Flow<Boolean> =
            dataStore.valueFlow(dataStore.ambientNavigationExplanationKey, true)
        // This and the next three flows default to false, so they emit false until true is stored;
        // this class itself only ever stores false for them.
        val plannerSettingsDiscovery: Flow<Boolean> =
            dataStore.valueFlow(dataStore.plannerSettingsDiscoveryKey, false)
        val premiumMapFeaturesDiscovery: Flow<Boolean> =
            dataStore.valueFlow(dataStore.premiumMapFeaturesDiscoveryKey, false)
        val ambientNavigationDiscovery =
            dataStore.valueFlow(dataStore.ambientNavigationDiscoveryKey, false)
        val editDiscovery = dataStore.valueFlow(dataStore.editDiscoveryVisibleKey, false)
        val rideEditDiscovery = dataStore.valueFlow(dataStore.rideEditDiscoveryVisibleKey, true)
        val routeChoiceLayersDiscovery = dataStore.valueFlow(dataStore.routeChoiceLayersDiscoveryVisibleKey, true)
        // Taken straight from the data store; setImportMatchDiscoverySeen turns it off.
        val importMatchDiscovery = dataStore.importMatchDiscovery
        val importEvaluateDiscovery = dataStore.valueFlow(dataStore.importEvaluateDiscoveryKey, true)
        val routeDetailPanelScrollDiscovery =
            dataStore.valueFlow(dataStore.routeDetailPanelScrollDiscoveryKey, true)
        val routeRemoveDiscoveryVisible =
            dataStore.valueFlow(dataStore.routeRemoveDiscoveryKey, true)
        val routeRestoreDiscoveryVisible =
            dataStore.valueFlow(dataStore.routeRestoreDiscoveryKey, true)
        val routeReverseDiscoveryVisible =
            dataStore.valueFlow(dataStore.routeReverseDiscoveryKey, true)

        // The popup is only offered until October 1, 2025 (local time).
        val factorRoutingPopupVisible =
            dataStore.valueFlow(dataStore.factorRoutingPopupKey, true).map { visible ->
                visible &&
                    clock.now() < LocalDateTime(2025, 10, 1, 0, 0).toInstant(TimeZone.currentSystemDefault())
            }

        // An absent key reads as true, meaning not yet used; it counts as used once
        // markRouteChoiceDiscoveryUsed(Coloring) stores false.
        suspend fun isRouteColoringDiscoveryUsed(): Boolean =
            !dataStore.valueFlow(dataStore.routeColoringDiscoveryVisibleKey, true).first()

        // Stores a route choice hint as used, so that the eligibility checks above leave it out on
        // later visits; RouteMatch is shown on the first visit only and stores nothing.
        suspend fun markRouteChoiceDiscoveryUsed(hint: RouteChoiceDiscoveryHint) {
            when (hint) {
                RouteChoiceDiscoveryHint.RouteMatch -> Unit
                RouteChoiceDiscoveryHint.Swipe -> dataStore.countRouteSwipe()
                RouteChoiceDiscoveryHint.Coloring -> dataStore.set(dataStore.routeColoringDiscoveryVisibleKey, false)
                RouteChoiceDiscoveryHint.Edit -> dataStore.countRouteEdit()
                // Raises the same counter as countRouteDetailView, which also drives route detail
                // eligibility and the share discovery interval; here the write is awaited instead
                // of launched.
                RouteChoiceDiscoveryHint.Details -> dataStore.setRouteDetailViewCount(dataStore.routeDetailViewCount.first() + 1)
                RouteChoiceDiscoveryHint.Save -> dataStore.countRouteSave()
            }
        }

        companion object
    }
