/*
 * Returns SurveyResponseSerializer.INSTANCE, the serializer named by SurveyResponse's annotation.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class SurveyResponse$Companion
{
    public final KSerializer serializer() {
        return SurveyResponseSerializer.INSTANCE;
    }
}
