/*
 * SlappetoEol is a PromotionType value with no fields; INSTANCE is the shared object, and CREATOR
 * rebuilds it from a parcel by discarding one int and returning INSTANCE.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class SlappetoEol implements PromotionType {
    public static final SlappetoEol INSTANCE;
    public static final Parcelable.Creator<SlappetoEol> CREATOR;

    static {
        SlappetoEol slappetoEol = new SlappetoEol();
        INSTANCE = slappetoEol;

        CREATOR = new Parcelable.Creator<SlappetoEol>() {
            @Override
            public SlappetoEol createFromParcel(Parcel in) {
                in.readInt();
                return INSTANCE;
            }

            @Override
            public SlappetoEol[] newArray(int size) {
                return new SlappetoEol[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Any SlappetoEol equals any other, so the fixed hashCode below keeps the equals and hashCode
     * contract.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SlappetoEol;
    }

    public final int hashCode() {
        return -1367259164;
    }

    public final String toString() {
        return "SlappetoEol";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The written 1 carries no meaning on read; it only has to match the one readInt on the
        // other side.
        parcel.writeInt(1);
    }
}
