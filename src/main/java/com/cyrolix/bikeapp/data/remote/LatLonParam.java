/*
 * Holds one coordinate pair for a query parameter; toString writes latitude and longitude
 * separated by a comma with no space, so 52.5 and 13.4 become "52.5,13.4", which Retrofit uses as
 * the point value.
 */
package com.cyrolix.bikeapp.data.remote;

public final class LatLonParam {
   public static final int $stable = 0;
   private final double lat;
   private final double lon;

   public LatLonParam(double lat, double lon) {
      this.lat = lat;
      this.lon = lon;
   }

   @Override
   public final String toString() {
      // Uses Java's default double formatting, so very small or very large magnitudes appear in
      // scientific notation, such as 1.0E-5.
      return this.lat + "," + this.lon;
   }
}
