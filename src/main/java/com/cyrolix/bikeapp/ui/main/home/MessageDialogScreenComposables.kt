package com.cyrolix.bikeapp.ui.main.home

import androidx.compose.runtime.internal.ComposableLambdaImpl

object MessageDialogScreenComposables {
    val emptyComposableLambda =
        ComposableLambdaImpl(EmptyComposableContent, false, 1082081282)

    /**
     * The instance is discarded, so only the shared object initialisation takes place.
     */
    init {
        // Created alongside the other one, but no reference to it is kept.
        ComposableLambdaImpl(MessageDialogOverlayContent, false, 1903844885)
    }
}
