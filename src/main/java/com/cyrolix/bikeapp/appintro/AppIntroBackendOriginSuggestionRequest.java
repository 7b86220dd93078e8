/*
 * Value type that pairs an approximate location with the selected routing profile. Both fields
 * take part in equals and hashCode, so two requests are equal only when their location and their
 * profile are both equal. A null in either field throws in equals and hashCode.
 */
package com.cyrolix.bikeapp.appintro;

public final class AppIntroBackendOriginSuggestionRequest {
   public final AppIntroApproximateLocation approximateLocation;
   public final AppIntroSelectedRoutingProfile selectedRoutingProfile;

   public AppIntroBackendOriginSuggestionRequest(AppIntroApproximateLocation approximateLocation, AppIntroSelectedRoutingProfile selectedRoutingProfile) {
      super();
      this.approximateLocation = approximateLocation;
      this.selectedRoutingProfile = selectedRoutingProfile;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroBackendOriginSuggestionRequest) {
            AppIntroBackendOriginSuggestionRequest request = (AppIntroBackendOriginSuggestionRequest)other;
            // The location is checked first, and the profile is compared only when the locations
            // match.
            if (this.approximateLocation.equals(request.approximateLocation) && this.selectedRoutingProfile.equals(request.selectedRoutingProfile)) {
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
      // Location comes first, so the order matters: location hash 10 and profile hash 2 give 10 *
      // 31 + 2 = 312, while swapping the fields would give 2 * 31 + 10 = 72.
      return this.approximateLocation.hashCode() * 31 + this.selectedRoutingProfile.hashCode();
   }

   public String toString() {
      AppIntroApproximateLocation approximateLocation = this.approximateLocation;
      AppIntroSelectedRoutingProfile selectedRoutingProfile = this.selectedRoutingProfile;
      StringBuilder builder = new StringBuilder();
      builder.append("AppIntroBackendOriginSuggestionRequest(approximateLocation=");
      builder.append(approximateLocation);
      builder.append(", selectedRoutingProfile=");
      builder.append(selectedRoutingProfile);
      builder.append(")");
      return builder.toString();
   }
}
