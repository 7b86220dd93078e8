package com.cyrolix.bikeapp.api.backend.survey;

import com.cyrolix.bikeapp.api.backend.tracks.Track$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import okio.Okio__JvmOkioKt;

@Serializable
public enum RouteChoiceRideType {
    CIRCULAR,
    AB;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = Okio__JvmOkioKt.enumEntries(values());
    /**
     * Built lazily on the first serializer() call. Under PUBLICATION, concurrent first calls may
     * each create a serializer, yet only one is stored and returned afterwards.
     */
    private static final Lazy cachedSerializerDelegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Track$$ExternalSyntheticLambda0((byte) 1));

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) RouteChoiceRideType.cachedSerializerDelegate.getValue();
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    // Called by the synthetic lambda that creates the cached serializer.
    public static KSerializer $r8$lambda$BZPb9pY6EBI4UcBGISkUeOiage8() {
        return _init_$_anonymous_();
    }

    private static final KSerializer _init_$_anonymous_() {
        RouteChoiceRideType[] types = values();
        types.getClass();
        // Constants travel by name, e.g. AB is written as "AB", so renaming one changes the wire
        // value. The serial name string stays the same even if the class moves.
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRideType", types);
    }
}
