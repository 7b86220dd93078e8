/*
 * State meaning no approximate location is offered, carrying the reason. Reasons are compared with
 * ==, so two values count as equal only when they are the same object, which holds for enum
 * constants. The hash is the reason's own hash, so a null reason throws there.
 */
package com.cyrolix.bikeapp.appintro;

public final class AppIntroApproximateLocationState$Unavailable implements AppIntroApproximateLocationState {
   public final AppIntroOriginSuggestionUnavailableReason reason;

   public AppIntroApproximateLocationState$Unavailable(AppIntroOriginSuggestionUnavailableReason reason) {
      super();
      this.reason = reason;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroApproximateLocationState$Unavailable) {
            AppIntroApproximateLocationState$Unavailable unavailable = (AppIntroApproximateLocationState$Unavailable)other;
            if (this.reason == unavailable.reason) {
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
      return this.reason.hashCode();
   }

   public String toString() {
      AppIntroOriginSuggestionUnavailableReason reason = this.reason;
      StringBuilder builder = new StringBuilder();
      builder.append("Unavailable(reason=");
      builder.append(reason);
      builder.append(")");
      return builder.toString();
   }
}
