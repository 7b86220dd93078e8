/*
 * Implements several map-library callback interfaces and Zoom in one class, with the byte classId
 * fixed at construction choosing the branch in each method that switches on it. run(Object) and
 * invoke log a string error under a tag and message picked by id. invoke can also forward a string
 * to a Snapshotter handler or unwrap a Value into its Map contents. run(Expected) hands results to
 * telemetry handlers or logs a geofencing consent error. getValue ignores classId and returns the
 * zoom that makes the scalable content fill the layer width.
 */
package com.patrykandpatrick.vico.compose.cartesian;

import androidx.compose.ui.geometry.Rect;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.geofencing.GeofencingError;
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.RenderFrameStartedCallback;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceAddedCallback;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;
import com.patrykandpatrick.vico.compose.cartesian.layer.MutableCartesianLayerDimensions;

import java.util.Map;

/* Shared callback implementation; classId selects the behaviour of the multiplexed methods. */
public final /* synthetic */ class ZoomLambda implements RenderFrameStartedCallback, StyleLoadedCallback, SourceAddedCallback, SourceDataLoadedCallback, MapLoadingErrorDelegate, Expected.Transformer, Expected.Action, EventsServiceResponseCallback, TelemetryUtilsResponseCallback, GeofencingUtilsUserConsentResponseCallback, Zoom {
    /**
     * Set once in the constructor. It is read only by run(Object), sendMapLoadingError,
     * run(Expected) and invoke, and any id not matched there falls into that method's default
     * branch.
     */
    public final /* synthetic */ byte classId;

    public /* synthetic */ ZoomLambda(byte b) {
        this.classId = b;
    }

    /**
     * Always throws and never returns normally.
     */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * This callback does not read classId, so every instance forwards render-frame events the same
     * way.
     */
    @Override // com.mapbox.maps.RenderFrameStartedCallback
    public final void run(RenderFrameStarted renderFrameStarted) {
        NativeObserver.$r8$lambda$Ltsi7Y4c8penZrwqhNhFvU6RK5o(renderFrameStarted);
    }

    @Override // com.mapbox.maps.SourceDataLoadedCallback
    public final void run(SourceDataLoaded sourceDataLoaded) {
        NativeObserver.$r8$lambda$HGD_Kw340B_7rmr6PoTy5Olb4y8(sourceDataLoaded);
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        // The cast runs before the switch, so a non-String argument throws ClassCastException
        // whatever the id.
        String str = (String) obj;
        // Ids 10 to 17 log with logE, except ids 12 and 13, which log a warning with logW.
        switch (this.classId) {
            case 10:
                // getClass throws NullPointerException on a null string before anything is logged.
                // The default branch has no such check, and its string concatenation would print
                // "null" instead.
                str.getClass();
                MapboxLogger.logE("AtmosphereStateApplier", "Failed to add atmosphere: ".concat(str));
                return;
            case 11:
                str.getClass();
                MapboxLogger.logE("StyleDefaults", "Unable to parse style defaults: ".concat(str));
                return;
            case 12:
                str.getClass();
                MapboxLogger.logW("LayerNode", "Failed to add persistent layer: ".concat(str));
                return;
            case 13:
                str.getClass();
                MapboxLogger.logW("LayerNode", "Failed to add layer: ".concat(str));
                return;
            case 14:
                str.getClass();
                MapboxLogger.logE("RainStateApplier", "Failed to reset rain to style default: ".concat(str));
                return;
            case 15:
                str.getClass();
                MapboxLogger.logE("RainStateApplier", "Failed to add rain: ".concat(str));
                return;
            case 16:
                str.getClass();
                MapboxLogger.logE("SnowStateApplier", "Failed to reset snow to style default: ".concat(str));
                return;
            case 17:
                str.getClass();
                MapboxLogger.logE("SnowStateApplier", "Failed to add snow: ".concat(str));
                return;
            default:
                MapboxLogger.logE("SourceState", "setStyleGeoJSONSourceData failed: " + str);
                return;
        }
    }

    @Override // com.mapbox.maps.MapLoadingErrorDelegate
    public final void sendMapLoadingError(MapLoadingError mapLoadingError) {
        // Id 6 goes to one Snapshotter handler and every other id goes to the other.
        switch (this.classId) {
            case 6:
                Snapshotter.$r8$lambda$rrsKzJLoms14Oz62Q38JswqUOx4(mapLoadingError);
                return;
            default:
                Snapshotter.$r8$lambda$_483QR7ajm8Q4vpXqiHNDtxY4x0(mapLoadingError);
                return;
        }
    }

    // Scales the scalable content so that it fills the layer bounds.
    @Override // com.patrykandpatrick.vico.compose.cartesian.Zoom
    public final float getValue(CartesianMeasuringContext zoom, MutableCartesianLayerDimensions zoomContent, Rect layerBounds) {
        // Null checks on the dimensions and bounds. The measuring context is not checked here.
        zoomContent.getClass();
        layerBounds.getClass();
        float scalableContentWidth = zoomContent.getScalableContentWidth(zoom);
        // A zero scalable width returns 1 rather than dividing by zero. Example: bounds width 300
        // with unscalable paddings 10 and 20, and scalable width 135, gives (300 - 30) / 135 = 2.
        return scalableContentWidth == 0.0f ? 1.0f : (layerBounds.getWidth() - (zoomContent.unscalableStartPadding + zoomContent.unscalableEndPadding)) / scalableContentWidth;
    }

    @Override // com.mapbox.maps.StyleLoadedCallback
    public final void run(StyleLoaded styleLoaded) {
        NativeObserver.$r8$lambda$0lvqONhZ7H_wfOl1KlOVHfgOjRA(styleLoaded);
    }

    @Override // com.mapbox.maps.SourceAddedCallback
    public final void run(SourceAdded sourceAdded) {
        NativeObserver.$r8$lambda$48aeyf9Ix3MuJOlxXGZjtK9JpbI(sourceAdded);
    }

    @Override
    public final void run(Expected expected) {
        // Ids 21 to 23 go to telemetry handlers, and any other id takes the geofencing consent
        // branch.
        switch (this.classId) {
            case 21:
                MapTelemetryImpl.$r8$lambda$_BCxwZgNHCThr_SOWKwJCoumwmc(expected);
                return;
            case 22:
                MapTelemetryImpl.$r8$lambda$ZiGiiI31tPHGZ5AXJb9sMq4bj0I(expected);
                return;
            case 23:
                MapTelemetryImpl.$r8$lambda$l3e_yFAzQ_hr4JRyLa2BCmrR3uI(expected);
                return;
            default:
                expected.getClass();
                // Logs only when the result holds an error, so a successful consent update
                // produces no output.
                GeofencingError geofencingError = (GeofencingError) expected.getError();
                if (geofencingError != null) {
                    MapboxLogger.logW("GeofencingConsent", "Unable to set user consent: " + geofencingError.getType());
                }
                return;
        }
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Id 8 forwards the string to a Snapshotter handler and returns whatever it produces.
            case 8:
                return Snapshotter.$r8$lambda$LsoJBZys5Fw_FAwkijM_HfJmWHU((String) obj);
            case 18:
                String str = (String) obj;
                str.getClass();
                MapboxLogger.logE("SourceState", "Failed to add source: ".concat(str));
                // After logging, the failed source addition is mapped to Boolean.FALSE as the
                // transformed value.
                return Boolean.FALSE;
            default:
                Value value = (Value) obj;
                value.getClass();
                Object contents = value.getContents();
                // Contents are null-checked and then cast, so a Value whose contents are not a Map
                // throws ClassCastException.
                contents.getClass();
                return (Map) contents;
        }
    }
}
