/*
 * Member-less type held by GpxDownloadFragmentArgs in its static Companion field.
 */
package com.cyrolix.bikeapp.ui.ride.choice.gpx;

public final class GpxDownloadFragmentArgs$Companion {}
