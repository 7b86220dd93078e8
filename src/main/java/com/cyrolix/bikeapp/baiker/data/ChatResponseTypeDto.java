/*
 * Three response-type constants serialized by name; the serializer is created once, on first
 * demand, and then cached.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ChatResponseTypeDto {
    ROUTE_PROPOSAL,
    CLARIFICATION_NEEDED,
    GENERAL_CHAT;

    public static final ChatResponseTypeDto$Companion Companion = new ChatResponseTypeDto$Companion();
    /**
     * values() fixes the serializer's list of constants, so adding or renaming a constant changes
     * what it accepts and writes.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatResponseTypeDto", values()));
}
