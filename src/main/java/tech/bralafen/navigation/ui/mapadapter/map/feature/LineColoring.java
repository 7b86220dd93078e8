package tech.bralafen.navigation.ui.mapadapter.map.feature;

import java.util.Collection;

import tech.bralafen.navigation.ui.mapadapter.ColoringMode;

/**
 * Declaration order fixes each constant's ordinal, so reordering or inserting constants shifts
 * them.
 */
public enum LineColoring {
    IS_MATCH,
    STRESS,
    SURFACE,
    SLOPE,
    AIR_POLLUTION,
    CONTRAST;

    /**
     * The route line colouring that shows the given mode; null for modes drawn as the plain line
     * (DEFAULT, PEEK).
     */
    public static LineColoring fromColoringMode(ColoringMode mode) {
        switch (mode) {
            case IS_MATCH:
                return IS_MATCH;
            case TRAFFIC:
                return STRESS;
            case SURFACE:
                return SURFACE;
            case STEEPNESS:
                return SLOPE;
            case POLLUTION:
                return AIR_POLLUTION;
            case CONTRAST:
                return CONTRAST;
            default:
                return null;
        }
    }

    /** As {@link #fromColoringMode(ColoringMode)}, but null when the mode is not supported. */
    public static LineColoring fromColoringMode(ColoringMode mode, Collection<ColoringMode> supported) {
        return supported.contains(mode) ? fromColoringMode(mode) : null;
    }
}
