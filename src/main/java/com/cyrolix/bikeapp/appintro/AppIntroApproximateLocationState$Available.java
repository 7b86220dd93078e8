/*
 * State meaning an approximate location is known, carrying it as its only field. Equality and hash
 * come straight from the wrapped AppIntroApproximateLocation, so two instances are equal exactly
 * when their SimpleLocations are equal.
 */
package com.cyrolix.bikeapp.appintro;

public final class AppIntroApproximateLocationState$Available implements AppIntroApproximateLocationState {
   public final AppIntroApproximateLocation location;

   public AppIntroApproximateLocationState$Available(AppIntroApproximateLocation location) {
      super();
      this.location = location;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroApproximateLocationState$Available) {
            AppIntroApproximateLocationState$Available available = (AppIntroApproximateLocationState$Available)other;
            if (this.location.equals(available.location)) {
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
      // Returns the wrapped location's hash unchanged to match equals; a null location throws here
      // and in equals.
      return this.location.hashCode();
   }

   public String toString() {
      AppIntroApproximateLocation location = this.location;
      StringBuilder builder = new StringBuilder();
      builder.append("Available(location=");
      builder.append(location);
      builder.append(")");
      return builder.toString();
   }
}
