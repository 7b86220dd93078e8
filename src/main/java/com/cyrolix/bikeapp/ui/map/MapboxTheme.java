package com.cyrolix.bikeapp.ui.map;

import com.cyrolix.bikeapp.R;

/**
 * Mapbox styles we currently support
 */
public final class MapboxTheme {
    /**
     * Companion holding the ID-to-theme lookup.
     */
    public static final MapboxTheme$Companion Companion = new MapboxTheme$Companion();

    public static final MapboxTheme DARK = new MapboxTheme(R.string.mapboxDarkStyle);
    public static final MapboxTheme LIGHT = new MapboxTheme(R.string.mapboxLightStyle);
    public static final MapboxTheme ADVANCED = new MapboxTheme(R.string.mapboxAdvancedStyle);

    /** String resource holding the map style. */
    public final int style;

    /**
     * style is a string resource ID, not the style text itself.
     */
    public MapboxTheme(int style) {
        this.style = style;
    }

    /** Which of the supported styles is meant; Companion.get maps it to the theme. */
    public enum ID {
        LIGHT,
        DARK,
        ADVANCED
    }
}
