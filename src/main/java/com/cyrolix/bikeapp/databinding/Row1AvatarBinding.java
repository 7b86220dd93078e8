/*
 * Binds several differently shaped screens through one class. Each constructor fills the same
 * fields (rootView, avatar, avatarButton, heroRibbon, text, userLevel) with whatever views that
 * layout has, and classId records which shape was used. bind looks up four required child views by
 * id and builds a classId 9 instance, throwing if one is missing. Three fields are typed Object,
 * so reading one needs a cast that matches the constructor chosen.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.google.android.material.button.MaterialButton;
import com.cyrolix.bikeapp.R;

public final class Row1AvatarBinding implements ViewBinding {
    /**
     * Set to 5, 6, 7 or 11 by the six-argument constructors, to 9 by bind, and given by the caller
     * in the other constructors.
     */
    public final int classId;
    public final ViewGroup rootView;

    /**
     * Declared as Object because the constructors store different types here, such as an
     * ImageView, a ViewGroup or an AppbarBinding.
     */
    public final Object avatar;
    public final View avatarButton;
    public final Object heroRibbon;
    public final View text;
    public final Object userLevel;

    public Row1AvatarBinding(ViewGroup rootView,
                             View avatar,
                             FrameLayout avatarButton,
                             View heroRibbon,
                             View text,
                             View userLevel,
                             int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarButton = avatarButton;
        this.heroRibbon = heroRibbon;
        this.text = text;
        this.userLevel = userLevel;
    }

    public static Row1AvatarBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so a null result falls through to the error
        // path with that id; for example, if tv_title is missing, the message names R.id.tv_title.
        int id = R.id.iv_close;
        ImageButton ivClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.iv_placeIcon;
            ImageView ivPlaceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceIcon != null) {
                // This cast runs only after iv_close and iv_placeIcon are found; a root that is
                // not a ConstraintLayout throws ClassCastException here, not the missing-view
                // error.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.view_item;
                    View viewItem = ViewBindings.findChildViewById(rootView, id);
                    if (viewItem != null) {
                        // The argument types select the constructor taking View heroRibbon then
                        // ImageView avatar, so iv_close goes to heroRibbon, iv_placeIcon to
                        // avatar, the root itself to avatarButton, tv_title to text and view_item
                        // to userLevel.
                        return new Row1AvatarBinding(root, ivClose, ivPlaceIcon, root, tvTitle, viewItem, 9);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failed id, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch, including default, returns rootView as it is, so a root of any ViewGroup type,
     * such as the about-app CoordinatorLayout, is returned.
     */
    @Override
    public final ViewGroup getRoot() {
        switch (classId) {
            case 3:
                return rootView;
            case 5:
                return rootView;
            case 6:
                return rootView;
            case 7:
                return rootView;
            case 8:
                return rootView;
            case 9:
                return rootView;
            case 10:
                return rootView;
            default:
                return rootView;
        }
    }


    /**
     * Takes heroRibbon before avatarButton, unlike the first constructor, and requires ViewGroups
     * for avatar, heroRibbon and text.
     */
    public Row1AvatarBinding(ViewGroup rootView,
                             ViewGroup avatar,
                             ViewGroup heroRibbon,
                             View avatarButton,
                             ViewGroup text,
                             View userLevel,
                             int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.avatar = avatar;
        this.heroRibbon = heroRibbon;
        this.avatarButton = avatarButton;
        this.text = text;
        this.userLevel = userLevel;
    }


    /**
     * Matches a ConstraintLayout root with an ImageView avatar and a TextView text; bind uses it
     * with classId 9.
     */
    public Row1AvatarBinding(ConstraintLayout rootView,
                             View heroRibbon,
                             ImageView avatar,
                             View avatarButton,
                             TextView text,
                             View userLevel,
                             int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.heroRibbon = heroRibbon;
        this.avatar = avatar;
        this.avatarButton = avatarButton;
        this.text = text;
        this.userLevel = userLevel;
    }

    /**
     * Stores an AppbarBinding in avatar, so for classId 6 that field holds a binding object.
     */
    public Row1AvatarBinding(ConstraintLayout rootView,
                             AppbarBinding appbar,
                             ProgressBar heroRibbon,
                             TextView text,
                             TextView userLevel,
                             TextView avatarButton) {
        this.classId = 6;
        this.rootView = rootView;
        this.avatar = appbar;
        this.heroRibbon = heroRibbon;
        this.text = text;
        this.userLevel = userLevel;
        this.avatarButton = avatarButton;
    }

    /**
     * The frame named actionBarSpace ends up in avatarButton and a MaterialButton in heroRibbon;
     * classId is fixed at 11.
     */
    public Row1AvatarBinding(ConstraintLayout rootView,
                             ImageView avatar,
                             FrameLayout actionBarSpace,
                             TextView text,
                             MaterialButton heroRibbon,
                             TextView userLevel) {
        this.classId = 11;
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarButton = actionBarSpace;
        this.text = text;
        this.heroRibbon = heroRibbon;
        this.userLevel = userLevel;
    }

    /**
     * Three MaterialButtons fill heroRibbon, avatarButton and userLevel; classId is fixed at 7.
     */
    public Row1AvatarBinding(ConstraintLayout rootView,
                             AppCompatImageView avatar,
                             MaterialButton heroRibbon,
                             MaterialButton avatarButton,
                             MaterialButton userLevel,
                             TextView text) {
        this.classId = 7;
        this.rootView = rootView;
        this.avatar = avatar;
        this.heroRibbon = heroRibbon;
        this.avatarButton = avatarButton;
        this.userLevel = userLevel;
        this.text = text;
    }


    /**
     * heroRibbon holds a constraint Group, avatarButton a nested ConstraintLayout and userLevel a
     * ProgressBar; classId is fixed at 5.
     */
    public Row1AvatarBinding(ConstraintLayout rootView,
                             Group heroRibbon,
                             ImageView avatar,
                             ConstraintLayout avatarButton,
                             ProgressBar userLevel,
                             TextView text) {
        this.classId = 5;
        this.rootView = rootView;
        this.heroRibbon = heroRibbon;
        this.avatar = avatar;
        this.avatarButton = avatarButton;
        this.userLevel = userLevel;
        this.text = text;
    }

    /** fragment_about_app (AboutAppDialogFragment, classId 4): app bar, page, title and toolbar. */
    public Row1AvatarBinding(CoordinatorLayout rootView,
                             CoordinatorLayout avatar,
                             AppBarLayout heroRibbon,
                             WebView avatarButton,
                             TextView text,
                             Toolbar userLevel,
                             int classId) {
        // classId comes from the caller here, so the value the getRoot switch sees depends on the
        // call site.
        this.classId = classId;
        this.rootView = rootView;
        this.avatar = avatar;
        this.heroRibbon = heroRibbon;
        this.avatarButton = avatarButton;
        this.text = text;
        this.userLevel = userLevel;
    }
}
