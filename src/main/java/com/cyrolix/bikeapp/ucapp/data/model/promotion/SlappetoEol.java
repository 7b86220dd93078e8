package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.xoi.domain.MapCategory$Creator;

public final class SlappetoEol implements PromotionType {
    public static final SlappetoEol INSTANCE;
    public static final Parcelable.Creator<SlappetoEol> CREATOR;

    static {
        SlappetoEol slappetoEol = new SlappetoEol();
        INSTANCE = slappetoEol;

        // Number 7 in this shared creator selects this class; reusing it would unparcel the wrong
        // type.
        CREATOR = new MapCategory$Creator(7);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal by type, so copies rebuilt from a parcel match INSTANCE.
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
        // Stateless singleton, so only a marker int is written.
        parcel.writeInt(1);
    }
}
