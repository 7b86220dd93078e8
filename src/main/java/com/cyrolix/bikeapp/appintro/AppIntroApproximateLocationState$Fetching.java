/*
 * Stateless Fetching state with one shared INSTANCE. Equals accepts any instance of this class,
 * and the hash is a fixed constant to match.
 */
package com.cyrolix.bikeapp.appintro;

public final class AppIntroApproximateLocationState$Fetching implements AppIntroApproximateLocationState {
   public static final AppIntroApproximateLocationState$Fetching INSTANCE = new AppIntroApproximateLocationState$Fetching();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof AppIntroApproximateLocationState$Fetching) ? false : true;
      }
   }

   public int hashCode() {
      return 481186707;
   }

   public String toString() {
      return "Fetching";
   }
}
