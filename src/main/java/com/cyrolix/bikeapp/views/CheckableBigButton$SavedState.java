/*
 * Carries the button's checked flag through instance-state saving alongside the parent view's
 * state. The flag is written as int 1 or 0 after the parent state and read back in that same
 * order.
 */
package com.cyrolix.bikeapp.views;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class CheckableBigButton$SavedState extends AbsSavedState {

    public static final CheckableBigButton$SavedState$Companion Companion = new CheckableBigButton$SavedState$Companion();
    /**
     * Both creator variants rebuild the state from the parcel, and the variant without a loader
     * passes null.
     */
    public static final Parcelable.Creator<CheckableBigButton$SavedState> CREATOR = new Parcelable.ClassLoaderCreator<CheckableBigButton$SavedState>() {
        @Override
        public CheckableBigButton$SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new CheckableBigButton$SavedState(parcel, loader);
        }

        @Override
        public CheckableBigButton$SavedState createFromParcel(Parcel parcel) {
            return new CheckableBigButton$SavedState(parcel, null);
        }

        @Override
        public CheckableBigButton$SavedState[] newArray(int size) {
            return new CheckableBigButton$SavedState[size];
        }
    };
    public boolean checked;

    public CheckableBigButton$SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        boolean isChecked;
        // Any stored value other than 1 reads as unchecked.
        if (parcel.readInt() == 1) {
            isChecked = true;
        } else {
            isChecked = false;
        }

        this.checked = isChecked;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // The parent state is written first because the parcel constructor reads it first, so the
        // two orders must match.
        parcel.writeParcelable(this.getSuperState(), flags);
        byte value;
        if (this.checked) {
            value = 1;
        } else {
            value = 0;
        }

        parcel.writeInt(value);
    }

    /**
     * Used when saving. checked stays false until the caller assigns it.
     */
    public CheckableBigButton$SavedState(Parcelable superState) {
        super(superState);
    }
}
