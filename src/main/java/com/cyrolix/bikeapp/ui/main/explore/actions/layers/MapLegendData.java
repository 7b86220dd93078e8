/*
 * Builds the fixed content of the map legend once, when the class is initialized, as an immutable
 * nested list of sections. Each section has a title string resource and a list of items. An item
 * is either a simple entry pairing a label string with a drawable, or a composite entry that puts
 * a title over three simple variants whose resource names run from smoothness_1 to smoothness_3.
 * The dialog's composable lambda reads the finished list from the sections field and passes it to
 * MapLegendScreen.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import com.cyrolix.bikeapp.R;

import kotlinx.collections.immutable.ExtensionsKt;

import kotlinx.collections.immutable.PersistentList;

/**
 * Has no instance members, so it serves only as a holder for the static sections list.
 */
public abstract class MapLegendData {
   /**
    * Public, static and final, so every reader shares the one list built by the static block
    * below. It is a PersistentList, an immutable list type, and its order is the order the entries
    * are written in the initializer.
    */
   public static final PersistentList sections;

   static {
      // Four sections, in this order: bicycle facilities, roads and trails, blazed foot trails,
      // and terrain and zones. The first two hold 9 items each: 1 composite plus 8 simple, then 4
      // composites plus 5 simple. Each composite wraps exactly three simple entries, so the whole
      // structure holds 11 + 17 + 2 + 9 = 39 label-and-drawable pairs. The last two sections build
      // their arrays as MapLegendSimpleItem[], so only that type fits there. The first two use
      // MapLegendItem[] so they can mix both kinds.
      PersistentList list = ExtensionsKt.persistentListOf(new MapLegendSection[]{
         new MapLegendSection(R.string.legend_section_bicycle_facilities, ExtensionsKt.persistentListOf(new MapLegendItem[]{
            new MapLegendCompositeItem(R.string.legend_cycleway_title, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
               new MapLegendSimpleItem(R.string.legend_cycleway_smoothness_1, R.drawable.legend_cycleway_smoothness_1),
               new MapLegendSimpleItem(R.string.legend_cycleway_smoothness_2, R.drawable.legend_cycleway_smoothness_2),
               new MapLegendSimpleItem(R.string.legend_cycleway_smoothness_3, R.drawable.legend_cycleway_smoothness_3)})),
            new MapLegendSimpleItem(R.string.legend_cycle_lane, R.drawable.legend_cycle_lane),
            new MapLegendSimpleItem(R.string.legend_cycle_sharrow, R.drawable.legend_cycle_sharrow),
            new MapLegendSimpleItem(R.string.legend_bike_stand, R.drawable.legend_bike_stand),
            new MapLegendSimpleItem(R.string.legend_cycle_route, R.drawable.legend_cycle_route),
            new MapLegendSimpleItem(R.string.legend_mtb_route, R.drawable.legend_mtb_route),
            new MapLegendSimpleItem(R.string.legend_mtb_singletrack, R.drawable.legend_mtb_singletrack),
            new MapLegendSimpleItem(R.string.legend_mtb_singletrack_rating, R.drawable.legend_mtb_singletrack_rating),
            new MapLegendSimpleItem(R.string.legend_mtb_singletrack_direction, R.drawable.legend_mtb_singletrack_direction)})),
         new MapLegendSection(R.string.legend_section_roads_and_trails, ExtensionsKt.persistentListOf(new MapLegendItem[]{
            new MapLegendCompositeItem(R.string.legend_track_title, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
               new MapLegendSimpleItem(R.string.legend_track_smoothness_1, R.drawable.legend_track_smoothness_1),
               new MapLegendSimpleItem(R.string.legend_track_smoothness_2, R.drawable.legend_track_smoothness_2),
               new MapLegendSimpleItem(R.string.legend_track_smoothness_3, R.drawable.legend_track_smoothness_3)})),
            new MapLegendCompositeItem(R.string.legend_path_title, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
               new MapLegendSimpleItem(R.string.legend_path_smoothness_1, R.drawable.legend_path_smoothness_1),
               new MapLegendSimpleItem(R.string.legend_path_smoothness_2, R.drawable.legend_path_smoothness_2),
               new MapLegendSimpleItem(R.string.legend_path_smoothness_3, R.drawable.legend_path_smoothness_3)})),
            new MapLegendCompositeItem(R.string.legend_road_tertiary_title, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
               new MapLegendSimpleItem(R.string.legend_road_tertiary_smoothness_1, R.drawable.legend_road_tertiary_smoothness_1),
               new MapLegendSimpleItem(R.string.legend_road_tertiary_smoothness_2, R.drawable.legend_road_tertiary_smoothness_2),
               new MapLegendSimpleItem(R.string.legend_road_tertiary_smoothness_3, R.drawable.legend_road_tertiary_smoothness_3)})),
            new MapLegendCompositeItem(R.string.legend_road_secondary_title, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
               new MapLegendSimpleItem(R.string.legend_road_secondary_smoothness_1, R.drawable.legend_road_secondary_smoothness_1),
               new MapLegendSimpleItem(R.string.legend_road_secondary_smoothness_2, R.drawable.legend_road_secondary_smoothness_2),
               new MapLegendSimpleItem(R.string.legend_road_secondary_smoothness_3, R.drawable.legend_road_secondary_smoothness_3)})),
            new MapLegendSimpleItem(R.string.legend_road_primary, R.drawable.legend_road_primary),
            new MapLegendSimpleItem(R.string.legend_motorway, R.drawable.legend_motorway),
            new MapLegendSimpleItem(R.string.legend_stairs, R.drawable.legend_stairs),
            new MapLegendSimpleItem(R.string.legend_railway, R.drawable.legend_railway),
            new MapLegendSimpleItem(R.string.legend_tramway, R.drawable.legend_tramway)})),
         new MapLegendSection(R.string.legend_section_blazed_foot_trails, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
            new MapLegendSimpleItem(R.string.legend_tourist_routes, R.drawable.legend_tourist_routes),
            new MapLegendSimpleItem(R.string.legend_tourist_routes_learning, R.drawable.legend_tourist_routes_learning)})),
         new MapLegendSection(R.string.legend_section_terrain_and_zones, ExtensionsKt.persistentListOf(new MapLegendSimpleItem[]{
            new MapLegendSimpleItem(R.string.legend_area_forest, R.drawable.legend_area_forest),
            new MapLegendSimpleItem(R.string.legend_area_garden, R.drawable.legend_area_garden),
            new MapLegendSimpleItem(R.string.legend_area_farmland, R.drawable.legend_area_farmland),
            new MapLegendSimpleItem(R.string.legend_area_industrial, R.drawable.legend_area_industrial),
            new MapLegendSimpleItem(R.string.legend_area_rock, R.drawable.legend_area_rock),
            new MapLegendSimpleItem(R.string.legend_area_sand, R.drawable.legend_area_sand),
            new MapLegendSimpleItem(R.string.legend_area_water, R.drawable.legend_area_water),
            new MapLegendSimpleItem(R.string.legend_area_ice, R.drawable.legend_area_ice),
            new MapLegendSimpleItem(R.string.legend_water_stream, R.drawable.legend_water_stream)}))});
      // The field is set only after the whole nested structure is built, inside the static
      // initializer. The JVM runs that initializer once and makes other threads wait for it, so
      // they see only the finished list.
      sections = list;
   }
}
