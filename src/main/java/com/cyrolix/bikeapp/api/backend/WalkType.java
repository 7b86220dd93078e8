/*
 * Two activity kinds whose serialization goes through WalkType$WalkTypeSerializer, both through
 * the @Serializable annotation and through Companion.serializer.
 */
package com.cyrolix.bikeapp.api.backend;

import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.enums.EnumEntriesKt;

@Serializable(with = WalkType$WalkTypeSerializer.class)
public enum WalkType {
    WALK,
    RUN;

    public static final Companion Companion = new Companion();
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the entry list built once from values() when the class loads.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The same INSTANCE the annotation names, so both routes serialize identically.
         */
        public final KSerializer serializer() {
            return WalkType$WalkTypeSerializer.INSTANCE;
        }
    }
}
