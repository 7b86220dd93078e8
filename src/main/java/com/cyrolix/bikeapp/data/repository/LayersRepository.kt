/*
 * Keeps the bike map's layer list in a local store refreshed from the backend, and serves
 * per-layer GeoJSON. getMapLayers hands four lambdas to networkBoundResource: the DAO's observed
 * layers are the query, the API call is the fetch, a full replacement of stored rows is the save
 * step, and a staleness test decides whether to fetch at all. getLayerGroups takes the first
 * non-Loading result of that flow and groups it, using the static category table in the companion
 * to pick each group's icon. getLayerData goes to GeoJsonRepository. The companion also exposes
 * the feedback categories and a subcategory lookup by id.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.networkBoundResource
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackCategory
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes

/**
 * The injected Clock is the only time source here, so a test clock controls both layer staleness
 * and the time passed to GeoJsonRepository.
 */
class LayersRepository @Inject constructor(private val mapDataApi: MapDataApi, private val mapLayerDao: MapLayerDao_Impl, private val geoJsonRepository: GeoJsonRepository, private val clock: Clock) {
    /**
     * The stored map layers, replaced from the backend when none are stored or the stored ones are
     * older than DEFAULT_VALIDITY.
     */
    fun getMapLayers(): Flow<Resource<List<MapLayer>>> {
        // Read once when getMapLayers is called. Every row saved by this flow gets the same
        // created value, and staleness is judged against this instant rather than the current
        // time, so a flow collected for hours keeps the old reference.
        val now = clock.now()
        // A fetch happens when the store is empty or any single layer is stale. Because replaceAll
        // then rewrites every row, one stale or null-created row refreshes the whole list.
        return networkBoundResource(
            query = { mapLayerDao.observeLayers() },
            fetch = { mapDataApi.getMapLayers(emptyArray()).toResource() },
            saveFetchResult = { layers ->
                mapLayerDao.replaceAll(
                    layers.mapTo(ArrayList()) {
                        // The created column is set to the captured now. That is the timestamp
                        // shouldFetch compares later.
                        MapLayer(it.id, it.groupId, it.name, it.groupName, it.objectType, it.iconActiveUrl, it.iconInactiveUrl, it.fixed, now, true)
                    }
                )
            },
            shouldFetch = { layers -> layers.isEmpty() || layers.any { it.created == null || it.created < now - DEFAULT_VALIDITY } },
        )
    }

    /**
     * The map layers grouped by their group, in the order the groups first appear, each group
     * selected and with the icon of the category of the same id; empty when no layers could be had.
     */
    suspend fun getLayerGroups(): List<MapLayerGroup> =
        getMapLayers().first { it !is Loading }.data.orEmpty()
            .groupBy { it.groupId }
            .map { (groupId, layers) ->
                MapLayerGroup(groupId, layers.first().groupName, allCategories.firstOrNull { it.id == groupId }?.icon, true, ArrayList(layers))
            }

    /** The layer's GeoJSON, downloaded first when it is not cached or its copy has expired. */
    fun getLayerData(layer: MapLayer): Flow<MapLayerData> = flow {
        // Runs on each collection, not when getLayerData is called, so the time passed is taken
        // when collection starts.
        val geoJson = geoJsonRepository.getMapDataGeoJson(layer.id, clock.now().toEpochMilliseconds())
        // Emits exactly one value, then the flow completes. No later change to the layer's data
        // reaches a collector.
        emit(MapLayerData(layer, geoJson, true, emptyMap()))
    }

