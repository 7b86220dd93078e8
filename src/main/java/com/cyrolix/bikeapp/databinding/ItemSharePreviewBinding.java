/*
 * Binds a share preview item's root, its processing Group and its preview ImageView, with classId
 * supplied by the caller rather than fixed by the constructor.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ItemSharePreviewBinding implements ViewBinding {
    public final Group groupProcessing;
    public final ImageView ivPreview;
    public final ConstraintLayout rootView;
    // Identifies which layout this shared binding class was created for.
    public final int classId;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both branches return rootView, so any classId value, including unexpected ones, yields
        // the same ConstraintLayout.
        switch (this.classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    public ItemSharePreviewBinding(ConstraintLayout rootView, Group groupProcessing, ImageView ivPreview, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.groupProcessing = groupProcessing;
        this.ivPreview = ivPreview;
    }
}
