/*
 * Supplies the single serializer object for ReactionType by handing the EnumKSerializer base a
 * serial name and OTHER as its default value.
 */
package com.cyrolix.bikeapp.api.backend.social;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class ReactionType$ReactionTypeSerializer extends EnumKSerializer<ReactionType> {
    public static final int $stable = 0;
    public static final ReactionType$ReactionTypeSerializer INSTANCE = new ReactionType$ReactionTypeSerializer("ReactionTypeSerializer", ReactionType.OTHER);

    public ReactionType$ReactionTypeSerializer(String name, ReactionType defaultValue) {
        super(name, defaultValue);
    }
}
