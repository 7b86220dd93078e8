/*
 * Turns on the Mapbox location component with a styled puck: a custom puck image, an optional
 * bearing image, an accent-tinted accuracy ring and heading-based bearing. It builds the new
 * settings from the plugin's current internal settings, stores them in the plugin and calls
 * applySettings.
 */
package com.cyrolix.bikeapp.ui.map;

import android.content.Context;

import androidx.core.graphics.ColorUtils;
import androidx.sqlite.SQLite;

import com.mapbox.maps.ImageHolder;
import com.mapbox.maps.plugin.LocationPuck2D;
import com.mapbox.maps.plugin.PuckBearing;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings;
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings$Builder;
import com.cyrolix.bikeapp.R;

public abstract class LocationComponentKtKt {
    public static final void enableStyled(LocationComponentPluginImpl locationComponentPlugin, Context context, boolean puckBearingEnabled) {
        int color = context.getColor(R.color.accent);
        // The default puck is built only to lend its shadow image and, when bearing is off, its
        // bearing image.
        LocationPuck2D defaultPuck = SQLite.createDefault2DPuck(puckBearingEnabled);
        ImageHolder.Companion companion = ImageHolder.Companion;
        ImageHolder puckImage = companion.from(R.drawable.location_puck_icon);
        ImageHolder bearingImage = puckBearingEnabled ? companion.from(R.drawable.location_puck_bearing) : defaultPuck.bearingImage;
        ImageHolder shadowImage = defaultPuck.shadowImage;
        LocationPuck2D locationPuck2D = new LocationPuck2D(puckImage, bearingImage, shadowImage, null, 1.0F);
        LocationComponentSettings$Builder builder = locationComponentPlugin.getInternalSettings().toBuilder();
        builder.enabled = true;
        builder.locationPuck = locationPuck2D;
        // Alpha 77 of 255 is about 30% opacity, and the ring fill and border share the same
        // translucent accent color.
        builder.accuracyRingColor = ColorUtils.setAlphaComponent(color, 77);
        builder.accuracyRingBorderColor = ColorUtils.setAlphaComponent(color, 77);
        builder.puckBearingEnabled = puckBearingEnabled;
        // The bearing source is always HEADING; puckBearingEnabled decides whether it shows.
        builder.puckBearing = PuckBearing.HEADING;
        LocationComponentSettings locationComponentSettings = builder.build();
        // A change of the enabled flag is applied on its own before the remaining settings
        if (locationComponentPlugin.getInternalSettings().enabled != locationComponentSettings.enabled) {
            // Only the enabled flag is changed in this first apply, so every other setting keeps
            // its previous value until the full update below.
            LocationComponentSettings$Builder builder2 = locationComponentPlugin.getInternalSettings().toBuilder();
            builder2.enabled = locationComponentSettings.enabled;
            locationComponentPlugin.internalSettings = builder2.build();
            locationComponentPlugin.applySettings();
        }
        // The complete settings then replace the internal ones and are applied, whether or not the
        // enabled-only step ran.
        locationComponentPlugin.internalSettings = locationComponentSettings;
        locationComponentPlugin.applySettings();
    }
}
