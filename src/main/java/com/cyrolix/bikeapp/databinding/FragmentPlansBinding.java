/*
 * Builds one binding class for several layouts and records which one in classId. bindUserInfo
 * yields 11 with a FrameLayout root, bindIconAndTitle yields 7 and inflateVehicleSelector yields 8
 * with ConstraintLayout roots, and inflate yields 12 with a LinearLayout root. Each factory looks
 * up its child ids one at a time and puts what it finds into the same three slots, buttonUp,
 * tabLayout and viewPager. A missing id stops the lookup and throws NullPointerException naming
 * that id.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.cyrolix.bikeapp.R;

public final class FragmentPlansBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int classId;
    public final ViewGroup rootView;
    /**
     * The slot roles change per form. In 11 these hold the avatar, the bike type icon and the user
     * level text; in 8 they hold the icon, the label and the name.
     */
    public final View buttonUp;
    public final View tabLayout;
    public final View viewPager;

    public FragmentPlansBinding(ViewGroup rootView, View buttonUp, View tabLayout, View viewPager, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.buttonUp = buttonUp;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static FragmentPlansBinding bindUserInfo(View view) {
        // id always holds the last id looked up, so the thrown message names the first missing
        // view. For example, if bike_type_icon is absent, id is R.id.bike_type_icon when the throw
        // runs.
        int id = R.id.avatar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (appCompatImageView != null) {
            id = R.id.bike_type_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bike_type_icon);
            if (appCompatImageView2 != null) {
                id = R.id.user_level;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.user_level);
                if (textView != null) {
                    // classId 11 falls to the default branches, and a FrameLayout root makes
                    // getConstraintRoot throw ClassCastException.
                    return new FragmentPlansBinding((FrameLayout) view, appCompatImageView, appCompatImageView2, textView, 11);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPlansBinding bindIconAndTitle(View view) {
        int missingId = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (imageView != null) {
            // The root cast comes only after iv_icon is found, so a missing icon produces the
            // missing-view message before any ClassCastException can occur.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (textView != null) {
                // The root is passed twice, as rootView and in the tabLayout slot, so in form 7
                // tabLayout is the root itself.
                return new FragmentPlansBinding(constraintLayout, imageView, constraintLayout, textView, 7);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentPlansBinding inflateVehicleSelector(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // The RecyclerView is given as parent only for its layout parameters and is not attached,
        // since a RecyclerView adds item views itself.
        View inflate = layoutInflater.inflate(R.layout.item_vehicle_selector, recyclerView, false);
        int missingId = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        if (appCompatImageView != null) {
            missingId = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.label);
            if (textView != null) {
                missingId = R.id.tv_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                if (textView2 != null) {
                    return new FragmentPlansBinding((ConstraintLayout) inflate, appCompatImageView, textView, textView2, 8);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /** Inflates fragment_plans (a LinearLayout root, classId 12): button_up, tab_layout, view_pager. */
    public static FragmentPlansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView lets the children be looked up either way.
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_plans, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.button_up;
        View buttonUp = ViewBindings.findChildViewById(view, id);
        if (buttonUp != null) {
            id = R.id.tab_layout;
            View tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                View viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // A root that is not a LinearLayout fails this cast with ClassCastException,
                    // after all three ids have been found.
                    return new FragmentPlansBinding((LinearLayout) view, buttonUp, tabLayout, viewPager, 12);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns rootView as it is, so ConstraintLayout roots such as 7 and 8 are returned as well as
     * LinearLayout ones.
     */
    public final ViewGroup getRoot() {
        switch (this.classId) {
            case 2:
                return this.rootView;
            case 9:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Every branch makes the same cast, so it succeeds only for ConstraintLayout roots, which are
     * forms 7 and 8 from this file. Form 12 has a LinearLayout root, and the cast throws
     * ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
