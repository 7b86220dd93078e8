/*
 * Vertical LinearLayout for a streak, holding a list that starts empty; the two shorter
 * constructors delegate to the mask constructor.
 */
package com.cyrolix.bikeapp.ui.games.streak;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.collections.EmptyList;

public final class StreakView extends LinearLayout {
    public List list = EmptyList.INSTANCE;

    // Bit 2 of the mask selects the default (null) attribute set.
    public StreakView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0, 0);
    }

    @Override
    public int getOrientation() {
        // Always reports 1, which is LinearLayout.VERTICAL.
        return 1;
    }

    public StreakView(Context context, AttributeSet attributeSet) {
        // Mask 12 has bit 2 clear (12 & 2 = 0), so the given attribute set is kept.
        this(context, attributeSet, 12);
    }

    public StreakView(Context context) {
        // Mask 14 has bit 2 set (14 & 2 = 2), so null is passed as the attribute set.
        this(context, null, 14);
    }
}
