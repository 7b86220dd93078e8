/*
 * Holds one Compose lambda singleton, created once when the class initializes by wrapping a shared
 * synthetic lambda, built with the byte argument 25, in a ComposableLambdaImpl.
 */
package com.cyrolix.bikeapp.ui.map.view;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cyrolix.bikeapp.ui.common.MainComponentsKt$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$MapObjectDetailDialogKt {
    public static final ComposableLambdaImpl mapObjectDetailDialogLambda;

    static {
        MainComponentsKt$$ExternalSyntheticLambda1 lambda = new MainComponentsKt$$ExternalSyntheticLambda1((byte) 25);
        mapObjectDetailDialogLambda = new ComposableLambdaImpl(-371009089, lambda, false);
    }
}
