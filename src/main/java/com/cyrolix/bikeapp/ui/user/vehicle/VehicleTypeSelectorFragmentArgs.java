/*
 * Holds the two navigation arguments for the vehicle type selector screen and rebuilds them from a
 * Bundle. fromBundle reads each key separately and falls back to false and ModeOfTransport.UNKNOWN
 * when a key is absent, but rejects a mode key that is present with a null value. equals and
 * hashCode both use the flag and the mode, so two instances built from the same values compare
 * equal and hash alike.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import java.io.Serializable;


public final class VehicleTypeSelectorFragmentArgs implements NavArgs {
   public static final VehicleTypeSelectorFragmentArgs$Companion Companion = new VehicleTypeSelectorFragmentArgs$Companion();
   public final boolean setupPlanner;
   public final ModeOfTransport defaultModeOfTransport;

   public VehicleTypeSelectorFragmentArgs(boolean setupPlanner, ModeOfTransport defaultModeOfTransport) {
      this.setupPlanner = setupPlanner;
      this.defaultModeOfTransport = defaultModeOfTransport;
   }

   public static final VehicleTypeSelectorFragmentArgs fromBundle(Bundle bundle) {
      // The class loader is set before reading so that a Parcelable or Serializable mode value can
      // be unmarshalled with the app's own classes.
      bundle.setClassLoader(VehicleTypeSelectorFragmentArgs.class.getClassLoader());
      boolean setupPlanner = bundle.containsKey("setupPlanner") ? bundle.getBoolean("setupPlanner") : false;
      ModeOfTransport defaultModeOfTransport;
      if (bundle.containsKey("defaultModeOfTransport")) {
         // This check depends only on the type, not on the bundle, so it either fails on every
         // call that carries the key or on none. It guards the cast below.
         if (!Parcelable.class.isAssignableFrom(ModeOfTransport.class)
               && !Serializable.class.isAssignableFrom(ModeOfTransport.class)) {
            throw new UnsupportedOperationException(ModeOfTransport.class.getName()
                  .concat(" must implement Parcelable or Serializable or must be an Enum."));
         }
         defaultModeOfTransport = (ModeOfTransport) bundle.get("defaultModeOfTransport");
         // A missing key falls back to UNKNOWN, but a key that is present with a null value is an
         // error rather than a default.
         if (defaultModeOfTransport == null) {
            throw new IllegalArgumentException("Argument \"defaultModeOfTransport\" is marked as non-null but was passed a null value.");
         }
      } else {
         defaultModeOfTransport = ModeOfTransport.UNKNOWN;
      }
      return new VehicleTypeSelectorFragmentArgs(setupPlanner, defaultModeOfTransport);
   }

   @Override
   public final String toString() {
      return "VehicleTypeSelectorFragmentArgs(setupPlanner=" + this.setupPlanner + ", defaultModeOfTransport=" + this.defaultModeOfTransport + ")";
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. For example, true gives 1231 * 31
      // = 38161 plus the mode's hash.
      return Boolean.hashCode(this.setupPlanner) * 31 + this.defaultModeOfTransport.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VehicleTypeSelectorFragmentArgs)) {
         return false;
      } else {
         VehicleTypeSelectorFragmentArgs args = (VehicleTypeSelectorFragmentArgs)other;
         if (this.setupPlanner != args.setupPlanner) {
            return false;
         } else {
            // The mode is compared with ==, so equality is by identity.
            return this.defaultModeOfTransport == args.defaultModeOfTransport;
         }
      }
   }
}
