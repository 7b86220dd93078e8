/*
 * Holds the GPX import screen's state and turns a parsed GPX track into GeoJSON for a map preview.
 * The state starts as the input loading state; writes go through mutableState while observers read
 * the read-only state view. trackGeoJson builds one line feature per track segment and adds origin
 * and destination point features. It then serializes them as a single FeatureCollection using the
 * JSON instance from GpxImportGeoJsonFactory.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cyrolix.bikeapp.core.utils.gpx.GpxTrack;
import com.cyrolix.bikeapp.core.utils.gpx.GpxTrackPoint;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElementKt;

import tech.bralafen.geo.geojson.DefaultFeature;
import tech.bralafen.geo.geojson.FeatureCollection;

public final class GpxImportViewModel extends AndroidViewModel {
    public final GpxImportGeoJsonFactory geoJsonFactory;
    public final GetMapStyleUseCase mapStyle;
    /**
     * Typed as Object, so it can hold any screen state value; the only value set here is the
     * initial loading state.
     */
    public final MutableStateFlow<Object> mutableState;
    public final RoutePlanGpxImportUseCase routePlanGpxImportUseCase;
    public final StateFlow<Object> state;
    public final TrackApi trackApi;
    public final TrackGpxImportUseCase trackGpxImportUseCase;

    public GpxImportViewModel(GetMapStyleUseCase getMapStyleUseCase, TrackApi trackApi, RoutePlanGpxImportUseCase routePlanGpxImportUseCase, TrackGpxImportUseCase trackGpxImportUseCase, Application application) {
        super(application);
        this.mapStyle = getMapStyleUseCase;
        this.trackApi = trackApi;
        this.routePlanGpxImportUseCase = routePlanGpxImportUseCase;
        this.trackGpxImportUseCase = trackGpxImportUseCase;
        MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(GpxImportScreenState.Loading.Input.INSTANCE);
        this.mutableState = stateFlow;
        this.state = FlowKt.asStateFlow(stateFlow);
        this.geoJsonFactory = new GpxImportGeoJsonFactory();
    }

    /** Builds GeoJSON with a line per track segment plus origin and destination markers. */
    public final String trackGeoJson(GpxTrack gpxTrack) {
        // Marker features are collected here and appended after all line features, so the
        // collection lists the lines first, then the origin, then the destination.
        List markers = new ArrayList();
        ArrayList segments = gpxTrack.getSegments();
        List firstSegment = (List) CollectionsKt.firstOrNull(segments);
        GpxTrackPoint lastPoint = null;
        // The origin comes only from the first segment: if that segment is empty, no origin marker
        // is added even when later segments have points. Example: segments [[], [a, b]] give no
        // origin and a destination at b.
        GpxTrackPoint firstPoint = firstSegment != null ? (GpxTrackPoint) CollectionsKt.firstOrNull(firstSegment) : null;
        if (firstPoint != null) {
            markers.add(new DefaultFeature(GpxImportGeoJsonFactoryKt.toPoint(firstPoint),
                    Collections.singletonMap("gpx-preview-marker-icon", JsonElementKt.JsonPrimitive("MARKER_ORIGIN"))));
        }
        // The destination likewise comes only from the last segment; a single segment [a] puts
        // both markers on point a.
        List lastSegment = (List) CollectionsKt.lastOrNull(segments);
        if (lastSegment != null) {
            lastPoint = (GpxTrackPoint) CollectionsKt.lastOrNull(lastSegment);
        }
        if (lastPoint != null) {
            markers.add(new DefaultFeature(GpxImportGeoJsonFactoryKt.toPoint(lastPoint),
                    Collections.singletonMap("gpx-preview-marker-icon", JsonElementKt.JsonPrimitive("MARKER_DESTINATION"))));
        }
        // Every segment becomes a line feature with no properties, empty segments included.
        ArrayList lines = new ArrayList(segments.size());
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            lines.add(new DefaultFeature(GpxImportGeoJsonFactoryKt.toLineString((List) it.next()), kotlin.collections.MapsKt.emptyMap()));
        }
        return this.geoJsonFactory.getJson().encodeToString((KSerializer) FeatureCollection.Companion.serializer(DefaultFeature.Companion.serializer()),
                new FeatureCollection(CollectionsKt.plus((Iterable) lines, (Iterable) markers)));
    }
}