    /**
     * Companion vals initialize in declaration order. categoriesForFeedback and allSubcategories
     * read allCategories, so they must stay below it or they would see it uninitialized.
     */
    companion object {
        /**
         * With now at 12:00, a layer created at 11:20 falls before 11:30 and triggers a fetch. One
         * created at 11:45 does not.
         */
        private val DEFAULT_VALIDITY=30.minutes

        /**
         * Category ids double as layer group ids in getLayerGroups. A group whose id is not
         * "warnings", "infrastructure" or "pois" gets a null icon. Each category uses the same
         * drawable for icon and selectedIcon.
         */
        val allCategories=listOf(
            FeedbackCategory(
                id = "warnings",
                icon = R.drawable.layer_group_warning,
                selectedIcon = R.drawable.layer_group_warning,
                name = R.string.feedback_category_warnings,
                subcategories =
                    listOf(
                        FeedbackSubcategory(R.drawable.ic_nebezpeci_circle_inactive, R.drawable.ic_nebezpeci_circle,
                            R.string.feedback_category_danger, "danger"),
                        FeedbackSubcategory(R.drawable.ic_technicky_usek_circle_inactive, R.drawable.ic_technicky_usek_circle,
                            R.string.feedback_category_complex_segment, "complex_segment"),
                        FeedbackSubcategory(R.drawable.ic_prekazka_circle_inactive, R.drawable.ic_prekazka_circle,
                            R.string.feedback_category_obstacles, "obstacles"),
                        FeedbackSubcategory(R.drawable.ic_provoz_circle_inactive, R.drawable.ic_provoz_circle,
                            R.string.feedback_category_traffic, "traffic"),
                        FeedbackSubcategory(R.drawable.ic_uzavirka_circle_inactive, R.drawable.ic_uzavirka_circle,
                            R.string.feedback_category_closure, "closure"),
                        FeedbackSubcategory(R.drawable.ic_schody_circle_inactive, R.drawable.ic_schody_circle,
                            R.string.feedback_category_stairs, "stairs"),
                        FeedbackSubcategory(R.drawable.ic_crowd_circle_inactive, R.drawable.ic_crowd_circle,
                            R.string.feedback_category_crowd, "crowd"),
                        FeedbackSubcategory(R.drawable.ic_pothole_circle_inactive, R.drawable.ic_pothole_circle,
                            R.string.feedback_category_pothole, "pothole"),
                        FeedbackSubcategory(R.drawable.ic_vandalism_circle_inactive, R.drawable.ic_vandalism_circle,
                            R.string.feedback_category_vandalism, "vandalism"),
                    ),

            ),
            FeedbackCategory(
                id = "infrastructure",
                icon = R.drawable.layer_group_infrastructure,
                selectedIcon = R.drawable.layer_group_infrastructure,
                name = R.string.feedback_category_infrastructure,
                subcategories =
                    listOf(
                        FeedbackSubcategory(R.drawable.ic_stojan_circle_inactive, R.drawable.ic_stojan_circle,
                            R.string.feedback_category_bikestand, "bikestand"),
                        FeedbackSubcategory(R.drawable.ic_dobijeci_stanice_circle_inactive, R.drawable.ic_dobijeci_stanice_circle,
                            R.string.feedback_category_charging_station, "charging_station"),
                        FeedbackSubcategory(R.drawable.ic_sluzby_circle_inactive, R.drawable.ic_sluzby_circle,
                            R.string.feedback_category_repair_shop, "repair_shop"),
                        FeedbackSubcategory(R.drawable.ic_sluzby_circle_inactive_1, R.drawable.ic_sluzby_circle_1,
                            R.string.feedback_category_repair_stand, "repair_stand"),
                    ) + emptyList<FeedbackSubcategory>(),
            ),
            FeedbackCategory(
                id = "pois",
                icon = R.drawable.ic_poi_circle,
                selectedIcon = R.drawable.ic_poi_circle,
                name = R.string.feedback_category_pois,
                subcategories =
                    listOf(
                        FeedbackSubcategory(R.drawable.ic_pamatky_circle_inactive, R.drawable.ic_pamatky_circle,
                            R.string.feedback_category_castles, "castles"),
                        FeedbackSubcategory(R.drawable.ic_zabava_circle_inactive, R.drawable.ic_zabava_circle,
                            R.string.feedback_category_bikeparks, "bikeparks"),
                        FeedbackSubcategory(R.drawable.ic_obcerstveni_circle_inactive, R.drawable.ic_obcerstveni_circle,
                            R.string.feedback_category_food, "food"),
                        FeedbackSubcategory(R.drawable.ic_koupani_circle_inactive, R.drawable.ic_koupani_circle,
                            R.string.feedback_category_swim, "swim"),
                        FeedbackSubcategory(R.drawable.ic_deti_circle_inactive, R.drawable.ic_deti_circle,
                            R.string.feedback_category_for_children, "for_children"),
                        FeedbackSubcategory(R.drawable.ic_prirodni_atrakce_circle_inactive, R.drawable.ic_prirodni_atrakce_circle,
                            R.string.feedback_category_natural_sights, "natural_sights"),
                    ),

            ),
        )

        /**
         * first throws NoSuchElementException if either id is missing from allCategories, and that
         * would fail the companion's initialization. The entries are the same instances as in
         * allCategories, so "pois" is left out.
         */
        val categoriesForFeedback=listOf(
            allCategories.first { it.id == "warnings" },
            allCategories.first { it.id == "infrastructure" },
        )

        /**
         * Flattens the 19 subcategories (9 + 4 + 6) into a map keyed by subcategory id, such as
         * "danger" or "food". associateBy keeps the last entry for a duplicate id, so a repeated
         * id in another category would silently replace the earlier one.
         */
        val allSubcategories=allCategories.flatMap { it.subcategories }.associateBy { it.id }
    }
}
