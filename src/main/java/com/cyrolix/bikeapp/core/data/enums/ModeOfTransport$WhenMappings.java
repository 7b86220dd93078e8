/*
 * Builds, once when the class loads, a table from ModeOfTransport ordinals to case numbers 1 to
 * 25, so a switch over a transport mode can jump on a plain int. Each constant is written in its
 * own try block; if a constant named here does not exist at run time, the NoSuchFieldError is
 * swallowed and only that slot stays 0, which sends the value to a switch's default branch.
 */
package com.cyrolix.bikeapp.core.data.enums;

public abstract class ModeOfTransport$WhenMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // One slot per ModeOfTransport constant; the index is the ordinal, not the case number, so
      // the table is independent of how the enum is declared.
      int[] mapping = new int[ModeOfTransport.values().length];

      try {
         // The ten electric variants take cases 1 to 10, starting with ELECTRIC_CITY_BIKE.
         mapping[ModeOfTransport.ELECTRIC_CITY_BIKE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_ROAD_BIKE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_BIKE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_FOLDING_BIKE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_CARGO_BIKE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_FIXIE_BIKE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_HYBRID_BIKE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_GRAVEL_BIKE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_RECUMBENT_BIKE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ELECTRIC_SCOOTER.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // Non-electric bikes follow with cases 11 to 19, CITY_BIKE through RECUMBENT_BIKE.
         mapping[ModeOfTransport.CITY_BIKE.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.ROAD_BIKE.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.MOUNTAIN_BIKE.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.FOLDING_BIKE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.CARGO_BIKE.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.FIXIE_BIKE.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.HYBRID_BIKE.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.GRAVEL_BIKE.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.RECUMBENT_BIKE.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // Plain scooters take cases 20 and 21, after ELECTRIC_SCOOTER at 10.
         mapping[ModeOfTransport.SCOOTER.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.BIG_WHEEL_SCOOTER.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // OTHER and UNKNOWN take 22 and 23, so they get explicit cases and do not fall to the
         // default branch.
         mapping[ModeOfTransport.OTHER.ordinal()] = 22;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.UNKNOWN.ordinal()] = 23;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // Walking and running close the table at 24 and 25, giving 25 distinct case numbers in
         // all.
         mapping[ModeOfTransport.WALK.ordinal()] = 24;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         mapping[ModeOfTransport.RUN.ordinal()] = 25;
      } catch (NoSuchFieldError e) {
         ;
      }

      // Published only after every slot is filled, so readers never see a partly built table.
      $EnumSwitchMapping$0 = mapping;
   }
}
