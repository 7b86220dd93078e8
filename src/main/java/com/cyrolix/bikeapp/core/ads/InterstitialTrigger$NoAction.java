/*
 * Singleton outcome meaning no interstitial is needed; equality accepts any instance of this
 * class, and hash and text are fixed constants.
 */
package com.cyrolix.bikeapp.core.ads;

public final class InterstitialTrigger$NoAction {
   public static final InterstitialTrigger$NoAction INSTANCE = new InterstitialTrigger$NoAction();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof InterstitialTrigger$NoAction;
      }
   }

   @Override
   public final int hashCode() {
      return 1439403763;
   }

   @Override
   public final String toString() {
      return "NoAction";
   }
}
