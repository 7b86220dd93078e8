/*
 * Stores and restores two locations as floats in shared preferences: the last sensor fix and the
 * last map camera center with its zoom. getLastLocation tries the sensor fix first, then the map
 * camera center, then fixed fallback coordinates. A stored latitude or longitude of exactly 0.0
 * counts as unset. Writers use apply, so new values can be read at once and reach disk later.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.cyrolix.bikeapp.FlavorApi;
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation;

import kotlin.time.Clock;

import tech.bralafen.navigation.base.LatLonLocation;
import tech.bralafen.navigation.base.SimpleLocation;

public final class LocationPreferences {
    /**
     * Changing these key strings leaves earlier saved map positions unread, and the getters fall
     * back to their defaults.
     */
    public static final String LAST_MAP_LAT = "com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_MAP_LAT";
    public static final String LAST_MAP_LON = "com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_MAP_LON";
    public static final String LAST_MAP_ZOOM = "com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_MAP_ZOOM";
    public static final LocationPreferences$Companion Companion = new LocationPreferences$Companion();
    public final SharedPreferences preferences;

    public LocationPreferences(SharedPreferences sharedPreferences, Clock clock) {
        this.preferences = sharedPreferences;
    }

    public final LatLonLocation getLastLocation() {
        // A null here means no sensor fix was stored, or one of its coordinates was 0.0.
        LatLonLocation lastSensorLocation = getLastSensorLocation();
        if (lastSensorLocation != null) {
            return lastSensorLocation;
        }
        Point center = getLastMapLocation().getCenter();
        LatLonLocation lastMapLocation = center != null
                ? new SimpleSerializableLocation(center.latitude(), center.longitude())
                : null;
        if (lastMapLocation != null) {
            return lastMapLocation;
        }
        FlavorApi.Companion.getClass();
        FlavorApi.config.getClass();
        return new SimpleLocation(51.514178d, -0.104401d);
    }

    public final CameraOptions getLastMapLocation() {
        // Zoom defaults to 14.0 when none was ever saved.
        float zoom = this.preferences.getFloat(LAST_MAP_ZOOM, 14.0f);
        float latitude = this.preferences.getFloat(LAST_MAP_LAT, 0.0f);
        float longitude = this.preferences.getFloat(LAST_MAP_LON, 0.0f);
        // Either coordinate at exactly 0.0 replaces both; for example, lat 48.2 with lon 0.0
        // yields the fallback center, not latitude 48.2.
        if (longitude == 0.0f || latitude == 0.0f) {
            FlavorApi.Companion.getClass();
            FlavorApi.config.getClass();
            latitude = 51.51418f;
            longitude = -0.104401f;
        }
        CameraOptions.Builder builder = new CameraOptions.Builder();
        // Point.fromLngLat takes longitude first, the reverse of the latitude-then-longitude reads
        // above.
        builder.center(Point.fromLngLat(longitude, latitude));
        builder.zoom(Double.valueOf(zoom));
        CameraOptions build = builder.build();
        build.getClass();
        return build;
    }

    public final SimpleLocation getLastSensorLocation() {
        float latitude = this.preferences.getFloat("com.cyrolix.bikeapp.default_latitude", 0.0f);
        float longitude = this.preferences.getFloat("com.cyrolix.bikeapp.default_longitude", 0.0f);
        // Both floats must be nonzero; otherwise null is returned and getLastLocation moves on to
        // the map camera.
        if (longitude != 0.0f && latitude != 0.0f) {
            return new SimpleLocation(latitude, longitude);
        }
        return null;
    }

    public final void setLastMapLocation(CameraOptions cameraOptions) {
        cameraOptions.getClass();
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.getClass();
        Point center = cameraOptions.getCenter();
        // A null center or null zoom leaves the earlier stored value in place, while the other
        // fields are still written in the same apply.
        if (center != null) {
            // The cast from double to float keeps about seven significant digits, which is a step
            // of roughly 4e-6 degrees near 50 degrees.
            edit.putFloat(LAST_MAP_LAT, (float) center.latitude());
            edit.putFloat(LAST_MAP_LON, (float) center.longitude());
        }
        Number zoom = cameraOptions.getZoom();
        if (zoom != null) {
            edit.putFloat(LAST_MAP_ZOOM, (float) zoom.doubleValue());
        }
        edit.apply();
    }

    public final void setLastSensorLocation(LatLonLocation latLonLocation) {
        // Throws NullPointerException for a null location before any edit starts.
        latLonLocation.getClass();
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.getClass();
        edit.putFloat("com.cyrolix.bikeapp.default_latitude", (float) latLonLocation.getLat());
        edit.putFloat("com.cyrolix.bikeapp.default_longitude", (float) latLonLocation.getLon());
        edit.apply();
    }
}
