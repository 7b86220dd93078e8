/*
 * Stateless singleton promotion value that is Parcelable, where equality, hashing and parceling
 * all treat every Off50 object as one value.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class Off50 implements PromotionType {
    public static final Parcelable.Creator<Off50> CREATOR;
    public static final Off50 INSTANCE;

    static {
        Off50 off50 = new Off50();
        INSTANCE = off50;
        CREATOR = new Parcelable.Creator<Off50>() {
            @Override
            public Off50 createFromParcel(Parcel in) {
                // Skips the int written by writeToParcel so the parcel stays in step for the next
                // field, then returns the shared instance.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public Off50[] newArray(int size) {
                return new Off50[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        // Any Off50 equals any other, so a second instance still matches Off50.INSTANCE in
        // PromotionTypeSerializer.
        return this == other || (other instanceof Off50);
    }

    public final int hashCode() {
        // A constant hash keeps hashing consistent with the class-only equality.
        return -535873212;
    }

    public final String toString() {
        return "Off50";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeInt(1);
    }
}
