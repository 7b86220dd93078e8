/*
 * Holds the views of the fragment_edit_profile layout in thirty-one public fields. Most are
 * chooser rows paired by name with a chosen-value text view and sometimes an icon; the rest are
 * two text inputs with their boxes, an avatar image and a toolbar. inflate creates the layout and
 * passes every child found by findViewById straight to the constructor, which stores each argument
 * in the field of the same name. None of the lookups is null-checked, so a missing id leaves its
 * field null instead of throwing.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
    public final TextView ageChosen;
    public final LinearLayout ageChooser;
    /**
     * A LinearLayout here, unlike the ConstraintLayout of the same name in the vehicle editing
     * binding.
     */
    public final LinearLayout contentLayout;
    public final TextView cyclingLevelChosen;
    public final LinearLayout cyclingLevelChooser;
    /**
     * Icon fields exist only for cycling level, gender, notification level and privacy level; the
     * other choosers have none.
     */
    public final AppCompatImageView cyclingLevelIcon;
    public final TextView genderChosen;
    public final LinearLayout genderChooser;
    public final AppCompatImageView genderIcon;
    public final TextView heightChosen;
    public final LinearLayout heightChooser;
    public final TextInputEditText mottoEditText;
    public final TextInputLayout mottoInputBox;
    public final ImageView newAvatar;
    public final FrameLayout newAvatarLayout;
    public final TextInputEditText nicknameEditText;
    public final TextInputLayout nicknameInputBox;
    public final TextView notificationLevelChosen;
    public final LinearLayout notificationLevelChooser;
    public final AppCompatImageView notificationLevelIcon;
    public final TextView privacyLevelChosen;
    public final LinearLayout privacyLevelChooser;
    public final AppCompatImageView privacyLevelIcon;
    public final TextView reasonsChosen;
    public final LinearLayout reasonsPicker;
    /**
     * The inflated layout root, cast to CoordinatorLayout in inflate; getRoot returns it.
     */
    public final CoordinatorLayout rootView;
    public final TextView regionChosenName;
    public final LinearLayout regionChooser;
    public final Toolbar toolbar;
    public final TextView weightChosen;
    public final LinearLayout weightChooser;

    /**
     * Takes thirty-two arguments but keeps thirty-one: appBarLayout has no field, so any value
     * passed there, null included, is dropped. Parameter order differs from field declaration
     * order, so match arguments by name.
     */
    public FragmentEditProfileBinding(CoordinatorLayout rootView, LinearLayout ageChooser, TextView ageChosen, AppBarLayout appBarLayout, LinearLayout contentLayout, LinearLayout cyclingLevelChooser, TextView cyclingLevelChosen, AppCompatImageView cyclingLevelIcon, LinearLayout genderChooser, TextView genderChosen, AppCompatImageView genderIcon, LinearLayout heightChooser, TextView heightChosen, TextInputEditText mottoEditText, TextInputLayout mottoInputBox, ImageView newAvatar, FrameLayout newAvatarLayout, TextInputEditText nicknameEditText, TextInputLayout nicknameInputBox, LinearLayout notificationLevelChooser, TextView notificationLevelChosen, AppCompatImageView notificationLevelIcon, LinearLayout privacyLevelChooser, TextView privacyLevelChosen, AppCompatImageView privacyLevelIcon, TextView reasonsChosen, LinearLayout reasonsPicker, LinearLayout regionChooser, TextView regionChosenName, Toolbar toolbar, LinearLayout weightChooser, TextView weightChosen) {
        this.rootView = rootView;
        this.ageChooser = ageChooser;
        this.ageChosen = ageChosen;
        this.contentLayout = contentLayout;
        this.cyclingLevelChooser = cyclingLevelChooser;
        this.cyclingLevelChosen = cyclingLevelChosen;
        this.cyclingLevelIcon = cyclingLevelIcon;
        this.genderChooser = genderChooser;
        this.genderChosen = genderChosen;
        this.genderIcon = genderIcon;
        this.heightChooser = heightChooser;
        this.heightChosen = heightChosen;
        this.mottoEditText = mottoEditText;
        this.mottoInputBox = mottoInputBox;
        this.newAvatar = newAvatar;
        this.newAvatarLayout = newAvatarLayout;
        this.nicknameEditText = nicknameEditText;
        this.nicknameInputBox = nicknameInputBox;
        this.notificationLevelChooser = notificationLevelChooser;
        this.notificationLevelChosen = notificationLevelChosen;
        this.notificationLevelIcon = notificationLevelIcon;
        this.privacyLevelChooser = privacyLevelChooser;
        this.privacyLevelChosen = privacyLevelChosen;
        this.privacyLevelIcon = privacyLevelIcon;
        this.reasonsChosen = reasonsChosen;
        this.reasonsPicker = reasonsPicker;
        this.regionChooser = regionChooser;
        this.regionChosenName = regionChosenName;
        this.toolbar = toolbar;
        this.weightChooser = weightChooser;
        this.weightChosen = weightChosen;
    }

    /** Inflates fragment_edit_profile and binds its views by id (the layout has no app bar: null). */
    public static FragmentEditProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root, which the constructor call
        // below casts to CoordinatorLayout; parent may be null only when attachToParent is false.
        android.view.View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.fragment_edit_profile, parent, false);
        // Attachment happens only here because inflate was told not to attach; passing true there
        // instead would make inflate return parent rather than the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments must follow the constructor's parameter order. Each untyped findViewById call
        // takes its type from the parameter it fills, so swapping two of the same type, such as
        // two chosen text views, compiles and binds the wrong views. A view of another type throws
        // ClassCastException at this call, as does a root that is not a CoordinatorLayout.
        return new FragmentEditProfileBinding((CoordinatorLayout) root, root.findViewById(com.cyrolix.bikeapp.R.id.age_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.age_chosen),
                null,
                root.findViewById(com.cyrolix.bikeapp.R.id.content_layout),
                root.findViewById(com.cyrolix.bikeapp.R.id.cycling_level_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.cycling_level_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.cycling_level_icon),
                root.findViewById(com.cyrolix.bikeapp.R.id.gender_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.gender_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.gender_icon),
                root.findViewById(com.cyrolix.bikeapp.R.id.height_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.height_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.motto_edit_text),
                root.findViewById(com.cyrolix.bikeapp.R.id.motto_input_box),
                root.findViewById(com.cyrolix.bikeapp.R.id.new_avatar),
                root.findViewById(com.cyrolix.bikeapp.R.id.new_avatar_layout),
                root.findViewById(com.cyrolix.bikeapp.R.id.nickname_edit_text),
                root.findViewById(com.cyrolix.bikeapp.R.id.nickname_input_box),
                root.findViewById(com.cyrolix.bikeapp.R.id.notification_level_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.notification_level_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.notification_level_icon),
                root.findViewById(com.cyrolix.bikeapp.R.id.privacy_level_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.privacy_level_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.privacy_level_icon),
                root.findViewById(com.cyrolix.bikeapp.R.id.reasons_chosen),
                root.findViewById(com.cyrolix.bikeapp.R.id.reasons_picker),
                root.findViewById(com.cyrolix.bikeapp.R.id.region_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.region_chosen_name),
                root.findViewById(com.cyrolix.bikeapp.R.id.toolbar),
                root.findViewById(com.cyrolix.bikeapp.R.id.weight_chooser),
                root.findViewById(com.cyrolix.bikeapp.R.id.weight_chosen));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout stored from inflate, typed concretely so callers need no
        // cast.
        return this.rootView;
    }
}
