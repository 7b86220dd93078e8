/*
 * Implements OnMapReadyCallback with four behaviours chosen by variant, each constructor storing
 * its two captured values in first and second. Variant 0 scans the features rendered in a
 * TtfFinder's layers for the closest point not flagged in preferences, and publishes it to
 * nearbyPlace when it lies within minDistance. Variants 1 and 2 pass a fragment and its plan data
 * on to the map's getStyle call. Variant 3 queries the features at a LatLng on the route choice
 * map. Depending on what it finds there, it shows a marker dialog, selects a plan, opens a place
 * detail dialog, or toggles maximization mode when nothing is found.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.PlanOrder;
import com.cyrolix.bikeapp.api.backend.routing.plan.TransportMode;
import com.cyrolix.bikeapp.core.data.model.SimpleLocation;
import com.cyrolix.bikeapp.core.utils.ConnectionUtils;
import com.cyrolix.bikeapp.data.model.MapObjectHeader;
import com.cyrolix.bikeapp.databinding.FragmentRouteChoiceBinding;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.pojos.PlanSpecification;
import com.cyrolix.bikeapp.ui.map.MapboxLayers;
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialog;
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialogArgs;
import com.cyrolix.bikeapp.ui.places.PlaceMapFragment;
import com.cyrolix.bikeapp.ui.places.PlaceMapFragment$$ExternalSyntheticLambda8;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment$$ExternalSyntheticLambda20;
import com.cyrolix.bikeapp.ui.utils.GeoUtils;
import com.cyrolix.bikeapp.views.ColoredSnackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TtfFinder$$ExternalSyntheticLambda0 implements OnMapReadyCallback {
    /**
     * Fixed by the constructor: 0 nearby place, 1 place map style, 2 route choice style, 3 (the
     * default branch) point query.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    public TtfFinder$$ExternalSyntheticLambda0(LatLng latLng, RouteChoiceFragment routeChoiceFragment) {
        this.variant = 3;
        this.first = latLng;
        this.second = routeChoiceFragment;
    }

    public TtfFinder$$ExternalSyntheticLambda0(PlaceMapFragment placeMapFragment, PlanSpecification planSpecification) {
        this.variant = 1;
        this.first = placeMapFragment;
        this.second = planSpecification;
    }

    public TtfFinder$$ExternalSyntheticLambda0(RouteChoiceFragment routeChoiceFragment, PlanOrder planOrder) {
        this.variant = 2;
        this.first = routeChoiceFragment;
        this.second = planOrder;
    }

    public TtfFinder$$ExternalSyntheticLambda0(TtfFinder ttfFinder, SimpleLocation simpleLocation) {
        this.variant = 0;
        this.first = ttfFinder;
        this.second = simpleLocation;
    }

    /**
     * The casts of first and second rely on the constructor that set variant, so each branch reads
     * the types that constructor stored.
     */
    @Override
    public final void onMapReady(MapboxMap map) {
        switch (this.variant) {
            case 0: {
                TtfFinder finder = (TtfFinder) this.first;
                SimpleLocation location = (SimpleLocation) this.second;
                // When the owner is not resumed nothing is queried and nearbyPlace keeps its last
                // value.
                if (finder.isResumed()) {
                    MapView mapView = finder.getMapView();
                    // Every point rendered inside these bounds is a candidate whatever its
                    // distance; distance filtering happens in the loop below.
                    RectF areaOfInterest = new RectF(mapView.getLeft(), mapView.getTop(), mapView.getRight(), mapView.getBottom());
                    String[] layers = finder.getLayers();
                    List<Feature> features = map.queryRenderedFeatures(areaOfInterest, Arrays.copyOf(layers, layers.length));
                    SimpleLocation closestLocation = null;
                    String name = null;
                    String id = null;
                    // Starting at Double.MAX_VALUE lets the first qualifying point always become
                    // the current best.
                    double closestDistance = Double.MAX_VALUE;
                    for (Feature feature : features) {
                        Geometry geometry = feature.geometry();
                        // Only Point geometries are considered; line and polygon features are
                        // ignored.
                        if (geometry instanceof Point) {
                            Point point = (Point) geometry;
                            SimpleLocation simpleLocation = new SimpleLocation(point.latitude(), point.longitude());
                            double distance = GeoUtils.distanceBetween(simpleLocation, location);
                            // A feature must be strictly closer than the current best and carry an
                            // id, so on a tie the earlier feature is kept.
                            if (distance < closestDistance && feature.hasProperty("id")) {
                                String featureId = feature.getStringProperty("id");
                                // features flagged in the preferences are skipped
                                if (featureId != null && !finder.getPreferences().ttfPreferences.getBoolean(featureId, false)) {
                                    // A missing poiName leaves name null, but the feature still
                                    // counts as a match.
                                    name = feature.hasProperty("poiName") ? feature.getStringProperty("poiName") : null;
                                    closestLocation = simpleLocation;
                                    closestDistance = distance;
                                    id = featureId;
                                }
                            }
                        }
                    }
                    // With the default minDistance of 50, a closest point at distance 30 is
                    // published, while one at 50 or more, or no match at all, clears nearbyPlace
                    // to null.
                    if (closestLocation != null && id != null && closestDistance < finder.getMinDistance()) {
                        MapObjectHeader value = finder.getNearbyPlace().getValue();
                        // Places are compared by location only, so a new id or name at the same
                        // location is not emitted again, and observers are not notified repeatedly
                        // while the nearest place stays the same.
                        if (value == null || !Objects.equals(value.getLocation(), closestLocation)) {
                            finder.getNearbyPlace().setValue(new MapObjectHeader(id, name, closestLocation));
                        }
                    } else {
                        finder.getNearbyPlace().setValue(null);
                    }
                }
                return;
            }
            case 1: {
                PlaceMapFragment fragment = (PlaceMapFragment) this.first;
                PlanSpecification planSpecification = (PlanSpecification) this.second;
                // The fragment and plan specification are handed to getStyle, so the work runs
                // once the style is available.
                map.getStyle(new PlaceMapFragment$$ExternalSyntheticLambda8(fragment, planSpecification));
                return;
            }
            case 2: {
                RouteChoiceFragment fragment = (RouteChoiceFragment) this.first;
                PlanOrder planOrder = (PlanOrder) this.second;
                // Same deferral as variant 1, here carrying the route choice fragment and its plan
                // order.
                map.getStyle(new RouteChoiceFragment$$ExternalSyntheticLambda20(fragment, planOrder));
                return;
            }
            default: {
                LatLng point2 = (LatLng) this.first;
                final RouteChoiceFragment fragment = (RouteChoiceFragment) this.second;
                // Route layers come first, then map data layers, so one query covers both sets.
                List<String> layerIds = new ArrayList<>();
                Collections.addAll(layerIds, fragment.getRouteMapManager().getLayerIds());
                Collections.addAll(layerIds, fragment.getMapDataLayer().getLayerIds());
                String[] strArr = layerIds.toArray(new String[0]);
                // queryRenderedFeatures at a point takes screen pixels, so the geographic point is
                // projected first.
                PointF screenPoint = map.getProjection().toScreenLocation(point2);
                List<Feature> features2 = map.queryRenderedFeatures(screenPoint, strArr);
                if (!features2.isEmpty()) {
                    PlanMarkerProperties planMarkerProperties = null;
                    PlanLineProperties planLineProperties = null;
                    String id2 = null;
                    String type = null;
                    String name2 = null;
                    SimpleLocation location2 = null;
                    // Every feature overwrites id2, type, name2 and location2, so after the loop
                    // they describe the last feature in the list. The line and marker properties
                    // change only on features of their own type.
                    for (Feature feature2 : features2) {
                        int layerType = MapboxLayers.getType(feature2);
                        // Type 2 features carry plan line properties and type 3 plan marker
                        // properties; any other type only fills the generic fields below.
                        if (layerType == 2) {
                            if (MapboxLayers.getType(feature2) != 2) {
                                planLineProperties = null;
                            } else {
                                int intValue = feature2.getNumberProperty("UMO_PLAN_ID").intValue();
                                // The mode is stored as an ordinal and mapped back through
                                // TransportMode.values(); an ordinal outside that array throws.
                                TransportMode transportMode = TransportMode.values()[feature2.getNumberProperty("UMO_MODE_ORDINAL").intValue()];
                                String stringProperty = feature2.getStringProperty("LINE_COLOR_STRING");
                                float distance = feature2.getNumberProperty("O_D_DISTANCE").floatValue();
                                planLineProperties = new PlanLineProperties(intValue, transportMode, stringProperty, distance);
                            }
                        } else if (layerType == 3) {
                            if (MapboxLayers.getType(feature2) != 3) {
                                planMarkerProperties = null;
                            } else {
                                long longValue = feature2.getNumberProperty("UMO_PLAN_ID").longValue();
                                int intValue2 = feature2.getNumberProperty("UMO_PIN_TYPE").intValue();
                                // Title and snippet are optional and stay null when their property
                                // is absent.
                                String title = feature2.hasProperty("UMO_PIN_TITLE")
                                        ? feature2.getStringProperty("UMO_PIN_TITLE") : null;
                                String snippet = feature2.hasProperty("UMO_PIN_SNIPPET")
                                        ? feature2.getStringProperty("UMO_PIN_SNIPPET") : null;
                                planMarkerProperties = new PlanMarkerProperties(longValue, intValue2, title, snippet);
                            }
                        }
                        Geometry geometry2 = feature2.geometry();
                        Point point3 = geometry2 instanceof Point ? (Point) geometry2 : null;
                        // A non-point feature resets location2 to null even when an earlier
                        // feature was a point.
                        location2 = point3 != null ? new SimpleLocation(point3.latitude(), point3.longitude()) : null;
                        id2 = feature2.hasProperty("id") ? feature2.getStringProperty("id") : null;
                        type = feature2.hasProperty("layerId") ? feature2.getStringProperty("layerId") : null;
                        name2 = feature2.hasProperty("poiName") ? feature2.getStringProperty("poiName") : null;
                    }
                    // Priority order: a marker hit beats a plan line, and a plan line beats a
                    // generic place feature.
                    if (planMarkerProperties != null) {
                        String str = planMarkerProperties.title;
                        String str2 = planMarkerProperties.snippet;
                        Context context = fragment.getContext();
                        // A dialog needs a context and at least one of title or snippet; a marker
                        // with neither does nothing.
                        if (context != null && (str != null || str2 != null)) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                            materialAlertDialogBuilder.setTitle(planMarkerProperties.title);
                            materialAlertDialogBuilder.setMessage(planMarkerProperties.snippet);
                            materialAlertDialogBuilder.show();
                        }
                    } else if (planLineProperties != null) {
                        // Logs the choice, scrolls the list and selects the plan; planId doubles
                        // as the list position, so plan 2 scrolls to position 2.
                        AnswersUtils.logEvent("RouteChoice", "PlanSelected", "Map");
                        FragmentRouteChoiceBinding binding = fragment.get_binding();
                        fragment.getRouteChoiceAdapter();
                        binding.routeChoiceRecycler.smoothScrollToPosition((int) planLineProperties.planId);
                        fragment.getPlanViewModel().selectPlan(planLineProperties.planId);
                    } else if (id2 != null && type != null && fragment.isResumed()) {
                        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        // DialogFragment.show commits a fragment transaction, which is not allowed
                        // once state is saved, so the hit is dropped instead.
                        if (!parentFragmentManager.isStateSaved()) {
                            Context context2 = fragment.getContext();
                            if (context2 != null) {
                                // Details are shown only when a connection exists; offline, a
                                // no-connection snackbar anchored to search_fab appears instead.
                                if (ConnectionUtils.isConnected(context2)) {
                                    MapObjectDetailDialog dialog = new MapObjectDetailDialog(null);
                                    // The dialog arguments carry the id, the optional name and the
                                    // possibly null location of the last feature found.
                                    dialog.setArguments(new MapObjectDetailDialogArgs(id2, name2, location2).toBundle());
                                    dialog.show(parentFragmentManager, dialog.toString());
                                    return;
                                }
                                FragmentRouteChoiceBinding binding2 = fragment.get_binding();
                                Snackbar snackbar = ColoredSnackbar.make(binding2.coordinatorLayout, R.string.no_connection, 0);
                                snackbar.setAnchorView(R.id.search_fab);
                                snackbar.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    // When nothing is rendered at the point, the route choice view model toggles
                    // maximization mode.
                    fragment.getRouteChoiceViewModel().toggleMaximizationMode();
                }
                return;
            }
        }
    }
}
