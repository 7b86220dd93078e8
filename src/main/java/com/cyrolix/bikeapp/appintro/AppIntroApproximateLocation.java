/*
 * Wraps a SimpleLocation as an approximate position. Equality and hash depend only on location,
 * and toString prints a fixed source and a null accuracy as literal text rather than from fields.
 */
package com.cyrolix.bikeapp.appintro;

import tech.bralafen.navigation.base.SimpleLocation;

public final class AppIntroApproximateLocation {
   public final SimpleLocation location;

   public AppIntroApproximateLocation(SimpleLocation location) {
      this.location = location;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroApproximateLocation) {
            AppIntroApproximateLocation otherLocation = (AppIntroApproximateLocation)other;
            if (this.location.equals(otherLocation.location)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // The constant and the final multiply are the same for every instance, so equal locations
      // still give equal hashes.
      return (this.location.hashCode() * 31 + 1882277907) * 31;
   }

   public String toString() {
      return "AppIntroApproximateLocation(location=" + this.location + ", source=cyclenow-user-info, accuracyMeters=null)";
   }
}
