/*
 * Returns Color.Unspecified boxed as a Color object, since invoke must return Object. The single
 * INSTANCE can be shared because invoke reads no state.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;

public final class CoreThemeKt$LocalSurfaceBackground$1 implements Function0 {
    public static final CoreThemeKt$LocalSurfaceBackground$1 INSTANCE = new CoreThemeKt$LocalSurfaceBackground$1();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long unspecified = Color.Unspecified;
        return new Color(unspecified);
    }
}
