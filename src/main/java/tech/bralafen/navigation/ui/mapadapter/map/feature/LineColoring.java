package tech.bralafen.navigation.ui.mapadapter.map.feature;

import io.ktor.util.EncodersJvmKt$GZip$1;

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

    public static final EncodersJvmKt$GZip$1 Companion = new EncodersJvmKt$GZip$1();
}
