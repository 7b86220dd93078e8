/*
 * Builds arrays once, when the class loads, that turn an enum constant's ordinal into a small case
 * number for switch statements. Each slot is filled in its own try block, so a constant missing at
 * run time raises NoSuchFieldError for that slot only, and the slot then stays 0.
 */
package com.cyrolix.bikeapp.core.data.enums;

public abstract class LeaderboardPeopleKt$WhenMappings {
   public static final int[] $EnumSwitchMapping$1;

   static {
      int[] peopleMapping = new int[LeaderboardPeople.values().length];

      try {
         // Case numbers follow declaration order in LeaderboardPeople, so FRIENDS at ordinal 0
         // gets 1 and IN_MY_TEAM at ordinal 3 gets 4.
         peopleMapping[LeaderboardPeople.FRIENDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         peopleMapping[LeaderboardPeople.IN_MY_REGION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         peopleMapping[LeaderboardPeople.EVERYONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         peopleMapping[LeaderboardPeople.IN_MY_TEAM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      // Sized by LeaderboardPeopleWire's own constant count, so any wire constant not named below
      // keeps case 0 and falls to a switch's default branch.
      int[] wireMapping = new int[LeaderboardPeopleWire.values().length];

      try {
         wireMapping[LeaderboardPeopleWire.FRIENDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeopleWire.IN_MY_REGION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeopleWire.EVERYONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeopleWire.IN_MY_TEAM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      // A switch on a LeaderboardPeopleWire value reads $EnumSwitchMapping$1[value.ordinal()] to
      // pick its case.
      $EnumSwitchMapping$1 = wireMapping;
   }
}
