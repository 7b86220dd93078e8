/*
 * LIKE and DISLIKE, written and read by constant name through one serializer that is built lazily.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum FeedbackReactionDto {
    LIKE,
    DISLIKE;

    public static final FeedbackReactionDto$Companion Companion = new FeedbackReactionDto$Companion();
    /**
     * Built on first access to the delegate, normally through Companion.serializer(), not when the
     * enum loads.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.baiker.data.FeedbackReactionDto", values()));
}
