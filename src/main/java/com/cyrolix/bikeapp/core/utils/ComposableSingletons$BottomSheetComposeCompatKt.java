/*
 * Wraps the shared spacer body from the sibling class in one ComposableLambdaImpl, built once in
 * the static initializer with the flag false and the key -882998640.
 */
package com.cyrolix.bikeapp.core.utils;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$BottomSheetComposeCompatKt {
    public static final ComposableLambdaImpl _lambda$_882998640;

    static {
        ComposableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1 composableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1 = ComposableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1.INSTANCE;
        // The key passed here is the same number that appears in the field's name.
        _lambda$_882998640 = new ComposableLambdaImpl(composableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1, false, -882998640);
    }
}
