/*
 * Holds three shared static instances, two of them ZoomLambda objects that differ only in their
 * byte id.
 */
package com.patrykandpatrick.vico.compose.cartesian;

public final class Zoom$Companion {
    public static final ZoomLambda Content = new ZoomLambda((byte) 28);
    public static final ZoomLambda Never = new ZoomLambda((byte) 0);
    public static final Scroll$Absolute$Companion$$ExternalSyntheticLambda0 Start = new Scroll$Absolute$Companion$$ExternalSyntheticLambda0();
}
