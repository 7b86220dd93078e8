/*
 * Returns the SurveyRatingType serializer from the enum's lazy holder, reusing it after the first
 * call.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class SurveyRatingType$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)SurveyRatingType.$cachedSerializer$delegate.getValue();
    }
}
