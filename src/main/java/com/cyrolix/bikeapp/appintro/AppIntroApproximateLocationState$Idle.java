/*
 * Stateless Idle state with one shared INSTANCE. Equals matches any instance of this class, and
 * the hash is a fixed constant.
 */
package com.cyrolix.bikeapp.appintro;

public final class AppIntroApproximateLocationState$Idle implements AppIntroApproximateLocationState {
   public static final AppIntroApproximateLocationState$Idle INSTANCE = new AppIntroApproximateLocationState$Idle();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof AppIntroApproximateLocationState$Idle) ? false : true;
      }
   }

   public int hashCode() {
      return -1624292865;
   }

   public String toString() {
      return "Idle";
   }
}
