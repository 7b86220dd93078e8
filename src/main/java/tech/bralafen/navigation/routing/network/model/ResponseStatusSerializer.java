/*
 * Keeps one shared serializer for ResponseStatusWire. The static block builds it once, passing the
 * serializer name, every enum entry, and UNSUPPORTED_STATUS as the fallback argument to the
 * EnumKSerializer superclass.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class ResponseStatusSerializer extends EnumKSerializer<ResponseStatusWire> {
   public static final ResponseStatusSerializer INSTANCE;

   public ResponseStatusSerializer(String name, EnumEntries<ResponseStatusWire> entries, ResponseStatusWire fallback) {
      super(name, entries, fallback);
   }

   static {
      INSTANCE = new ResponseStatusSerializer("ResponseStatusSerializer", ResponseStatusWire.getEntries(), ResponseStatusWire.UNSUPPORTED_STATUS);
   }
}
