/*
 * Immutable value holding one tap's position and time, with equality, hashing and text all built
 * from the three fields.
 */
package com.amplitude.android.engagement.plugin;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class TapData {
    public final long time;
    public final float x;
    public final float y;

    public TapData(float x, float y, long time) {
        this.time = time;
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TapData)) {
            return false;
        }
        TapData tapData = (TapData) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (this.time != tapData.time || Float.compare(this.x, tapData.x) != 0 || Float.compare(this.y, tapData.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal taps hash alike; the time hash is
        // multiplied by 31 before x and y are mixed in.
        return Float.hashCode(this.y) + IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.time) * 31, this.x, 31);
    }

    @Override
    public final String toString() {
        long time = this.time;
        float x = this.x;
        float y = this.y;
        return "TapData(time=" + time + ", x=" + x + ", y=" + y + ")";
    }
}
