/*
 * Holds typed references to a LinearLayout root and its children, built either by bind from an
 * existing view tree (icon plus name) or by inflate from the privacy policy dialog layout (text
 * only). classId records which constructor ran, 0 for the two-view form and 1 for the text-only
 * form. Both factories look up children by ID and throw NullPointerException with the resource
 * name when one is absent.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;


public final class ViewProfileMenuBinding implements ViewBinding {
  public final int classId;
  public final LinearLayout rootView;

  public final TextView profileMenuName;
  /** The profile menu's icon; null for the privacy policy layout, which has none. */
  public final ImageView profileMenuIcon;

  /**
   * Used by bind; sets classId 0 and keeps both the icon and the name text.
   */
  public ViewProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView privacyPolicyInfo) {
    this.classId = 0;
    this.rootView = rootView;
    this.profileMenuIcon = imageView;
    this.profileMenuName = privacyPolicyInfo;
  }

  /**
   * Used by inflate; sets classId 1 and leaves the icon null, so callers must check it before use.
   */
  public ViewProfileMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyPolicyInfo) {
    this.classId = 1;
    this.rootView = rootView;
    this.profileMenuIcon = null;
    this.profileMenuName = privacyPolicyInfo;
  }

  /** Binds view_profile_menu; fails naming the first required view that is missing. */
  @NonNull
  public static ViewProfileMenuBinding bind(@NonNull View root) {
    // id is reassigned before each lookup, so the shared throw below reports whichever ID was
    // looked up last.
    int id = R.id.profile_menu_icon;
    ImageView profileMenuIcon = ViewBindings.findChildViewById(root, id);
    if (profileMenuIcon != null) {
      id = R.id.profile_menu_name;
      TextView profileMenuName = ViewBindings.findChildViewById(root, id);
      if (profileMenuName != null) {
        // The cast assumes root is a LinearLayout; any other type throws ClassCastException.
        return new ViewProfileMenuBinding((LinearLayout) root, profileMenuIcon, profileMenuName);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so the result is the same for either classId.
    switch (classId) {
      default:
        return rootView;
      case 0:
        return rootView;
    }
  }

  @NonNull
  public static ViewProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attachToRoot mean the caller must add the returned root to a
    // hierarchy itself.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, null, false);
    int id;
    // Returning inside the labeled block skips the throw; falling out of it means the text view
    // was not found.
    missingId: {
      id = R.id.privacy_policy_info;
      TextView privacyPolicyInfo = (TextView) ViewBindings.findChildViewById(root, id);
      if (privacyPolicyInfo != null) {
        return new ViewProfileMenuBinding((LinearLayout) root, privacyPolicyInfo);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
