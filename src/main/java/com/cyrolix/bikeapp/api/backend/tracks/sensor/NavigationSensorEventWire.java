/*
 * Two navigation sensor events, START and STOP, whose entries list is built once in the static
 * initializer from values() in declaration order.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationSensorEventWire {
   START,
   STOP;

   @NotNull
   private static final EnumEntries<NavigationSensorEventWire> entries;

   @NotNull
   public static EnumEntries<NavigationSensorEventWire> getEntries() {
      return entries;
   }

   static {
      entries = EnumEntriesKt.enumEntries(values());
   }
}
