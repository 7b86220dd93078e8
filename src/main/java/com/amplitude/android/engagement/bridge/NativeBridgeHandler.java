/*
 * Pairs a bridge function name with the one-argument function that handles it; the no-argument
 * constructor uses "callNativeFunction" and leaves block null.
 */
package com.amplitude.android.engagement.bridge;

import kotlin.jvm.functions.Function1;

public class NativeBridgeHandler {
    public Function1 block;
    public final String name;

    public NativeBridgeHandler() {
        this.name = "callNativeFunction";
    }

    public NativeBridgeHandler(String name, Function1 block) {
        this.name = name;
        this.block = block;
    }
}
