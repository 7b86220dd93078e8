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
public enum RouteChoiceTool {
    PENCIL,
    ERASER;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = Okio__JvmOkioKt.enumEntries(values());
    /**
     * Created on the first serializer() call. With PUBLICATION, racing first calls can each build
     * one, but only one instance is kept and handed out.
     */
    private static final Lazy cachedSerializerDelegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Track$$ExternalSyntheticLambda0((byte) 7));

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) RouteChoiceTool.cachedSerializerDelegate.getValue();
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    // Called by the synthetic lambda that creates the cached serializer.
    public static KSerializer $r8$lambda$z0yWvb2PUpn1DholiTPrznfQNSg() {
        return _init_$_anonymous_();
    }

    private static final KSerializer _init_$_anonymous_() {
        RouteChoiceTool[] tools = values();
        tools.getClass();
        // Tools are encoded by constant name, PENCIL or ERASER, so renaming either changes the
        // wire format. The serial name is fixed here, independent of the class location.
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.RouteChoiceTool", tools);
    }
}
