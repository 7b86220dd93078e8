/*
 * Pairs a PlanInputLocationType with an optional RouteTarget so both can cross a Parcel together:
 * writeToParcel writes the type and then the target as parcelables, and CREATOR reads them back in
 * that order.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcel
import android.os.Parcelable

data class TypedRouteTarget(
    val type: PlanInputLocationType,
    val routeTarget: RouteTarget?
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.type, flags)
        // writeParcelable accepts null, so a missing routeTarget comes back as null, while the
        // reader forces the type non-null with !!.
        dest.writeParcelable(this.routeTarget, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypedRouteTarget> = object : Parcelable.Creator<TypedRouteTarget> {
            override fun createFromParcel(source: Parcel) = TypedRouteTarget(
                source.readParcelable<PlanInputLocationType>(TypedRouteTarget::class.java.classLoader)!!,
                source.readParcelable(TypedRouteTarget::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<TypedRouteTarget>(size)
        }
    }
}
