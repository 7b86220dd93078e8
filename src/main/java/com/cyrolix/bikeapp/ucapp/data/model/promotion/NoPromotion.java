/*
 * NoPromotion is the PromotionType value whose class carries no data; one INSTANCE is shared, and
 * a parcel round trip writes one int, reads it back and returns INSTANCE.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class NoPromotion implements PromotionType {
    public static final NoPromotion INSTANCE;
    public static final Parcelable.Creator<NoPromotion> CREATOR;

    static {
        NoPromotion noPromotion = new NoPromotion();
        INSTANCE = noPromotion;

        CREATOR = new Parcelable.Creator<NoPromotion>() {
            @Override
            public NoPromotion createFromParcel(Parcel in) {
                // The int is read only to stay paired with writeToParcel.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public NoPromotion[] newArray(int size) {
                return new NoPromotion[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoPromotion;
    }

    /**
     * Constant, matching equals, which compares class membership only, so all NoPromotion objects
     * hash alike.
     */
    public final int hashCode() {
        return 1922693468;
    }

    public final String toString() {
        return "NoPromotion";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the one int that createFromParcel consumes.
        parcel.writeInt(1);
    }
}
