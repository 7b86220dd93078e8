/*
 * Inflates the privacy-policy dialog layout and keeps its LinearLayout root and the
 * privacy_policy_info text view together as fields, failing fast if that text view is absent.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.R;

import androidx.viewbinding.ViewBindings;

public final class RowMoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView primaryText;

    public RowMoreBinding(LinearLayout rootView, TextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    public static RowMoreBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, no parent-derived layout params are applied and nothing is attached.
        View root = layoutInflater.inflate(R.layout.dialog_privacy_policy, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.privacy_policy_info);
        if (textView != null) {
            return new RowMoreBinding((LinearLayout) root, textView);
        }
        // There is only one required child, so this exception always names privacy_policy_info.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.privacy_policy_info)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
