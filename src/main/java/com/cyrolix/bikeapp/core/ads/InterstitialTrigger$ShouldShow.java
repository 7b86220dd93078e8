/*
 * Singleton outcome meaning an interstitial should be shown; equality accepts any instance of this
 * class, and hash and text are fixed constants.
 */
package com.cyrolix.bikeapp.core.ads;

public final class InterstitialTrigger$ShouldShow {
   public static final InterstitialTrigger$ShouldShow INSTANCE = new InterstitialTrigger$ShouldShow();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof InterstitialTrigger$ShouldShow;
      }
   }

   @Override
   public final int hashCode() {
      return 492832748;
   }

   @Override
   public final String toString() {
      return "ShouldShow";
   }
}
