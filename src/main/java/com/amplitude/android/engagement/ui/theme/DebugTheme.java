/*
 * Static styling constants for a debug UI, assigned once at class load and never changed: two text
 * sizes in sp, a set of Compose colors built from packed ARGB longs, and two bare float sizes.
 */
package com.amplitude.android.engagement.ui.theme;

import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class DebugTheme {
    public static final long alertInformativeMinus01;
    public static final long alertInformativeMinus02;
    public static final long alertInformativePlus02;
    public static final long alertNoticeBase;
    public static final long alertNoticeMinus01;
    public static final long alertNoticeMinus02;
    public static final long alertNoticePlus02;
    public static final long alertPositivePlus02;
    public static final long analyticsCorePlus05;
    public static final long analyticsCorePrimaryBase;
    public static final float debugButtonBorderSize;
    public static final float debugButtonSize;
    public static final long fontSizeMedium;
    public static final long fontSizeSmall;
    public static final long modalBackground;
    public static final long monochromeMinus03;
    public static final long monochromeMinus05;
    public static final long monochromePlus02;
    public static final long monochromePlus05;
    public static final long rowBackground;
    public static final long rowBorder;

    static {
        // getSp turns a plain int into a TextUnit in scale-independent pixels, which follows the
        // user's font-size setting.
        fontSizeSmall = TextUnitKt.getSp(14);
        fontSizeMedium = TextUnitKt.getSp(16);
        // Each ColorKt.Color call takes a 0xAARRGGBB value held in a long, written here in
        // decimal, and returns Compose's packed Color long.
        modalBackground = androidx.compose.ui.graphics.ColorKt.Color(4294243830L);
        // rowBackground and monochromeMinus05 are built from the same literal, as are rowBorder
        // and monochromeMinus03, so each pair holds equal colors.
        rowBackground = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
        rowBorder = androidx.compose.ui.graphics.ColorKt.Color(4292796386L);
        monochromePlus02 = androidx.compose.ui.graphics.ColorKt.Color(4284112488L);
        monochromePlus05 = androidx.compose.ui.graphics.ColorKt.Color(4280164388L);
        androidx.compose.ui.graphics.ColorKt.Color(4287270553L);
        monochromeMinus03 = androidx.compose.ui.graphics.ColorKt.Color(4292796386L);
        monochromeMinus05 = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
        alertNoticeBase = androidx.compose.ui.graphics.ColorKt.Color(4293358631L);
        alertPositivePlus02 = androidx.compose.ui.graphics.ColorKt.Color(4278875712L);
        alertNoticePlus02 = androidx.compose.ui.graphics.ColorKt.Color(4288500005L);
        alertNoticeMinus01 = androidx.compose.ui.graphics.ColorKt.Color(4294631117L);
        alertNoticeMinus02 = androidx.compose.ui.graphics.ColorKt.Color(4294833649L);
        alertInformativePlus02 = androidx.compose.ui.graphics.ColorKt.Color(4279185531L);
        alertInformativeMinus01 = androidx.compose.ui.graphics.ColorKt.Color(4292209151L);
        alertInformativeMinus02 = androidx.compose.ui.graphics.ColorKt.Color(4293654015L);
        analyticsCorePlus05 = androidx.compose.ui.graphics.ColorKt.Color(4278655040L);
        analyticsCorePrimaryBase = androidx.compose.ui.graphics.ColorKt.Color(4280181232L);
        // These sizes are bare floats with no unit type, unlike the text sizes, so any unit
        // conversion happens where they are read.
        debugButtonSize = 50.0f;
        debugButtonBorderSize = 4.0f;
    }
}
