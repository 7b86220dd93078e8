/*
 * Translates LocalizedMessageWire$MessageType ordinals into the case labels 1 to 4 that a when
 * over that enum switches on. Constants not listed stay 0, and a NoSuchFieldError for a constant
 * absent at run time is swallowed, so its slot also stays 0.
 */
package com.cyrolix.bikeapp.persistence.mapper;

import com.cyrolix.bikeapp.api.backend.message.LocalizedMessageWire$MessageType;

public abstract class MessageMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LocalizedMessageWire$MessageType.values().length];
        try {
            mapping[LocalizedMessageWire$MessageType.MSG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LocalizedMessageWire$MessageType.MSG_BUBBLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LocalizedMessageWire$MessageType.SURVEY_RADIOS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LocalizedMessageWire$MessageType.SURVEY_CHECKBOXES.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
