/*
 * Describes one first-ride activity choice: its id, a routing profile, a separate e-bike routing
 * profile and an optional forced intent. equals compares all four fields with ==, so the two
 * profiles must be the very same objects, not merely equal values. Only forcedIntent is treated as
 * nullable, and it hashes to 0 when absent.
 */
package com.cyrolix.bikeapp.appintro;

import tech.bralafen.navigation.routing.RoutingFactorProfile;

public final class AppIntroFirstRideActivityOption {
   public final AppIntroFirstRideActivityId id;
   public final RoutingFactorProfile routingProfile;
   public final RoutingFactorProfile eBikeRoutingProfile;
   /**
    * May be null; equals compares it with == and hashCode maps null to 0.
    */
   public final AppIntroFirstRideIntent forcedIntent;

   public AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId id, RoutingFactorProfile routingProfile, RoutingFactorProfile eBikeRoutingProfile, AppIntroFirstRideIntent forcedIntent) {
      super();
      this.id = id;
      this.routingProfile = routingProfile;
      this.eBikeRoutingProfile = eBikeRoutingProfile;
      this.forcedIntent = forcedIntent;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AppIntroFirstRideActivityOption)) {
         return false;
      } else if (this.id != ((AppIntroFirstRideActivityOption)other).id) {
         return false;
      } else if (this.routingProfile != ((AppIntroFirstRideActivityOption)other).routingProfile) {
         return false;
      } else if (this.eBikeRoutingProfile != ((AppIntroFirstRideActivityOption)other).eBikeRoutingProfile) {
         return false;
      } else {
         return this.forcedIntent == ((AppIntroFirstRideActivityOption)other).forcedIntent;
      }
   }

   public int hashCode() {
      // id and both profiles must be non-null here, because only forcedIntent is null-checked.
      int idHash = this.id.hashCode();
      int routingHash = this.routingProfile.hashCode();
      int eBikeRoutingHash = this.eBikeRoutingProfile.hashCode();
      AppIntroFirstRideIntent forcedIntent = this.forcedIntent;
      int forcedIntentHash;
      if (forcedIntent == null) {
         forcedIntentHash = 0;
      } else {
         forcedIntentHash = forcedIntent.hashCode();
      }

      // Example with hashes 1, 2, 3 and a null intent: ((1 * 31 + 2) * 31 + 3) * 31 + 0 = 1026 *
      // 31 = 31806.
      return ((idHash * 31 + routingHash) * 31 + eBikeRoutingHash) * 31 + forcedIntentHash;
   }

   public String toString() {
      AppIntroFirstRideActivityId id = this.id;
      RoutingFactorProfile routingProfile = this.routingProfile;
      RoutingFactorProfile eBikeRoutingProfile = this.eBikeRoutingProfile;
      AppIntroFirstRideIntent forcedIntent = this.forcedIntent;
      StringBuilder builder = new StringBuilder();
      builder.append("AppIntroFirstRideActivityOption(id=");
      builder.append(id);
      builder.append(", routingProfile=");
      builder.append(routingProfile);
      builder.append(", eBikeRoutingProfile=");
      builder.append(eBikeRoutingProfile);
      builder.append(", forcedIntent=");
      builder.append(forcedIntent);
      builder.append(")");
      return builder.toString();
   }
}
