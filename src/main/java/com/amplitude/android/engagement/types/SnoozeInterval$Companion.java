/*
 * Returns the SnoozeInterval serializer from the enum's lazy holder, built once and then reused.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class SnoozeInterval$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)SnoozeInterval.$cachedSerializer$delegate.getValue();
    }
}
