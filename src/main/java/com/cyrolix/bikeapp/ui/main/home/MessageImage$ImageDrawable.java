/*
 * MessageImage variant wrapping one Drawable. equals and hashCode delegate to the wrapped
 * drawable, so two wrappers are equal exactly when their drawables are equal under
 * Drawable.equals.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.graphics.drawable.Drawable;

public final class MessageImage$ImageDrawable implements MessageImage {
    public final Drawable drawable;

    public MessageImage$ImageDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Dereferences drawable, so the comparison relies on the constructor having received a
        // non-null Drawable.
        return (o instanceof MessageImage$ImageDrawable) && this.drawable.equals(((MessageImage$ImageDrawable) o).drawable);
    }

    @Override
    public final int hashCode() {
        return this.drawable.hashCode();
    }

    @Override
    public final String toString() {
        return "ImageDrawable(drawable=" + this.drawable + ")";
    }
}
