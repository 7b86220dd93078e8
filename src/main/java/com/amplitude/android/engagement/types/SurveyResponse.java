/*
 * Base type for survey answers: each subclass supplies a block id and its own JSON text.
 * Serialization of any subclass is routed to SurveyResponseSerializer.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.Serializable;

@Serializable(with = SurveyResponseSerializer.class)
public abstract class SurveyResponse
{
    public static final SurveyResponse$Companion Companion = new SurveyResponse$Companion();

    public abstract String getBlockId();

    public abstract String toJSONString();
}
