/*
 * Defines the reactions LIKE, DISLIKE and OTHER. The Serializable annotation and the Companion's
 * serializer() method both point to the shared ReactionType$ReactionTypeSerializer.INSTANCE, so
 * either route yields the same serializer object.
 */
package com.cyrolix.bikeapp.api.backend.social;

import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import okio.Okio__JvmOkioKt;

@Serializable(with = ReactionType$ReactionTypeSerializer.class)
public enum ReactionType {
    LIKE,
    DISLIKE,
    OTHER;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = Okio__JvmOkioKt.enumEntries(values());

    public static final class Companion {
        public final KSerializer serializer() {
            return ReactionType$ReactionTypeSerializer.INSTANCE;
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
