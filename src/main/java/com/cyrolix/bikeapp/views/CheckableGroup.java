package com.cyrolix.bikeapp.views;

import android.widget.Checkable;

/**
 * Keeps at most one of its members checked: checking one through {@link #check} unchecks the
 * others. Base of CheckableButtonGroup.
 */
public class CheckableGroup {
    public final Checkable[] checkables;

    public CheckableGroup(Checkable... checkables) {
        this.checkables = checkables;
    }

    /** Checks the given member and unchecks every other one. */
    public final void check(Checkable checkable) {
        for (Checkable member : checkables) {
            member.setChecked(member == checkable);
        }
    }
}
