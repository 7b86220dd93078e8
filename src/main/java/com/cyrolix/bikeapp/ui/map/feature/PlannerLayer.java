/*
 * Turns a route plan into map GeoJSON. addLineSource walks every place in a plan, expands each
 * into its locations, and writes them all as one LineString into the "planner-line-source".
 * feature builds a marker for a single target and tags it with a marker type. Both helpers are
 * static and take the plan, location and target as arguments, so they do not read the context,
 * latestSpec or latestUserLocation held by an instance.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import android.content.Context;

import com.cyrolix.bikeapp.ui.map.MapStyleLayersKt;
import com.cyrolix.bikeapp.location.MapboxPointsKt;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget;
import com.cyrolix.bikeapp.pojos.PlanSpecification;
import com.cyrolix.bikeapp.pojos.PoiTarget;
import com.cyrolix.bikeapp.pojos.PointTarget;
import com.cyrolix.bikeapp.pojos.RouteTarget;
import com.cyrolix.bikeapp.pojos.SegmentTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import tech.bralafen.navigation.base.LatLonLocation;

public final class PlannerLayer {
   public static final Companion Companion = new Companion();
   public final Context context;
   public final List layerIds = Arrays.asList("planner-line-layer", "planner-marker-layer");
   public PlanSpecification latestSpec;
   public LatLonLocation latestUserLocation;

   public PlannerLayer(Context context) {
      this.context = context;
   }

   public static void addLineSource(Style style, PlanSpecification specification, LatLonLocation location) {
      // The source is fetched if it exists and added if not, so repeated calls overwrite one
      // source instead of stacking new ones.
      GeoJsonSource lineSource = MapStyleLayersKt.getGeoJsonSourceOrAdd(style, "planner-line-source");
      ArrayList allPlaces = specification.getAllPlaces();
      ArrayList allRoutePoints = new ArrayList();

      // Places keep their plan order. For example, current location, then a point, then a segment
      // of 3 locations gives 5 line points when the location is known, and 4 when it is null.
      for(Object place : allPlaces) {
         RouteTarget target = (RouteTarget)place;
         List targetPoints;
         if (target instanceof CurrentLocationTarget) {
            // An unknown user location contributes nothing, so the line starts at the next place
            // instead of failing.
            targetPoints = location == null ? Collections.emptyList() : Collections.singletonList(location);
         } else if (target instanceof PointTarget) {
            // The target itself serves as its location; feature casts the same kinds to
            // LatLonLocation.
            targetPoints = Collections.singletonList(target);
         } else if (target instanceof PoiTarget) {
            targetPoints = Collections.singletonList(target);
         } else {
            if (!(target instanceof SegmentTarget)) {
               // RouteTarget has no other kinds.
               throw new NoWhenBranchMatchedException();
            }

            // A segment adds all of its locations, in their stored order.
            targetPoints = ((SegmentTarget)target).getLocations();
         }

         allRoutePoints.addAll(targetPoints);
      }

      // The whole plan becomes one feature, which replaces whatever the source held before.
      Feature feature = Feature.fromGeometry(MapStyleLayersKt.toMapboxLineString(allRoutePoints));
      lineSource.feature(feature);
   }

   /**
    * Point and POI targets become Point features, and segments become LineStrings. Each carries
    * the markerType under "planner-marker-type". The method returns null both for a null target
    * and for a current-location target, so callers must handle null.
    */
   public static Feature feature(RouteTarget target, String markerType) {
      if (target == null) {
         return null;
      } else {
         Feature feature;
         if (target instanceof PointTarget) {
            Point point = MapboxPointsKt.toMapboxPoint((LatLonLocation)target);
            JsonObject properties = new JsonObject();
            properties.addProperty("planner-marker-type", markerType);
            feature = Feature.fromGeometry(point, properties);
            return feature;
         } else if (target instanceof PoiTarget) {
            Point point = MapboxPointsKt.toMapboxPoint((LatLonLocation)target);
            JsonObject properties = new JsonObject();
            properties.addProperty("planner-marker-type", markerType);
            feature = Feature.fromGeometry(point, properties);
            return feature;
         } else if (target instanceof SegmentTarget) {
            LineString lineString = MapStyleLayersKt.toMapboxLineString(((SegmentTarget)target).getLocations());
            JsonObject properties = new JsonObject();
            properties.addProperty("planner-marker-type", markerType);
            feature = Feature.fromGeometry(lineString, properties);
            return feature;
         } else {
            if (!(target instanceof CurrentLocationTarget)) {
               throw new NoWhenBranchMatchedException();
            }

            // The current location gets no marker feature here.
            return null;
         }
      }
   }

   public static final class Companion {
   }
}
