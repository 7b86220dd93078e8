/*
 * Holds the three navigation arguments for the badge screen and rebuilds them from a Bundle.
 * userId and badgeId are required non-null strings, and priority is an optional int. fromBundle
 * checks userId first and then badgeId, and throws IllegalArgumentException on the first one that
 * is missing or null. equals, hashCode and toString all work on the values of the three fields.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class BadgeFragmentArgs implements NavArgs {
   public static final BadgeFragmentArgs$Companion Companion = new BadgeFragmentArgs$Companion();
   public final String userId;
   public final String badgeId;
   public final int priority;

   public BadgeFragmentArgs(int priority, String userId, String badgeId) {
      this.userId = userId;
      this.badgeId = badgeId;
      this.priority = priority;
   }

   public static final BadgeFragmentArgs fromBundle(Bundle bundle) {
      BadgeFragmentArgs$Companion companion = Companion;
      companion.getClass();
      bundle.getClass();
      // Sets the class loader before any read so the bundle unparcels its values with this app's
      // classes.
      bundle.setClassLoader(BadgeFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("userId")) {
         String userId = bundle.getString("userId");
         if (userId != null) {
            if (bundle.containsKey("badgeId")) {
               String badgeId = bundle.getString("badgeId");
               if (badgeId != null) {
                  // A missing priority key falls back to 0, so a bundle holding only userId and
                  // badgeId yields priority 0.
                  int priority = 0;
                  if (bundle.containsKey("priority")) {
                     priority = bundle.getInt("priority");
                  }

                  return new BadgeFragmentArgs(priority, userId, badgeId);
               }

               // Reached when the badgeId key exists but holds null, while a missing key throws
               // the other message below.
               throw new IllegalArgumentException("Argument \"badgeId\" is marked as non-null but was passed a null value.");
            } else {
               throw new IllegalArgumentException("Required argument \"badgeId\" is missing and does not have an android:defaultValue");
            }
         } else {
            throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise all three fields must match, with strings
      // compared by equals.
      if (this != other) {
         if (!(other instanceof BadgeFragmentArgs)) {
            return false;
         } else {
            BadgeFragmentArgs args = (BadgeFragmentArgs) other;
            if (this.userId.equals(args.userId)) {
               if (this.badgeId.equals(args.badgeId)) {
                  if (this.priority == args.priority) {
                     return true;
                  }
               }
            }

            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as (userId*31 + badgeId)*31 + priority; string hashes 1 and 2 with
      // priority 3 give (31+2)*31+3 = 1026.
      int result = (this.userId.hashCode() * 31 + this.badgeId.hashCode()) * 31;
      return Integer.hashCode(this.priority) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BadgeFragmentArgs(userId=").append(this.userId).append(", badgeId=").append(this.badgeId).append(", priority=");
      return builder.append(this.priority).append(")").toString();
   }
}
