/*
 * Holds direct references to the widgets of a feedback report screen, so a caller can reach each
 * widget without looking it up again. Each of the two constructors receives views that already
 * exist and stores them in final public fields, which never change after construction. The two
 * constructors pass different widget classes under the same names, so most fields are declared as
 * View or Object, a type broad enough for either argument. Before using widget-specific methods, a
 * caller must cast to the class that the constructor which built the instance actually passed.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.R;

public final class FragmentFeedbackReportBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * The first constructor stores a MaterialButton here and the second an AppBarLayout, so
     * without a cast only View methods apply.
     */
    @NonNull
    public final View buttonSubmit;
    @NonNull
    public final ImageView closeButton;
    /**
     * etComment, etName and etValidity get TextInputEditText from the first constructor, but image
     * views or a ConstraintLayout from the second, so a text cast works only on instances from the
     * first form.
     */
    @NonNull
    public final View etComment;
    @NonNull
    public final View etName;
    @NonNull
    public final View etValidity;
    @NonNull
    public final CoordinatorLayout mainLayout;
    /**
     * Both constructors pass a ContentLoadingProgressBar here, so this field keeps its exact type
     * and needs no cast. The same holds for mainLayout, recyclerCategories and the four TextView
     * fields.
     */
    @NonNull
    public final ContentLoadingProgressBar pbLoading;
    @NonNull
    public final RecyclerView recyclerCategories;
    /**
     * Declared as Object rather than View because the second constructor stores a ChipTeamBinding
     * here while the first stores a Group; check with instanceof before casting.
     */
    @NonNull
    public final Object groupCategory;
    @NonNull
    public final View groupPayment;
    @NonNull
    public final TextView placeSubtitle;
    @NonNull
    public final TextView placeTitle;
    @NonNull
    public final TextView tvAcceptsCardNegative;
    @NonNull
    public final TextView tvAcceptsCardPositive;
    @NonNull
    public final View groupSubcategory;
    @NonNull
    public final View recyclerSubcategories;
    @NonNull
    public final View tilName;
    @NonNull
    public final View tilValidity;

    /**
     * Every field is final, so each constructor must assign all eighteen exactly once or the class
     * does not compile; the assignments follow field declaration order, not parameter order.
     */
    public FragmentFeedbackReportBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonSubmit, @NonNull ImageButton closeButton, @NonNull TextInputEditText etComment, @NonNull TextInputEditText etName, @NonNull TextInputEditText etValidity, @NonNull Group groupCategory, @NonNull Group groupPayment, @NonNull Group groupSubcategory, @NonNull CoordinatorLayout mainLayout, @NonNull ContentLoadingProgressBar pbLoading, @NonNull TextView placeSubtitle, @NonNull TextView placeTitle, @NonNull RecyclerView recyclerCategories, @NonNull RecyclerView recyclerSubcategories, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilValidity, @NonNull TextView tvAcceptsCardNegative, @NonNull TextView tvAcceptsCardPositive) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.closeButton = closeButton;
        this.etComment = etComment;
        this.etName = etName;
        this.etValidity = etValidity;
        this.mainLayout = mainLayout;
        this.pbLoading = pbLoading;
        this.recyclerCategories = recyclerCategories;
        this.groupCategory = groupCategory;
        this.groupPayment = groupPayment;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
        this.tvAcceptsCardNegative = tvAcceptsCardNegative;
        this.tvAcceptsCardPositive = tvAcceptsCardPositive;
        this.groupSubcategory = groupSubcategory;
        this.recyclerSubcategories = recyclerSubcategories;
        this.tilName = tilName;
        this.tilValidity = tilValidity;
    }

    /**
     * Fills the same field names from a different widget set, for example a Toolbar into
     * groupPayment and TextViews into tilName and tilValidity. A cast of tilName to
     * TextInputLayout works after the first constructor but throws ClassCastException on an
     * instance built here.
     */
    public FragmentFeedbackReportBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout buttonSubmit, @NonNull ImageView closeButton, @NonNull ImageView etComment, @NonNull ImageView etName, @NonNull ConstraintLayout etValidity, @NonNull CoordinatorLayout mainLayout, @NonNull ContentLoadingProgressBar pbLoading, @NonNull RecyclerView recyclerCategories, @NonNull ChipTeamBinding groupCategory, @NonNull Toolbar groupPayment, @NonNull TextView placeSubtitle, @NonNull TextView placeTitle, @NonNull TextView tvAcceptsCardNegative, @NonNull TextView tvAcceptsCardPositive, @NonNull TextView groupSubcategory, @NonNull TextView recyclerSubcategories, @NonNull TextView tilName, @NonNull TextView tilValidity) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.closeButton = closeButton;
        this.etComment = etComment;
        this.etName = etName;
        this.etValidity = etValidity;
        this.mainLayout = mainLayout;
        this.pbLoading = pbLoading;
        this.recyclerCategories = recyclerCategories;
        this.groupCategory = groupCategory;
        this.groupPayment = groupPayment;
        this.placeSubtitle = placeSubtitle;
        this.placeTitle = placeTitle;
        this.tvAcceptsCardNegative = tvAcceptsCardNegative;
        this.tvAcceptsCardPositive = tvAcceptsCardPositive;
        this.groupSubcategory = groupSubcategory;
        this.recyclerSubcategories = recyclerSubcategories;
        this.tilName = tilName;
        this.tilValidity = tilValidity;
    }

    /** Inflates fragment_feedback_report and binds its views (the first constructor's set). */
    @NonNull
    public static FragmentFeedbackReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFeedbackReportBinding((CoordinatorLayout) root, root.findViewById(R.id.button_submit),
                root.findViewById(R.id.close_button), root.findViewById(R.id.et_comment), root.findViewById(R.id.et_name),
                root.findViewById(R.id.et_validity), root.findViewById(R.id.group_category), root.findViewById(R.id.group_payment),
                root.findViewById(R.id.group_subcategory), root.findViewById(R.id.mainLayout), root.findViewById(R.id.pb_loading),
                root.findViewById(R.id.place_subtitle), root.findViewById(R.id.place_title), root.findViewById(R.id.recycler_categories),
                root.findViewById(R.id.recycler_subcategories), root.findViewById(R.id.til_name), root.findViewById(R.id.til_validity),
                root.findViewById(R.id.tv_accepts_card_negative), root.findViewById(R.id.tv_accepts_card_positive));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
