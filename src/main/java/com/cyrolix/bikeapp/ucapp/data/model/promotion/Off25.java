/*
 * Stateless singleton promotion value that is Parcelable, where equality, hashing and parceling
 * all treat every Off25 object as the same value.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class Off25 implements PromotionType {
    public static final Parcelable.Creator<Off25> CREATOR;
    public static final Off25 INSTANCE;

    static {
        Off25 off25 = new Off25();
        INSTANCE = off25;
        CREATOR = new Parcelable.Creator<Off25>() {
            @Override
            public Off25 createFromParcel(Parcel in) {
                // Consumes the int written by writeToParcel so the parcel's read position stays
                // aligned, then returns the shared instance instead of a new object.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public Off25[] newArray(int size) {
                return new Off25[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        // Any Off25 compares equal, so the equals chain in PromotionTypeSerializer also matches a
        // second instance.
        return this == other || (other instanceof Off25);
    }

    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with this class-wide equality.
        return -535873300;
    }

    public final String toString() {
        return "Off25";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeInt(1);
    }
}
