/*
 * Holds three views, rootView, ivDelete and ivImage, filled by eight constructors for different
 * layouts. Four static factories, bind, bind$1, bind$2 and inflate, look up required ids in order
 * and pick a constructor through Java overload resolution on the static types they pass. When a
 * lookup returns null, the factory throws a NullPointerException naming the first missing id.
 * getRoot returns whatever view the chosen constructor stored as rootView.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

// Binding shared by several layouts; each constructor maps its own views onto these fields.
public final class ItemImageBinding implements ViewBinding {
    /**
     * All three fields are typed View because constructors store image views, buttons, a
     * RadioButton, a Space, a TextView or an EditText here.
     */
    public final View ivDelete;
    public final View ivImage;
    public final View rootView;

    /**
     * The first View is not stored; rootView and ivImage take ViewGroups here.
     */
    public ItemImageBinding(View view, View ivDelete, ViewGroup rootView, ViewGroup ivImage) {
        this.ivDelete = ivDelete;
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    public ItemImageBinding(ConstraintLayout rootView, View ivDelete, View ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    /**
     * The three LinearLayouts are accepted but not stored; a RadioButton becomes the root.
     */
    public ItemImageBinding(LinearLayout layout, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, RadioButton rootView, RadioButton ivDelete, RadioButton ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Space is not an AppCompatImageView, so this call resolves to the (ConstraintLayout, View,
     * View) constructor, putting the Space into ivDelete and the title TextView into ivImage.
     */
    public static ItemImageBinding bind(View view) {
        int missingId = R.id.separator_margin_top;
        Space space = (Space) ViewBindings.findChildViewById(view, R.id.separator_margin_top);
        if (space != null) {
            missingId = R.id.separator_title;
            TextView separatorTitle = (TextView) ViewBindings.findChildViewById(view, R.id.separator_title);
            if (separatorTitle != null) {
                return new ItemImageBinding((ConstraintLayout) view, space, separatorTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * ImageView is statically not an AppCompatImageView, so this also resolves to the
     * (ConstraintLayout, View, View) constructor: the avatar goes to ivDelete and the highlight
     * view to ivImage.
     */
    public static ItemImageBinding bind$1(View view) {
        int missingId = R.id.iv_avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (avatar != null) {
            missingId = R.id.view_avatarHighlight;
            View avatarHighlight = ViewBindings.findChildViewById(view, R.id.view_avatarHighlight);
            if (avatarHighlight != null) {
                return new ItemImageBinding((ConstraintLayout) view, avatar, avatarHighlight);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Requires four ids; the FrameLayout is a presence-only check. The result uses the (ImageView,
     * ImageButton, EditText) constructor, so the send button becomes rootView, the avatar ivDelete
     * and the text field ivImage.
     */
    public static ItemImageBinding bind$2(View view) {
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
                        // The cast requires the bound view to be a LinearLayout, or it throws
                        // ClassCastException; the cast value is not passed on.
                        LinearLayout linearLayout = (LinearLayout) view;
                        return new ItemImageBinding(newCommentAvatar, newCommentSend, newCommentText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * viewGroup is passed with attachToRoot false, so it only supplies layout parameters and the
     * inflated view is never added to it. The call below matches only the (ConstraintLayout, View,
     * View) overload, so the delete icon goes to ivDelete and the image to ivImage.
     */
    public static ItemImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_image, viewGroup, false);
        int missingId = R.id.iv_delete;
        ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_delete);
        if (deleteImage != null) {
            missingId = R.id.iv_image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
            if (image != null) {
                return new ItemImageBinding((ConstraintLayout) view, deleteImage, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Argument order differs from the other three-argument overload: the image comes before the
     * TextView, and each lands in the field of its name.
     */
    public ItemImageBinding(ConstraintLayout rootView, AppCompatImageView ivImage, TextView ivDelete) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivDelete = ivDelete;
    }

    public ItemImageBinding(ImageView ivDelete, ImageButton rootView, EditText ivImage) {
        this.ivDelete = ivDelete;
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    /**
     * The ViewGroup argument is not stored; rootView is set from the next argument instead.
     */
    public ItemImageBinding(ViewGroup group, View rootView, View ivDelete, View ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    /**
     * The leading layout is dropped and the root is taken from the last argument, also a
     * ConstraintLayout.
     */
    public ItemImageBinding(ConstraintLayout layout, ImageView ivDelete, ImageView ivImage, ConstraintLayout rootView) {
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.rootView = rootView;
    }
}
