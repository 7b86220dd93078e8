/*
 * Groups CheckableImageButton instances. The parent CheckableGroup receives a copy of the array
 * typed as Checkable[], while members keeps the caller's array.
 */
package com.cyrolix.bikeapp.views;

import android.widget.Checkable;

import java.util.Arrays;

public final class CheckableButtonGroup extends CheckableGroup {

    public final CheckableImageButton[] members;

    public CheckableButtonGroup(CheckableImageButton... members) {
        super((Checkable[]) Arrays.copyOf(members, members.length));
        this.members = members;
    }
}
