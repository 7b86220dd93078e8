/*
 * Prepares a MapView to show a plan preview. The constructor builds a PlanPreviewMapManager from
 * the view's context and wraps its layer id list in a SourceLines kept as layerOrderManager. It
 * then computes padding insets from dimension resources, updates the gesture settings and turns
 * off the scale bar. Loading the style comes last and passes this adapter to the callback, so
 * every final field is already assigned when the callback can run.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import coil.util._Lifecycles;

import com.facebook.login.PKCEUtil;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.MapboxMap$$ExternalSyntheticLambda16;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.user.ProfileFragment$$ExternalSyntheticLambda24;

import java.util.List;
import java.util.Objects;

import org.commonmark.parser.SourceLines;

public final class PlanPreviewMapAdapter {
    public final EdgeInsets mapInset;
    public final MapView mapView;
    public final PlanPreviewMapManager planPreviewMapManager;
    public final SourceLines layerOrderManager;

    public PlanPreviewMapAdapter(MapView mapView, String str) {
        // Fails with NullPointerException on a null style string before the view is touched.
        str.getClass();
        this.mapView = mapView;
        this.planPreviewMapManager = new PlanPreviewMapManager(Objects.requireNonNull(mapView.getContext()));
        this.layerOrderManager = new SourceLines(new List[]{this.planPreviewMapManager.layerIds});
        float dimension = mapView.getResources().getDimension(R.dimen.preview_map_padding_horizontal);
        float dimension2 = mapView.getResources().getDimension(R.dimen.preview_map_padding_vertical);
        // Mapbox EdgeInsets takes top, left, bottom, right; top adds the icon size to half the
        // vertical padding, so icon 24 and vertical 16 give a top of 32 and a bottom of 16.
        this.mapInset = new EdgeInsets(mapView.getResources().getDimension(R.dimen.preview_map_icon_size) + (dimension2 / 2.0f), dimension, dimension2, dimension);
        MapboxMap mapboxMap = mapView.getMapboxMap();
        GesturesPlugin gestures = _Lifecycles.getGestures(mapView);
        ProfileFragment$$ExternalSyntheticLambda24 profileFragment$$ExternalSyntheticLambda24 = new ProfileFragment$$ExternalSyntheticLambda24((byte) 9);
        ((GesturesPluginImpl) gestures).updateSettings(profileFragment$$ExternalSyntheticLambda24);
        PKCEUtil.getScaleBar(mapView).setEnabled(false);
        // Must stay the last step so the callback sees the adapter fully set up.
        mapboxMap.loadStyle(str, new MapboxMap$$ExternalSyntheticLambda16(this, (byte) 8));
    }
}
