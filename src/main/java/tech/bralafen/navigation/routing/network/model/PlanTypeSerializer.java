/*
 * Keeps one shared serializer for PlanTypeWire. The static block builds it once, passing the
 * serializer name, every enum entry, and OTHER as the fallback argument to the EnumKSerializer
 * superclass.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class PlanTypeSerializer extends EnumKSerializer<PlanTypeWire> {
   public static final PlanTypeSerializer INSTANCE;

   public PlanTypeSerializer(String name, EnumEntries<PlanTypeWire> entries, PlanTypeWire fallback) {
      super(name, entries, fallback);
   }

   static {
      INSTANCE = new PlanTypeSerializer("PlanTypeSerializer", PlanTypeWire.getEntries(), PlanTypeWire.OTHER);
   }
}
