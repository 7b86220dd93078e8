/*
 * Describes one first-ride distance choice: a preset, the number shown with its unit, and the
 * length in meters. The constructor stores the shown value and meters exactly as given, without
 * converting between them. All four fields take part in equals and hashCode.
 */
package com.cyrolix.bikeapp.appintro;


import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit;
import tech.bralafen.navigation.routing.presets.RouteDistancePreset;

public final class AppIntroFirstRideDistanceOption {
   public final RouteDistancePreset preset;
   public final int displayValue;
   public final PlannerDistanceUnit unit;
   public final int meters;

   public AppIntroFirstRideDistanceOption(RouteDistancePreset preset, int displayValue, PlannerDistanceUnit unit, int meters) {
      super();
      this.preset = preset;
      this.displayValue = displayValue;
      this.unit = unit;
      this.meters = meters;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppIntroFirstRideDistanceOption) {
            AppIntroFirstRideDistanceOption option = (AppIntroFirstRideDistanceOption)other;
            // The preset and unit are compared with ==, and the two ints are compared by value.
            if (this.preset == option.preset && this.displayValue == option.displayValue && this.unit == option.unit && this.meters == option.meters) {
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
      int presetHash = this.preset.hashCode() * 31;
      int withDisplayValue = (Integer.hashCode(this.displayValue) + presetHash) * 31;
      int withUnit = (this.unit.hashCode() + withDisplayValue) * 31;
      // Integer.hashCode returns the int itself. With preset hash 1, displayValue 5, unit hash 2
      // and 8000 meters: ((1 * 31 + 5) * 31 + 2) * 31 + 8000 = 1118 * 31 + 8000 = 42658.
      return Integer.hashCode(this.meters) + withUnit;
   }

   public String toString() {
      RouteDistancePreset preset = this.preset;
      int displayValue = this.displayValue;
      PlannerDistanceUnit unit = this.unit;
      int meters = this.meters;
      StringBuilder builder = new StringBuilder();
      builder.append("AppIntroFirstRideDistanceOption(preset=");
      builder.append(preset);
      builder.append(", displayValue=");
      builder.append(displayValue);
      builder.append(", unit=");
      builder.append(unit);
      builder.append(", meters=");
      builder.append(meters);
      builder.append(")");
      return builder.toString();
   }
}
