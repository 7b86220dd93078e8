/*
 * Builds arrays once, when the class loads, that map enum ordinals to case numbers 1 to 4 for
 * switch statements. Each assignment sits in its own try block, so a constant absent at run time
 * leaves only its slot at 0.
 */
package com.cyrolix.bikeapp.core.data.enums;

public abstract class LeaderboardPeriodKt$WhenMappings {
   public static final int[] $EnumSwitchMapping$1;

   static {
      int[] periodMapping = new int[LeaderboardPeriod.values().length];

      try {
         // Follows LeaderboardPeriod's declaration order: WEEK at ordinal 0 gets 1 and ALL_TIME at
         // ordinal 3 gets 4.
         periodMapping[LeaderboardPeriod.WEEK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         periodMapping[LeaderboardPeriod.MONTH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         periodMapping[LeaderboardPeriod.THIS_YEAR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         periodMapping[LeaderboardPeriod.ALL_TIME.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      // Length comes from LeaderboardPeriodWire.values(), so the array has a slot for every wire
      // constant, whether or not it is listed below.
      int[] wireMapping = new int[LeaderboardPeriodWire.values().length];

      try {
         wireMapping[LeaderboardPeriodWire.WEEK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeriodWire.MONTH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeriodWire.THIS_YEAR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[LeaderboardPeriodWire.ALL_TIME.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      // Switches on a LeaderboardPeriodWire value look up $EnumSwitchMapping$1[value.ordinal()].
      $EnumSwitchMapping$1 = wireMapping;
   }
}
