/*
 * Wraps the one Compose Shape used as a button's container. Equality and hashing delegate to that
 * shape, so two instances match exactly when their shapes are equal, and the shape must be
 * non-null.
 */
package com.amplitude.android.engagement.ui.theme;

import androidx.compose.ui.graphics.Shape;

public final class ButtonShape {
    public final Shape container;

    public ButtonShape(Shape container) {
        this.container = container;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonShape)) {
            return false;
        }
        return this.container.equals(((ButtonShape) obj).container);
    }

    public final int hashCode() {
        return this.container.hashCode();
    }

    public final String toString() {
        return "ButtonShape(container=" + this.container + ")";
    }
}
