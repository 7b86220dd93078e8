package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntriesList;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class ProfileSerializer extends EnumKSerializer {
   public static final ProfileSerializer INSTANCE;

   public ProfileSerializer(String name, EnumEntriesList entries, Enum fallback) {
      super(name, entries, fallback);
   }

   static {
      // OTHER is handed to the base class as the fallback entry; changing it changes which profile
      // that base class falls back to.
      ProfileSerializer serializer = new ProfileSerializer("ProfileSerializer", ProfileWire.$ENTRIES, ProfileWire.OTHER);
      INSTANCE = serializer;
   }
}
