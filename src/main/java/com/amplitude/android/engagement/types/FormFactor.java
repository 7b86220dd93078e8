/*
 * Abstract serializable type whose subclasses must report a NudgeStepLayout, content and title
 * ContentAlignment, and media position and text animation as plain strings.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class FormFactor {
    public static final FormFactor$Companion Companion = new FormFactor$Companion();

    /**
     * Built lazily from a supplier in Goal$Companion$1 and shared by every call to
     * FormFactor$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            Goal$Companion$1.INSTANCE$8
    );

    public abstract ContentAlignment getContentAlignment();

    public abstract NudgeStepLayout getLayout();

    public abstract String getMediaPosition();

    public abstract String getTextAnimation();

    public abstract ContentAlignment getTitleAlignment();
}
