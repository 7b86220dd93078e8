/*
 * Holds one mutable, publicly assignable handler field and declares no methods of its own.
 */
package com.amplitude.android.engagement.ui;

import androidx.compose.ui.focus.FocusOwnerImpl$focusSearch$1;

public final class CarouselNavigationController {
    public FocusOwnerImpl$focusSearch$1 navigateToStepHandler;
}
