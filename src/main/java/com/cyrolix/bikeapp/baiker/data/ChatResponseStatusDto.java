/*
 * Two status constants, OK and ERROR, read and written by name through a lazily cached serializer.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ChatResponseStatusDto {
    OK,
    ERROR;

    public static final ChatResponseStatusDto$Companion Companion = new ChatResponseStatusDto$Companion();
    /**
     * The string given here becomes the serial name in the serializer's descriptor, independent of
     * the Java class name.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.baiker.data.ChatResponseStatusDto", values()));
}
