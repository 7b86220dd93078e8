/*
 * Defines three scenery preferences as a serializable enum whose descriptor uses the fully
 * qualified serial name and lists the constant names in declaration order. The companion obtains
 * the serializer from a lazy built from values() on first request and caches it. In PUBLICATION
 * mode, racing callers may run the factory more than once, but only one instance is kept.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum SceneryFactorSettingDto {
    NOT_CONSIDERED,
    PREFER_SCENIC,
    REQUIRE_SCENIC;

    public static final SceneryFactorSettingDto$Companion Companion = new SceneryFactorSettingDto$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Lazy lazy;
        lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.SceneryFactorSettingDto", values()));
        $cachedSerializer$delegate = lazy;
    }
}
