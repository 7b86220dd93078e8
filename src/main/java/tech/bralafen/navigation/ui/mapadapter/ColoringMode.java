package tech.bralafen.navigation.ui.mapadapter;

/**
 * Coloring modes for route segments on the map.
 */
public enum ColoringMode {
    /**
     * Segments are drawn in one default colour when no data mode is chosen.
     */
    DEFAULT,
    IS_MATCH,
    PEEK,
    TRAFFIC, // Traffic coloring
    SURFACE, // Surface coloring
    STEEPNESS, // Coloring how steep the segments are
    POLLUTION, // Coloring how polluted the segment is
    CONTRAST; // High-contrast line for the ambient ride display

    /** Peek mode: the plans are only glanced at, so their detail layers stay hidden. */
    public static boolean isPeek(ColoringMode mode, java.util.Collection<ColoringMode> supported) {
        return mode == PEEK && supported.contains(PEEK);
    }
}
