/*
 * Holds the views of four layouts in one class, each built by its own constructor that fixes
 * classId at 0, 1, 2 or 3. Fields are typed as View so that the same name can hold a CheckBox in
 * one layout and a CheckableBigButton or RecyclerView in another. bind looks up the children of an
 * inflated view by resource id, stops at the first missing id, and returns a classId 3 binding.
 * Only tvConsentsCheckbox is declared TextView, because every constructor passes a TextView for
 * it.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.CheckableBigButton;


public final class SlideLoginBinding implements ViewBinding {
   // Tells which of the merged layouts this binding holds
   public final int classId;
   public final ConstraintLayout rootView;
   public final View artExtension;
   public final View checkboxConsents;
   public final View contentLayout;
   public final View groupConsentsCheckbox;
   public final View guest;
   public final View login;
   public final View loginFlow;
   public final View pbLogin;
   public final TextView tvConsentsCheckbox;
   public final View tvConsentsCheckboxRequired;
   public final View tvConsentsImplicit;

   /**
    * Builds the classId 0 variant, whose views match the field names: a consents CheckBox with its
    * Group and label texts, guest and login MaterialButtons, a Flow helper and a ProgressBar.
    */
   public SlideLoginBinding(
           ConstraintLayout rootView,
           View artExtension,
           CheckBox checkboxConsents,
           ConstraintLayout contentLayout,
           Group groupConsentsCheckbox,
           MaterialButton guest,
           MaterialButton login,
           Flow loginFlow,
           ProgressBar pbLogin,
           TextView tvConsentsCheckbox,
           TextView tvConsentsCheckboxRequired,
           TextView tvConsentsImplicit
   ) {
      this.classId = 0;
      this.rootView = rootView;
      this.artExtension = artExtension;
      this.checkboxConsents = checkboxConsents;
      this.contentLayout = contentLayout;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.guest = guest;
      this.login = login;
      this.loginFlow = loginFlow;
      this.pbLogin = pbLogin;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
   }

   /**
    * Builds the classId 1 variant, where contentLayout is a plain Button and nine fields hold
    * CheckableBigButton views. The parameter order differs from the field order, so arguments must
    * be matched by name.
    */
   public SlideLoginBinding(ConstraintLayout rootView, Button contentLayout, CheckableBigButton artExtension, CheckableBigButton checkboxConsents, CheckableBigButton groupConsentsCheckbox, CheckableBigButton guest, CheckableBigButton login, CheckableBigButton loginFlow, CheckableBigButton pbLogin, CheckableBigButton tvConsentsCheckboxRequired, CheckableBigButton tvConsentsImplicit, TextView tvConsentsCheckbox) {
      this.classId = 1;
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.artExtension = artExtension;
      this.checkboxConsents = checkboxConsents;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.guest = guest;
      this.login = login;
      this.loginFlow = loginFlow;
      this.pbLogin = pbLogin;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
   }

   /**
    * Builds the classId 3 variant that bind returns. contentLayout receives the same
    * ConstraintLayout as rootView, and artExtension is the only argument typed as plain View.
    */
   public SlideLoginBinding(ConstraintLayout rootView, ImageView checkboxConsents, Group groupConsentsCheckbox, Group guest, ImageView login, TextView tvConsentsCheckbox, TextView tvConsentsCheckboxRequired, ConstraintLayout contentLayout, TextView tvConsentsImplicit, TextView loginFlow, View artExtension, TextView pbLogin) {
      this.classId = 3;
      this.rootView = rootView;
      this.checkboxConsents = checkboxConsents;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.guest = guest;
      this.login = login;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.contentLayout = contentLayout;
      this.tvConsentsImplicit = tvConsentsImplicit;
      this.loginFlow = loginFlow;
      this.artExtension = artExtension;
      this.pbLogin = pbLogin;
   }

   /**
    * Builds the classId 2 variant, which holds four MaterialButtons, two ImageViews, two
    * RecyclerViews and a SwitchMaterial. For example, a cast of pbLogin must expect a RecyclerView
    * here.
    */
   public SlideLoginBinding(ConstraintLayout rootView, MaterialButton guest, MaterialButton login, MaterialButton contentLayout, MaterialButton artExtension, Group groupConsentsCheckbox, ImageView checkboxConsents, ImageView loginFlow, RecyclerView pbLogin, RecyclerView tvConsentsCheckboxRequired, SwitchMaterial tvConsentsImplicit, TextView tvConsentsCheckbox) {
      this.classId = 2;
      this.rootView = rootView;
      this.guest = guest;
      this.login = login;
      this.contentLayout = contentLayout;
      this.artExtension = artExtension;
      this.groupConsentsCheckbox = groupConsentsCheckbox;
      this.checkboxConsents = checkboxConsents;
      this.loginFlow = loginFlow;
      this.pbLogin = pbLogin;
      this.tvConsentsCheckboxRequired = tvConsentsCheckboxRequired;
      this.tvConsentsImplicit = tvConsentsImplicit;
      this.tvConsentsCheckbox = tvConsentsCheckbox;
   }

   /**
    * Expects the root of an already inflated layout and looks up eleven child ids one after
    * another. Before each lookup it stores that id in missingId, so when any lookup returns null
    * the nested ifs fall through to the throw, which names exactly that id. For example, if
    * avatar, group_placeholder and group_user are found but hero_ribbon is not, missingId holds
    * R.id.hero_ribbon when control reaches the throw.
    */
   public static SlideLoginBinding bind(View view) {
      int missingId = R.id.avatar;
      ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, R.id.avatar);
      if (avatar != null) {
         missingId = R.id.group_placeholder;
         Group groupPlaceholder = (Group)ViewBindings.findChildViewById(view, R.id.group_placeholder);
         if (groupPlaceholder != null) {
            missingId = R.id.group_user;
            Group groupUser = (Group)ViewBindings.findChildViewById(view, R.id.group_user);
            if (groupUser != null) {
               missingId = R.id.hero_ribbon;
               ImageView heroRibbon = (ImageView)ViewBindings.findChildViewById(view, R.id.hero_ribbon);
               if (heroRibbon != null) {
                  missingId = R.id.iv_avatarPlaceholder;
                  // iv_avatarPlaceholder only has to exist; the view found is not kept in any
                  // field.
                  if (ViewBindings.findChildViewById(view, R.id.iv_avatarPlaceholder) != null) {
                     missingId = R.id.leaderboard_nickname;
                     TextView leaderboardNickname = (TextView)ViewBindings.findChildViewById(view, R.id.leaderboard_nickname);
                     if (leaderboardNickname != null) {
                        missingId = R.id.leaderboard_position;
                        TextView leaderboardPosition = (TextView)ViewBindings.findChildViewById(view, R.id.leaderboard_position);
                        if (leaderboardPosition != null) {
                           // The root is cast to ConstraintLayout only after the first seven
                           // lookups succeed, so a root of another type fails with
                           // ClassCastException rather than the missing-view message.
                           ConstraintLayout layout = (ConstraintLayout)view;
                           missingId = R.id.leaderboard_unit;
                           TextView leaderboardUnit = (TextView)ViewBindings.findChildViewById(view, R.id.leaderboard_unit);
                           if (leaderboardUnit != null) {
                              missingId = R.id.leaderboard_value;
                              TextView leaderboardValue = (TextView)ViewBindings.findChildViewById(view, R.id.leaderboard_value);
                              if (leaderboardValue != null) {
                                 missingId = R.id.placeholderText;
                                 // Kept as a plain View because the matching constructor
                                 // parameter, artExtension, accepts any View.
                                 View placeholderText = ViewBindings.findChildViewById(view, R.id.placeholderText);
                                 if (placeholderText != null) {
                                    missingId = R.id.tv_userLevel;
                                    TextView userLevel = (TextView)ViewBindings.findChildViewById(view, R.id.tv_userLevel);
                                    if (userLevel != null) {
                                       // Arguments map by position. avatar becomes
                                       // checkboxConsents and the two Groups become
                                       // groupConsentsCheckbox and guest. heroRibbon becomes
                                       // login, and the four leaderboard texts fill
                                       // tvConsentsCheckbox, tvConsentsCheckboxRequired,
                                       // tvConsentsImplicit and loginFlow. placeholderText goes to
                                       // artExtension and userLevel to pbLogin. layout is passed
                                       // twice, as both rootView and contentLayout.
                                       return new SlideLoginBinding(layout, avatar, groupPlaceholder, groupUser, heroRibbon, leaderboardNickname, leaderboardPosition, layout, leaderboardUnit, leaderboardValue, placeholderText, userLevel);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reports the first required child view that was not found
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final View getRoot() {
      // classId 3, which bind produces, has no case of its own and reaches default; every branch
      // returns rootView anyway.
      switch (this.classId) {
         case 0:
            return this.rootView;
         case 1:
            return this.rootView;
         case 2:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
