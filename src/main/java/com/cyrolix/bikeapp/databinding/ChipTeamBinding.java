/*
 * Binding whose root is a TextView; the two-argument constructor ignores the ImageView and keeps
 * only the text view, which getRoot returns.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ChipTeamBinding implements ViewBinding {
    public final TextView rootView;

    public ChipTeamBinding(TextView textView) {
        this.rootView = textView;
    }

    public ChipTeamBinding(ImageView imageView, TextView textView) {
        this.rootView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }
}
