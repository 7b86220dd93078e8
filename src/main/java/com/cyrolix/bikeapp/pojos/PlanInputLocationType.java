/*
 * Empty marker interface whose implementers must be Parcelable, so values can travel in Android
 * parcels.
 */
package com.cyrolix.bikeapp.pojos;

import android.os.Parcelable;

public interface PlanInputLocationType extends Parcelable {}
