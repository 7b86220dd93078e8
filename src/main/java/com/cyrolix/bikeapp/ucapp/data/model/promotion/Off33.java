/*
 * Stateless singleton promotion value that is Parcelable, where equality, hashing and parceling
 * all treat every Off33 object as one value.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class Off33 implements PromotionType {
    public static final Parcelable.Creator<Off33> CREATOR;
    public static final Off33 INSTANCE;

    static {
        Off33 off33 = new Off33();
        INSTANCE = off33;
        CREATOR = new Parcelable.Creator<Off33>() {
            @Override
            public Off33 createFromParcel(Parcel in) {
                // Reads back the single int that writeToParcel wrote, keeping later reads from the
                // same parcel aligned, then returns the shared instance.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public Off33[] newArray(int size) {
                return new Off33[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        // Equality is by class alone, so any Off33 object matches Off33.INSTANCE in
        // PromotionTypeSerializer.
        return this == other || (other instanceof Off33);
    }

    public final int hashCode() {
        // A constant hash agrees with the class-only equality above.
        return -535873271;
    }

    public final String toString() {
        return "Off33";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeInt(1);
    }
}
