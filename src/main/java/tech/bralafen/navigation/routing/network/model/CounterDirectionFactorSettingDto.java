/*
 * Two levels for handling counter-direction travel, serialized by constant name through a lazily
 * created serializer that the companion returns.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum CounterDirectionFactorSettingDto {
    AVOID_IF_REASONABLE,
    STRICTLY_AVOID;

    public static final CounterDirectionFactorSettingDto$Companion Companion = new CounterDirectionFactorSettingDto$Companion();
    /**
     * PUBLICATION mode may build the serializer more than once under contention but keeps a single
     * result.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.CounterDirectionFactorSettingDto", values()));
}
