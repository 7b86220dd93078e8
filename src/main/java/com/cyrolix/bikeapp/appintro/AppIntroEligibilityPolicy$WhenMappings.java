/*
 * Lookup tables that turn enum ordinals into case numbers for switches. The first three
 * AppIntroNotificationPermissionState ordinals map to 1, 2 and 3, and AppIntroStep ordinal 2 maps
 * to 1. Every other slot keeps the array default of 0.
 */
package com.cyrolix.bikeapp.appintro;

public abstract class AppIntroEligibilityPolicy$WhenMappings {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      int[] notificationPermissionMapping = new int[AppIntroNotificationPermissionState.values().length];
      try {
         notificationPermissionMapping[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         notificationPermissionMapping[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         notificationPermissionMapping[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      int[] stepMapping = new int[AppIntroStep.values().length];
      try {
         stepMapping[2] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = notificationPermissionMapping;
      $EnumSwitchMapping$1 = stepMapping;
   }
}
