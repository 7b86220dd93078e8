/*
 * Gathers references to the views of a ride feedback form so code can read its inputs and update
 * its sections directly. The constructor receives each view already resolved and keeps it in a
 * public final field. getRoot returns the top-level CoordinatorLayout for the ViewBinding
 * contract. Nothing here looks views up, so an instance is only as complete as the thirty
 * arguments its builder passes, in the declared order.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView;
import com.cyrolix.bikeapp.views.CheckableImageButton;

public final class FragmentRideFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot. The coordinator field is a second CoordinatorLayout filled from its own
     * argument, so the two need not be the same view.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final PlannerDropdownView bikeTypeSelector;
    public final CoordinatorLayout coordinator;
    /**
     * Each TextInputEditText here is paired with the TextInputLayout after it. In the Material
     * text field scheme, text is read from the input, while hints and error messages are set on
     * the layout.
     */
    public final TextInputEditText descriptionInput;
    public final TextInputLayout descriptionLayout;
    public final Group groupAlertsSection;
    /**
     * happy, neutral and sad share the CheckableImageButton type, so only their names distinguish
     * the three rating choices when they are wired up.
     */
    public final CheckableImageButton happy;
    public final ImageView ivAddImage;
    public final ConstraintLayout layoutAddImageFirst;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final CheckableImageButton neutral;
    /**
     * Material circular indicator for the add-image area. Its visibility is independent of
     * ivAddImage and layoutAddImageFirst, so callers toggle each one themselves.
     */
    public final CircularProgressIndicator pbAddImage;
    public final Button rateAgainButton;
    public final LinearLayout ratingLayout;
    public final RecyclerView recyclerPhotos;
    public final CheckableImageButton sad;
    public final MaterialButton save;
    public final NestedScrollView scrollView;
    public final ConstraintLayout sheetContent;
    public final Toolbar toolbar;
    public final TextView tvRatingLabel;
    public final TextView tvSubtitle;
    public final TextView tvTitlePostRide;
    /**
     * Five fields typed only as View end the list. Through them callers get just the generic View
     * methods, such as visibility and background.
     */
    public final View viewAlertsBg;
    public final View viewDetailsBg;
    public final View viewPhotosBg;
    public final View viewRatingBg;
    public final View viewToolbarBg;

    /**
     * Stores each argument as given, with no null checks. Several parameters share a type (three
     * CheckableImageButtons, two TextInputEditTexts, two TextInputLayouts, five Views), so the
     * compiler cannot catch two of them swapped.
     */
    public FragmentRideFeedbackBinding(
            CoordinatorLayout rootView,
            AppBarLayout appbar,
            PlannerDropdownView bikeTypeSelector,
            CoordinatorLayout coordinator,
            TextInputEditText descriptionInput,
            TextInputLayout descriptionLayout,
            Group groupAlertsSection,
            CheckableImageButton happy,
            ImageView ivAddImage,
            ConstraintLayout layoutAddImageFirst,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            CheckableImageButton neutral,
            CircularProgressIndicator pbAddImage,
            Button rateAgainButton,
            LinearLayout ratingLayout,
            RecyclerView recyclerPhotos,
            CheckableImageButton sad,
            MaterialButton save,
            NestedScrollView scrollView,
            ConstraintLayout sheetContent,
            Toolbar toolbar,
            TextView tvRatingLabel,
            TextView tvSubtitle,
            TextView tvTitlePostRide,
            View viewAlertsBg,
            View viewDetailsBg,
            View viewPhotosBg,
            View viewRatingBg,
            View viewToolbarBg) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bikeTypeSelector = bikeTypeSelector;
        this.coordinator = coordinator;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.groupAlertsSection = groupAlertsSection;
        this.happy = happy;
        this.ivAddImage = ivAddImage;
        this.layoutAddImageFirst = layoutAddImageFirst;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.neutral = neutral;
        this.pbAddImage = pbAddImage;
        this.rateAgainButton = rateAgainButton;
        this.ratingLayout = ratingLayout;
        this.recyclerPhotos = recyclerPhotos;
        this.sad = sad;
        this.save = save;
        this.scrollView = scrollView;
        this.sheetContent = sheetContent;
        this.toolbar = toolbar;
        this.tvRatingLabel = tvRatingLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitlePostRide = tvTitlePostRide;
        this.viewAlertsBg = viewAlertsBg;
        this.viewDetailsBg = viewDetailsBg;
        this.viewPhotosBg = viewPhotosBg;
        this.viewRatingBg = viewRatingBg;
        this.viewToolbarBg = viewToolbarBg;
    }

    /**
     * Returns the constructor's first argument, not the separate coordinator field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
