/*
 * Keeps one shared serializer for ManoeuvreWire. The static block builds it once, passing the
 * serializer name, every enum entry, and NONE as the fallback argument to the EnumKSerializer
 * superclass.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class ManoeuvreSerializer extends EnumKSerializer<ManoeuvreWire> {
   public static final ManoeuvreSerializer INSTANCE;

   public ManoeuvreSerializer(String name, EnumEntries<ManoeuvreWire> entries, ManoeuvreWire fallback) {
      super(name, entries, fallback);
   }

   static {
      INSTANCE = new ManoeuvreSerializer("ManoeuvreSerializer", ManoeuvreWire.getEntries(), ManoeuvreWire.NONE);
   }
}
