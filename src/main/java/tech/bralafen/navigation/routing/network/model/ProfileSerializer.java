/*
 * Keeps one shared serializer for ProfileWire. The static block builds it once, passing the
 * serializer name, every enum entry, and OTHER as the fallback argument to the EnumKSerializer
 * superclass.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class ProfileSerializer extends EnumKSerializer<ProfileWire> {
   public static final ProfileSerializer INSTANCE;

   public ProfileSerializer(String name, EnumEntries<ProfileWire> entries, ProfileWire fallback) {
      super(name, entries, fallback);
   }

   static {
      INSTANCE = new ProfileSerializer("ProfileSerializer", ProfileWire.getEntries(), ProfileWire.OTHER);
   }
}
