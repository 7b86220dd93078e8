/*
 * Holds views from several layouts in one set of fields, filled by four constructors that each
 * take a different mix of widget types. The two static bind methods search a given view tree for a
 * fixed list of child ids in order, one nested check per id. Only when every id is found do they
 * cast the root to ConstraintLayout and build an instance. If any id is absent, control falls to
 * one NullPointerException that names the first missing id. getRoot returns whatever the chosen
 * constructor stored in rootView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.user.badges.BadgeProgressView;

// Binding shared by several layouts; each constructor maps its own views onto these fields.
public final class ItemChallengeBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor that takes a CoordinatorLayout stores a separately
     * passed ConstraintLayout here, not that coordinator.
     */
    public final ConstraintLayout rootView;
    /**
     * Typed as View because constructors store either a TextView or an ImageView here, so callers
     * cast to what their constructor put in.
     */
    public final View challengeDays;
    public final View challengeMaxValue;
    /**
     * These six fields are typed Object so one field can hold a TextView, an AppBarLayout, a
     * MaterialButton, a Toolbar or a TripItemBinding, depending on the constructor; a caller must
     * cast to the type its constructor stored.
     */
    public final Object challengeTitle;
    public final Object challengeYourValue;
    public final Object disciplineLogo;
    public final Object challengeProgressBar;
    public final Object challengeLogo;
    public final Object groupTeam;
    /**
     * Holds a MaterialButtonToggleGroup, a MaterialButton or a plain View depending on the
     * constructor, hence the View type.
     */
    public final View viewBackground;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The CoordinatorLayout argument is accepted but not stored. Every other argument goes to the
     * field of the same parameter name, so the parameter names, not their types or positions,
     * decide where each widget ends up.
     */
    public ItemChallengeBinding(CoordinatorLayout layout, AppBarLayout challengeTitle, MaterialButton challengeYourValue, MaterialButton challengeLogo, ConstraintLayout rootView, ContentLoadingProgressBar disciplineLogo, RecyclerView challengeProgressBar, Toolbar groupTeam, TextView challengeDays, TextView challengeMaxValue, MaterialButtonToggleGroup viewBackground) {
        this.challengeTitle = challengeTitle;
        this.challengeYourValue = challengeYourValue;
        this.challengeLogo = challengeLogo;
        this.rootView = rootView;
        this.disciplineLogo = disciplineLogo;
        this.challengeProgressBar = challengeProgressBar;
        this.groupTeam = groupTeam;
        this.challengeDays = challengeDays;
        this.challengeMaxValue = challengeMaxValue;
        this.viewBackground = viewBackground;
    }

    /**
     * Requires twelve ids in a fixed order. Both guidelines and tv_dot are only checked for
     * presence and are not kept, so the binding holds the root and nine views. The result goes
     * through the all-TextView constructor below.
     */
    public static ItemChallengeBinding bind$1(View view) {
        // missingId always holds the id of the lookup in progress, so the failure message names the first
        // view that was not found.
        int missingId = R.id.competition_info;
        TextView competitionInfo = (TextView) ViewBindings.findChildViewById(view, R.id.competition_info);
        if (competitionInfo != null) {
            missingId = R.id.competition_signedup_info;
            TextView competitionSignedupInfo = (TextView) ViewBindings.findChildViewById(view, R.id.competition_signedup_info);
            if (competitionSignedupInfo != null) {
                missingId = R.id.competition_signout;
                TextView competitionSignout = (TextView) ViewBindings.findChildViewById(view, R.id.competition_signout);
                if (competitionSignout != null) {
                    missingId = R.id.competition_start_end;
                    TextView competitionStartEnd = (TextView) ViewBindings.findChildViewById(view, R.id.competition_start_end);
                    if (competitionStartEnd != null) {
                        missingId = R.id.competition_title;
                        TextView competitionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.competition_title);
                        if (competitionTitle != null) {
                            missingId = R.id.competition_web;
                            TextView competitionWeb = (TextView) ViewBindings.findChildViewById(view, R.id.competition_web);
                            if (competitionWeb != null) {
                                missingId = R.id.guideline_end;
                                Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
                                if (guidelineEnd != null) {
                                    missingId = R.id.guideline_start;
                                    Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start);
                                    if (guidelineStart != null) {
                                        missingId = R.id.iv_competitionLogo;
                                        AppCompatImageView competitionLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_competitionLogo);
                                        if (competitionLogo != null) {
                                            // The root is cast only after the logo lookup
                                            // succeeds; if the bound view is not a
                                            // ConstraintLayout this throws ClassCastException
                                            // rather than the missing-view error.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            missingId = R.id.pb_loading;
                                            ContentLoadingProgressBar loadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.pb_loading);
                                            if (loadingProgressBar != null) {
                                                missingId = R.id.signup_button;
                                                MaterialButton signupButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.signup_button);
                                                if (signupButton != null) {
                                                    missingId = R.id.tv_dot;
                                                    TextView dot = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dot);
                                                    if (dot != null) {
                                                        // Arguments map by position, so for example
                                                        // competition_info lands in challengeDays,
                                                        // competition_title in disciplineLogo,
                                                        // competition_web in challengeProgressBar,
                                                        // pb_loading in groupTeam and signup_button in
                                                        // viewBackground.
                                                        return new ItemChallengeBinding(constraintLayout, competitionInfo, competitionSignedupInfo, competitionSignout, competitionStartEnd, competitionTitle, competitionWeb, competitionLogo, loadingProgressBar, signupButton);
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
        }
        // Reached only after a lookup returned null. getResourceName turns the id in missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Plain positional mapping of ten arguments to the ten fields; this is the overload bind$1
     * reaches, since its six TextViews, image, progress bar and button match these types.
     */
    public ItemChallengeBinding(ConstraintLayout rootView, TextView challengeDays, TextView challengeMaxValue, TextView challengeTitle, TextView challengeYourValue, TextView disciplineLogo, TextView challengeProgressBar, AppCompatImageView challengeLogo, ContentLoadingProgressBar groupTeam, MaterialButton viewBackground) {
        this.rootView = rootView;
        this.challengeDays = challengeDays;
        this.challengeMaxValue = challengeMaxValue;
        this.challengeTitle = challengeTitle;
        this.challengeYourValue = challengeYourValue;
        this.disciplineLogo = disciplineLogo;
        this.challengeProgressBar = challengeProgressBar;
        this.challengeLogo = challengeLogo;
        this.groupTeam = groupTeam;
        this.viewBackground = viewBackground;
    }

    /**
     * Overload used by bind: a BadgeProgressView goes into challengeProgressBar, a Group into
     * groupTeam and a plain View into viewBackground.
     */
    public ItemChallengeBinding(ConstraintLayout rootView, TextView challengeDays, AppCompatImageView challengeLogo, TextView challengeMaxValue, BadgeProgressView challengeProgressBar, TextView challengeTitle, TextView challengeYourValue, AppCompatImageView disciplineLogo, Group groupTeam, View viewBackground) {
        this.rootView = rootView;
        this.challengeDays = challengeDays;
        this.challengeLogo = challengeLogo;
        this.challengeMaxValue = challengeMaxValue;
        this.challengeProgressBar = challengeProgressBar;
        this.challengeTitle = challengeTitle;
        this.challengeYourValue = challengeYourValue;
        this.disciplineLogo = disciplineLogo;
        this.groupTeam = groupTeam;
        this.viewBackground = viewBackground;
    }

    /**
     * Flow, secondImage, thirdImage and fifthImage are accepted but not stored. The six
     * TripItemBinding arguments fill the Object-typed fields, which is why those fields cannot be
     * narrowed to a view type.
     */
    public ItemChallengeBinding(ConstraintLayout rootView, Flow flow, ImageView challengeDays, ImageView secondImage, ImageView thirdImage, ImageView challengeMaxValue, ImageView fifthImage, View viewBackground, TripItemBinding challengeTitle, TripItemBinding challengeYourValue, TripItemBinding challengeLogo, TripItemBinding disciplineLogo, TripItemBinding challengeProgressBar, TripItemBinding groupTeam) {
        this.rootView = rootView;
        this.challengeDays = challengeDays;
        this.challengeMaxValue = challengeMaxValue;
        this.viewBackground = viewBackground;
        this.challengeTitle = challengeTitle;
        this.challengeYourValue = challengeYourValue;
        this.challengeLogo = challengeLogo;
        this.disciplineLogo = disciplineLogo;
        this.challengeProgressBar = challengeProgressBar;
        this.groupTeam = groupTeam;
    }

    /**
     * Requires thirteen ids in order. The barrier, the two spaces and tv_teamLabel must exist but
     * are not kept, so a layout lacking any of them still fails even though the binding never uses
     * them.
     */
    public static ItemChallengeBinding bind(View view) {
        int missingId = R.id.barrier_bottom;
        // Presence-only check: the found Barrier is discarded, and only a null result matters.
        if (((Barrier) ViewBindings.findChildViewById(view, R.id.barrier_bottom)) != null) {
            missingId = R.id.challenge_days;
            TextView challengeDays = (TextView) ViewBindings.findChildViewById(view, R.id.challenge_days);
            if (challengeDays != null) {
                missingId = R.id.challenge_logo;
                AppCompatImageView challengeLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.challenge_logo);
                if (challengeLogo != null) {
                    missingId = R.id.challenge_max_value;
                    TextView challengeMaxValue = (TextView) ViewBindings.findChildViewById(view, R.id.challenge_max_value);
                    if (challengeMaxValue != null) {
                        missingId = R.id.challenge_progress_bar;
                        BadgeProgressView challengeProgressBar = (BadgeProgressView) ViewBindings.findChildViewById(view, R.id.challenge_progress_bar);
                        if (challengeProgressBar != null) {
                            missingId = R.id.challenge_title;
                            TextView challengeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.challenge_title);
                            if (challengeTitle != null) {
                                missingId = R.id.challenge_your_value;
                                TextView challengeYourValue = (TextView) ViewBindings.findChildViewById(view, R.id.challenge_your_value);
                                if (challengeYourValue != null) {
                                    missingId = R.id.discipline_logo;
                                    AppCompatImageView disciplineLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.discipline_logo);
                                    if (disciplineLogo != null) {
                                        missingId = R.id.group_team;
                                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_team);
                                        if (group != null) {
                                            // The root is cast here, after group_team is found;
                                            // the cast needs the bound view to be a
                                            // ConstraintLayout.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            missingId = R.id.space_bottom;
                                            // The two Space lookups and the label lookup below
                                            // only gate progress and keep missingId current for
                                            // the error message.
                                            if (((Space) ViewBindings.findChildViewById(view, R.id.space_bottom)) != null) {
                                                missingId = R.id.space_teamLabel;
                                                if (((Space) ViewBindings.findChildViewById(view, R.id.space_teamLabel)) != null) {
                                                    missingId = R.id.tv_teamLabel;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_teamLabel)) != null) {
                                                        missingId = R.id.view_background;
                                                        View viewBackground = ViewBindings.findChildViewById(view, R.id.view_background);
                                                        if (viewBackground != null) {
                                                            // Passes exactly the ten views the constructor
                                                            // takes, in its parameter order: for example,
                                                            // group_team ends up in groupTeam and
                                                            // view_background in viewBackground.
                                                            return new ItemChallengeBinding(constraintLayout, challengeDays, challengeLogo, challengeMaxValue, challengeProgressBar, challengeTitle, challengeYourValue, disciplineLogo, group, viewBackground);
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
            }
        }
        // The message names the id held in missingId, which is the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
