/*
 * Keeps the views of four layouts in one class, tagged by classId. The dedicated constructors set
 * 0, 3, 4 or 5, and a generic one takes the id from its caller. Names stay fixed while classes
 * change per form; for example, plannerLink is a LinearLayout in form 0 but a
 * MaterialButtonToggleGroup in form 4. Nothing here binds or inflates, so callers look up and pass
 * each view themselves, and getRoot returns the stored root for every form.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentGuideBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int classId;
    public final ViewGroup rootView;
    public final View mainLayout;
    public final View aboutButton;
    /**
     * Typed Object because form 0 stores an AppbarBinding, a nested binding rather than a view,
     * while the other forms store an ImageButton, an ImageView or a MaterialButton. In form 0,
     * reach its views through that binding instead of casting to View.
     */
    public final Object appbar;
    public final View feedLink;
    public final View friendsLink;
    public final View gamesLink;
    public final View guideContents;
    /**
     * bikeRecommendations is the only child field that is a TextView in every form, which is why
     * it alone is typed as TextView.
     */
    public final TextView bikeRecommendations;
    public final View plannerLink;
    public final View ttfLink;

    /**
     * This generic constructor narrows aboutButton to MaterialButton and plannerLink to TextView,
     * but appbar only to View, so an AppbarBinding cannot be passed through here.
     */
    public FragmentGuideBinding(ViewGroup rootView, View mainLayout, MaterialButton aboutButton, View appbar, View feedLink, View friendsLink, View gamesLink, View guideContents, TextView bikeRecommendations, TextView plannerLink, View ttfLink, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.aboutButton = aboutButton;
        this.appbar = appbar;
        this.feedLink = feedLink;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.guideContents = guideContents;
        this.bikeRecommendations = bikeRecommendations;
        this.plannerLink = plannerLink;
        this.ttfLink = ttfLink;
    }

    /**
     * All branches return rootView as it is, so classId 0, whose root is a CoordinatorLayout, gets
     * its root too.
     */
    public final ViewGroup getRoot() {
        switch (this.classId) {
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * classId 0 has a CoordinatorLayout root, a separate CoordinatorLayout in mainLayout, and
     * LinearLayouts in the link and contents fields.
     */
    public FragmentGuideBinding(CoordinatorLayout rootView, Button aboutButton, AppbarBinding appbar, TextView bikeRecommendations, LinearLayout feedLink, LinearLayout friendsLink, LinearLayout gamesLink, LinearLayout guideContents, CoordinatorLayout mainLayout, LinearLayout plannerLink, LinearLayout ttfLink) {
        this.classId = 0;
        this.rootView = rootView;
        this.aboutButton = aboutButton;
        this.appbar = appbar;
        this.bikeRecommendations = bikeRecommendations;
        this.feedLink = feedLink;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.guideContents = guideContents;
        this.mainLayout = mainLayout;
        this.plannerLink = plannerLink;
        this.ttfLink = ttfLink;
    }

    /**
     * In classId 3, mainLayout and aboutButton hold MaterialButtons and ttfLink a ProgressBar.
     */
    public FragmentGuideBinding(ConstraintLayout rootView, LinearLayout feedLink, LinearLayout friendsLink, LinearLayout gamesLink, MaterialButton mainLayout, LinearLayout guideContents, MaterialButton aboutButton, ImageButton appbar, TextView bikeRecommendations, TextView plannerLink, ProgressBar ttfLink) {
        this.classId = 3;
        this.rootView = rootView;
        this.feedLink = feedLink;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.mainLayout = mainLayout;
        this.guideContents = guideContents;
        this.aboutButton = aboutButton;
        this.appbar = appbar;
        this.bikeRecommendations = bikeRecommendations;
        this.plannerLink = plannerLink;
        this.ttfLink = ttfLink;
    }

    /**
     * In classId 5, aboutButton is a Group and gamesLink a Space, while guideContents, plannerLink
     * and ttfLink are all TextViews.
     */
    public FragmentGuideBinding(ConstraintLayout rootView, MaterialButton mainLayout, Group aboutButton, ImageView appbar, ImageView feedLink, ImageView friendsLink, Space gamesLink, TextView bikeRecommendations, TextView guideContents, TextView plannerLink, TextView ttfLink) {
        this.classId = 5;
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.aboutButton = aboutButton;
        this.appbar = appbar;
        this.feedLink = feedLink;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.bikeRecommendations = bikeRecommendations;
        this.guideContents = guideContents;
        this.plannerLink = plannerLink;
        this.ttfLink = ttfLink;
    }

    /**
     * In classId 4, friendsLink and gamesLink are NumberPickers and guideContents is a
     * RecyclerView.
     */
    public FragmentGuideBinding(ConstraintLayout rootView, MaterialButton mainLayout, MaterialButton aboutButton, MaterialButton appbar, MaterialButton feedLink, NumberPicker friendsLink, NumberPicker gamesLink, RecyclerView guideContents, MaterialButtonToggleGroup plannerLink, TextView bikeRecommendations, TextView ttfLink) {
        this.classId = 4;
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.aboutButton = aboutButton;
        this.appbar = appbar;
        this.feedLink = feedLink;
        this.friendsLink = friendsLink;
        this.gamesLink = gamesLink;
        this.guideContents = guideContents;
        this.plannerLink = plannerLink;
        this.bikeRecommendations = bikeRecommendations;
        this.ttfLink = ttfLink;
    }
}
