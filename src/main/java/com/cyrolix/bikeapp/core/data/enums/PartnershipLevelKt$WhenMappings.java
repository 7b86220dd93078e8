/*
 * Builds arrays once, when the class loads, that map partnership-level ordinals to case numbers 1
 * to 3 for switch statements. A constant missing at run time triggers NoSuchFieldError, which its
 * own try block swallows, leaving that slot at 0.
 */
package com.cyrolix.bikeapp.core.data.enums;

public abstract class PartnershipLevelKt$WhenMappings {
   public static final int[] $EnumSwitchMapping$1;

   static {
      int[] levelMapping = new int[PartnershipLevel.values().length];

      try {
         // Follows declaration order: NORMAL at ordinal 0 becomes case 1 and PARTNER at ordinal 2
         // becomes case 3.
         levelMapping[PartnershipLevel.NORMAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         levelMapping[PartnershipLevel.SPONSORED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         levelMapping[PartnershipLevel.PARTNER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      int[] wireMapping = new int[PartnershipLevelWire.values().length];

      // PartnershipLevelWire also declares NORMAL, SPONSORED and PARTNER in that order, so this
      // array holds 1, 2, 3 at ordinals 0, 1, 2.
      try {
         wireMapping[PartnershipLevelWire.NORMAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[PartnershipLevelWire.SPONSORED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         wireMapping[PartnershipLevelWire.PARTNER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      $EnumSwitchMapping$1 = wireMapping;
   }
}
