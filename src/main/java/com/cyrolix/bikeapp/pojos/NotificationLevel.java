package com.cyrolix.bikeapp.pojos;

import com.cyrolix.bikeapp.location.PlanId$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import okio.Okio__JvmOkioKt;

/**
 * Serialized through EnumSerializer, so renaming or reordering constants can change how stored
 * values read back.
 */
@Serializable
public enum NotificationLevel {
    ALL,
    IMPORTANT,
    NONE;

    private static final EnumEntries $ENTRIES;
    public static final Companion Companion = new Companion();
    private static final Lazy cachedSerializerDelegate;

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) NotificationLevel.cachedSerializerDelegate.getValue();
        }
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // Runs after the constants exist, so values() holds all three in declaration order.
        $ENTRIES = Okio__JvmOkioKt.enumEntries(values());
        cachedSerializerDelegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 6));
    }

    // Invoked by the synthetic lambda that backs the lazy serializer
    public static KSerializer $r8$lambda$F1aXAwLNNxdXwEHEvMo9qRCWZ8c() {
        return cachedSerializerDelegate$lambda$3();
    }

    private static final KSerializer cachedSerializerDelegate$lambda$3() {
        // The serial name is this literal, so renaming or moving the class leaves it unchanged.
        return new EnumSerializer("com.cyrolix.bikeapp.pojos.NotificationLevel", values());
    }
}
