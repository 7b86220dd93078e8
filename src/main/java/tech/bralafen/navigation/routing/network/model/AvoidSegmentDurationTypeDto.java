/*
 * Lists the duration kinds of an avoided segment and lazily builds one enum serializer that
 * matches constants by name. The companion hands out that cached serializer.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum AvoidSegmentDurationTypeDto {
    PERMANENT,
    UNTIL_DATE,
    UNKNOWN;

    public static final AvoidSegmentDurationTypeDto$Companion Companion = new AvoidSegmentDurationTypeDto$Companion();
    /**
     * Each value is written under its constant name, so renaming a constant changes the wire
     * value.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.AvoidSegmentDurationTypeDto", values()));
}
