/*
 * Ten error codes, serialized by constant name through one lazily built serializer that
 * Companion.serializer() returns.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ChatErrorCodeDto {
    SESSION_NOT_FOUND,
    LOCATION_NOT_FOUND,
    ROUTE_NOT_FOUND,
    LLM_TIMEOUT,
    ROUTING_SERVICE_ERROR,
    INTERNAL_ERROR,
    MAX_WAYPOINTS_EXCEEDED,
    RATE_LIMIT_EXCEEDED,
    AGENT_BUSY,
    SESSION_PROMPT_LIMIT_EXCEEDED;

    public static final ChatErrorCodeDto$Companion Companion = new ChatErrorCodeDto$Companion();
    /**
     * PUBLICATION mode lets racing first calls each build a serializer, yet every caller then gets
     * the one stored instance.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatErrorCodeDto", values()));
}
