package com.cyrolix.bikeapp.ui.map;

public final class MapboxTheme$Companion {

    /**
     * Get the MapboxTheme for corresponding ID
     *
     * @param id the ID of the theme
     * @return the corresponding theme for the given ID
     */
    public static MapboxTheme get(MapboxTheme.ID id) {
        // Any ID that is not DARK or ADVANCED maps to LIGHT, so new IDs silently get the light
        // style.
        switch (id) {
            case DARK:
                return MapboxTheme.DARK;
            case ADVANCED:
                return MapboxTheme.ADVANCED;
            default: return MapboxTheme.LIGHT;
        }
    }
}
