/*
 * Holds the ordered list of intro steps. Equality depends on the steps alone, while the flow
 * version and external back target appear as constants in hashCode and toString.
 */
package com.cyrolix.bikeapp.appintro;


import java.util.List;

public final class AppIntroConfig {
   public final List<AppIntroStep> steps;

   public AppIntroConfig(List<AppIntroStep> steps) {
      super();
      this.steps = steps;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroConfig) {
            AppIntroConfig config = (AppIntroConfig)other;
            if (this.steps.equals(config.steps)) {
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

   // The flow version is fixed at 3 and there is never an external back target.
   public int hashCode() {
      // With steps hash h the result is (h + 3 * 31) * 31 + 1237, since Boolean.hashCode(false) is
      // 1237; for h = 0 that gives 93 * 31 + 1237 = 4120.
      int stepsHash = (this.steps.hashCode() + Integer.hashCode(3) * 31) * 31;
      return Boolean.hashCode(false) + stepsHash;
   }

   public String toString() {
      return "AppIntroConfig(flowVersion=3, steps=" + this.steps + ", hasExternalBackTarget=false)";
   }
}
