/*
 * Wraps several different layouts in one view-binding type. Each of the three static factories
 * looks up required children by id, one at a time. The first lookup that returns null throws a
 * NullPointerException naming that id. Otherwise the factory stores three of the found views in
 * the generic fields, along with the root and a numeric classId tag. getRoot later uses that tag
 * to choose which layout type it casts the stored root to.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;


public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Records which layout built this instance, and getRoot switches on it: bind sets 7,
     * bindNewComment 11, inflate 9, the LinearLayout constructor 2, and the first constructor
     * takes whatever the caller passes.
     */
    public final int classId;
    public final ViewGroup rootView;

    /**
     * Declared as plain View so each factory can store different widget types here, e.g. bind puts
     * an ImageView, the root ConstraintLayout and a TextView into these three fields.
     */
    public final View actionFab;
    public final View actionFabAnimation;
    public final View bottomNavigation;

    public FragmentHomeBinding(ViewGroup rootView, View actionFab, View actionFabAnimation, View bottomNavigation, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.actionFab = actionFab;
        this.actionFabAnimation = actionFabAnimation;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * Only the root and the three RadioButtons are stored; the three LinearLayout arguments are
     * accepted but not kept, and classId is always 2.
     */
    public FragmentHomeBinding(LinearLayout rootView, LinearLayout contentLayout, LinearLayout firstLayout, LinearLayout secondLayout,
            RadioButton actionFab, RadioButton actionFabAnimation, RadioButton bottomNavigation) {
        this.classId = 2;
        this.rootView = rootView;
        this.actionFab = actionFab;
        this.actionFabAnimation = actionFabAnimation;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * Expects view to be a ConstraintLayout holding iv_icon and tv_title; the result maps iv_icon
     * to actionFab, the root itself to actionFabAnimation and tv_title to bottomNavigation.
     */
    public static FragmentHomeBinding bind(View view) {
        // missingId always holds the id being looked up, so the error below names the first view that was
        // missing.
        int missingId = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                return new FragmentHomeBinding(root, ivIcon, root, tvTitle, 7);
            }
        }
        // Reached when any required child is null; the message carries the resource name of that
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Four children must be present, checked in nesting order: avatar, avatar layout, send button,
     * text; the FrameLayout is only tested for presence and is not stored, so the result holds
     * avatar, send and text.
     */
    public static FragmentHomeBinding bindNewComment(View view) {
        int missingId = R.id.new_comment_avatar;
        ImageView newCommentAvatar = (ImageView) ViewBindings.findChildViewById(view, R.id.new_comment_avatar);
        if (newCommentAvatar != null) {
            missingId = R.id.new_comment_avatar_layout;
            if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.new_comment_avatar_layout)) != null) {
                missingId = R.id.new_comment_send;
                ImageButton newCommentSend = (ImageButton) ViewBindings.findChildViewById(view, R.id.new_comment_send);
                if (newCommentSend != null) {
                    missingId = R.id.new_comment_text;
                    EditText newCommentText = (EditText) ViewBindings.findChildViewById(view, R.id.new_comment_text);
                    if (newCommentText != null) {
                        return new FragmentHomeBinding((LinearLayout) view, newCommentAvatar, newCommentSend, newCommentText, 11);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passing false keeps the inflated view detached from parent, so the caller must add it;
     * parent still supplies layout params. Maps icon, label and tv_name to the three fields in
     * that order.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vehicle_selector, parent, false);
        int missingId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon);
        if (icon != null) {
            missingId = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(root, R.id.label);
            if (label != null) {
                missingId = R.id.tv_name;
                TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                if (tvName != null) {
                    return new FragmentHomeBinding((ConstraintLayout) root, icon, label, tvName, 9);
                }
            }
        }
        // Resources come from the newly inflated root, since no view was passed in.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Each case only casts the same rootView, so the tag must match the real root type or a
        // ClassCastException follows; e.g. bindNewComment stores a LinearLayout with classId 11,
        // matching case 11, and any tag outside 0–13 takes the ConstraintLayout default.
        switch (this.classId) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            case 3:
                return (CoordinatorLayout) this.rootView;
            case 4:
                return (CoordinatorLayout) this.rootView;
            case 5:
                return (CoordinatorLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (ConstraintLayout) this.rootView;
            case 8:
                return (ConstraintLayout) this.rootView;
            case 9:
                return (ConstraintLayout) this.rootView;
            case 10:
                return (LinearLayout) this.rootView;
            case 11:
                return (LinearLayout) this.rootView;
            case 12:
                return (LinearLayout) this.rootView;
            case 13:
                return (FrameLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
