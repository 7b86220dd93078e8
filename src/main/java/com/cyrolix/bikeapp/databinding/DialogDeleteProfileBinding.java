/*
 * Holds the views of the delete-profile dialog layout, each looked up once by id when the binding
 * is made. inflate creates the tree unattached and adds it to the parent when asked. The private
 * constructor then reads each view with findViewById, and callers reach the views through the
 * public fields.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.R;
import com.google.android.material.textfield.TextInputEditText;

/** Binding of dialog_delete_profile: the views DeleteProfileFragmentDialog binds. */
public final class DialogDeleteProfileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvDisclaimer;
    public final TextView tvCheckLabel;
    public final TextInputEditText etCheck;
    public final Button buttonCancel;
    public final Button buttonDelete;
    public final Group groupCheck;
    public final ProgressBar progressBar;

    /**
     * This constructor checks no view. findViewById gives null for an id the tree lacks, so such a
     * field stays null. A root that is not a FrameLayout throws ClassCastException.
     */
    private DialogDeleteProfileBinding(View root) {
        this.rootView = (FrameLayout) root;
        this.tvDisclaimer = root.findViewById(R.id.tv_disclaimer);
        this.tvCheckLabel = root.findViewById(R.id.tv_check_label);
        this.etCheck = root.findViewById(R.id.et_check);
        this.buttonCancel = root.findViewById(R.id.button_cancel);
        this.buttonDelete = root.findViewById(R.id.button_delete);
        this.groupCheck = root.findViewById(R.id.group_check);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    public static DialogDeleteProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which the constructor needs,
        // instead of parent. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.dialog_delete_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogDeleteProfileBinding(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
