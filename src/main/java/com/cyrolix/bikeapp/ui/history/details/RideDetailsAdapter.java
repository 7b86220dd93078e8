/*
 * Builds the two pages of a ride-details pager, a stats page and a social page, once in the
 * constructor, then hands those same two page views to the pager whenever it asks for them. The
 * constructor inflates each layout and looks up every required child by ID in a fixed order. It
 * wraps the found views in a binding and a view holder, and any missing child aborts construction
 * with a NullPointerException that names that ID. instantiateItem and destroyItem attach and
 * detach the prebuilt roots by position, and isViewFromObject matches each holder, which serves as
 * a page key, back to its root. Positions 0 and 1 are the only ones handled.
 */
package com.cyrolix.bikeapp.ui.history.details;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.FlavorApi;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;
import com.cyrolix.bikeapp.databinding.ItemTrackStatsDetailsBinding;
import com.cyrolix.bikeapp.databinding.PlaceAddMenuBinding;
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;
import com.cyrolix.bikeapp.views.LoadingErrorView;

/**
 * Pages are not created lazily. Both holders exist as soon as the adapter does, so every
 * instantiateItem call for a position reuses the one view built for it, and any state set on those
 * views stays in place across the pager adding and removing them.
 */
public final class RideDetailsAdapter extends PagerAdapter {
    /**
     * The application context of the activity passed to the constructor; getPageTitle resolves its
     * tab title strings against it.
     */
    public final Context context;
    /**
     * Holder for position 0. Its binding's rootView is the page view added to and removed from the
     * pager, and the holder object itself is the key instantiateItem returns for that page.
     */
    public final RideDetailsAdapter$StatsViewHolder statsViewHolder;
    /**
     * Holder for position 1. The view it exposes through binding.actionButton is that page's view,
     * and the holder object is the key for that page.
     */
    public final RideDetailsAdapter$SocialViewHolder socialViewHolder;

    /**
     * Inflation goes through the activity's LayoutInflater, so the activity's theme applies to the
     * inflated views, while only the application context is kept. Both holder fields are final and
     * are assigned only on the path where every lookup succeeds. Every failure throws out of the
     * constructor, so no adapter with a null holder can be created.
     */
    public RideDetailsAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity.getApplicationContext();
        // A null parent with attachToRoot false returns the layout's own root, unattached and
        // without LayoutParams from a parent; the pager receives it later in instantiateItem. The
        // root is cast to FrameLayout when the binding is built, so the layout must keep a
        // FrameLayout root or that cast fails.
        final View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.item_track_stats_details, null, false);
        // missingViewId always holds the ID about to be looked up, so a null result throws with exactly that
        // view's name. Each assignment must stay before its lookup, or the message names the wrong
        // view.
        int missingViewId = R.id.avg_pollution;
        // Each lookup goes through ViewBindings.findChildViewById, which searches the children of
        // the given root. A null result skips every later lookup in the chain, so only the first
        // missing view is ever reported. A view that exists under the ID but has another class
        // fails the cast with ClassCastException instead of producing the missing-view message.
        PlanMetricView planMetricView = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.avg_pollution);
        if (planMetricView != null) {
            missingViewId = R.id.avg_speed;
            PlanMetricView planMetricView2 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.avg_speed);
            if (planMetricView2 != null) {
                missingViewId = R.id.badges_container;
                // Several IDs in this chain are cast to LinearLayout. Each cast fixes the widget
                // class the layout must declare for that ID, so changing an element's class in the
                // layout means changing the matching cast here and the type the binding
                // constructor receives.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.badges_container);
                if (linearLayout != null) {
                    missingViewId = R.id.badges_income;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.badges_income);
                    if (linearLayout2 != null) {
                        missingViewId = R.id.bike_type_layout;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bike_type_layout);
                        if (linearLayout3 != null) {
                            missingViewId = R.id.bike_type_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bike_type_text);
                            if (textView != null) {
                                missingViewId = R.id.button_saferRoute;
                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.button_saferRoute);
                                if (materialButton != null) {
                                    missingViewId = R.id.button_similarRides;
                                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.button_similarRides);
                                    if (materialButton2 != null) {
                                        missingViewId = R.id.chart;
                                        // Worked case: if the layout has no R.id.chart, the eight
                                        // lookups before it succeed, missingViewId is set to
                                        // R.id.chart, and this call returns null. Every remaining
                                        // branch is skipped, and the constructor throws with a
                                        // message ending in id/chart. Later IDs such as distance
                                        // are never checked.
                                        LineChart lineChart = (LineChart) ViewBindings.findChildViewById(inflate, R.id.chart);
                                        if (lineChart != null) {
                                            missingViewId = R.id.content;
                                            // R.id.content is also looked up in the social layout,
                                            // cast to ConstraintLayout there. Each search is
                                            // confined to its own inflated root, so the same ID
                                            // resolves to a different view in each layout without
                                            // conflict, but each cast must match its own layout.
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content);
                                            if (linearLayout4 != null) {
                                                missingViewId = R.id.distance;
                                                PlanMetricView planMetricView3 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.distance);
                                                if (planMetricView3 != null) {
                                                    missingViewId = R.id.elevation_gain;
                                                    PlanMetricView planMetricView4 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.elevation_gain);
                                                    if (planMetricView4 != null) {
                                                        missingViewId = R.id.energy;
                                                        PlanMetricView planMetricView5 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.energy);
                                                        if (planMetricView5 != null) {
                                                            missingViewId = R.id.fun_fact_layout;
                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.fun_fact_layout);
                                                            if (linearLayout5 != null) {
                                                                missingViewId = R.id.fun_fact_text;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fun_fact_text);
                                                                if (textView2 != null) {
                                                                    missingViewId = R.id.game_points_separator;
                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.game_points_separator);
                                                                    if (linearLayout6 != null) {
                                                                        missingViewId = R.id.guideline_logos;
                                                                        // The Guideline is required like any drawn view, so
                                                                        // the layout must contain a Guideline element with
                                                                        // this ID or construction fails here.
                                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_logos);
                                                                        if (guideline != null) {
                                                                            missingViewId = R.id.iv_pollutionLogoFirst;
                                                                            // The three pollution logo images are each required
                                                                            // separately and go to the binding in this order:
                                                                            // first, second, third.
                                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pollutionLogoFirst);
                                                                            if (imageView != null) {
                                                                                missingViewId = R.id.iv_pollutionLogoSecond;
                                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pollutionLogoSecond);
                                                                                if (imageView2 != null) {
                                                                                    missingViewId = R.id.iv_pollutionLogoThird;
                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pollutionLogoThird);
                                                                                    if (imageView3 != null) {
                                                                                        missingViewId = R.id.map_matching_status;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.map_matching_status);
                                                                                        if (textView3 != null) {
                                                                                            missingViewId = R.id.max_speed;
                                                                                            // PlanMetricView is a custom view class. The cast
                                                                                            // requires the layout to declare that exact class,
                                                                                            // or a subclass of it, for max_speed, and the same
                                                                                            // holds for the other PlanMetricView IDs in this
                                                                                            // chain.
                                                                                            PlanMetricView planMetricView6 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.max_speed);
                                                                                            if (planMetricView6 != null) {
                                                                                                missingViewId = R.id.pollution_caption;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.pollution_caption);
                                                                                                if (textView4 != null) {
                                                                                                    missingViewId = R.id.pollution_chart;
                                                                                                    // pollution_chart, stress_chart and surface_chart
                                                                                                    // must all be HorizontalBarChart instances. A
                                                                                                    // LineChart or another chart type under one of these
                                                                                                    // IDs fails the cast instead of reporting a missing
                                                                                                    // view.
                                                                                                    HorizontalBarChart horizontalBarChart = (HorizontalBarChart) ViewBindings.findChildViewById(inflate, R.id.pollution_chart);
                                                                                                    if (horizontalBarChart != null) {
                                                                                                        missingViewId = R.id.pollution_layout;
                                                                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.pollution_layout);
                                                                                                        if (linearLayout7 != null) {
                                                                                                            missingViewId = R.id.recycler_photos;
                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_photos);
                                                                                                            if (recyclerView != null) {
                                                                                                                missingViewId = R.id.safer_route_label;
                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.safer_route_label);
                                                                                                                if (textView5 != null) {
                                                                                                                    missingViewId = R.id.safety_layout;
                                                                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.safety_layout);
                                                                                                                    if (linearLayout8 != null) {
                                                                                                                        missingViewId = R.id.saved_emissions;
                                                                                                                        PlanMetricView planMetricView7 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.saved_emissions);
                                                                                                                        if (planMetricView7 != null) {
                                                                                                                            missingViewId = R.id.separator_photos;
                                                                                                                            // separator_photos is taken as a plain View with no
                                                                                                                            // cast, so any widget class under this ID passes,
                                                                                                                            // and only its absence fails.
                                                                                                                            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.separator_photos);
                                                                                                                            if (findChildViewById != null) {
                                                                                                                                missingViewId = R.id.short_ride_warning_text;
                                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.short_ride_warning_text);
                                                                                                                                if (textView6 != null) {
                                                                                                                                    missingViewId = R.id.similar_rides;
                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.similar_rides);
                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                        missingViewId = R.id.sponsor_logos;
                                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.sponsor_logos);
                                                                                                                                        if (constraintLayout != null) {
                                                                                                                                            missingViewId = R.id.stress_chart;
                                                                                                                                            HorizontalBarChart horizontalBarChart2 = (HorizontalBarChart) ViewBindings.findChildViewById(inflate, R.id.stress_chart);
                                                                                                                                            if (horizontalBarChart2 != null) {
                                                                                                                                                missingViewId = R.id.stress_layout;
                                                                                                                                                LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stress_layout);
                                                                                                                                                if (linearLayout10 != null) {
                                                                                                                                                    missingViewId = R.id.surface_chart;
                                                                                                                                                    HorizontalBarChart horizontalBarChart3 = (HorizontalBarChart) ViewBindings.findChildViewById(inflate, R.id.surface_chart);
                                                                                                                                                    if (horizontalBarChart3 != null) {
                                                                                                                                                        missingViewId = R.id.surface_layout;
                                                                                                                                                        LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.surface_layout);
                                                                                                                                                        if (linearLayout11 != null) {
                                                                                                                                                            missingViewId = R.id.switch_map_matched_stats;
                                                                                                                                                            // The cast requires a SwitchMaterial, or a subclass
                                                                                                                                                            // of it. Another switch class under this ID throws
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.switch_map_matched_stats);
                                                                                                                                                            if (switchMaterial != null) {
                                                                                                                                                                missingViewId = R.id.third_row_third_place_space;
                                                                                                                                                                Space space = (Space) ViewBindings.findChildViewById(inflate, R.id.third_row_third_place_space);
                                                                                                                                                                if (space != null) {
                                                                                                                                                                    missingViewId = R.id.time;
                                                                                                                                                                    PlanMetricView planMetricView8 = (PlanMetricView) ViewBindings.findChildViewById(inflate, R.id.time);
                                                                                                                                                                    if (planMetricView8 != null) {
                                                                                                                                                                        missingViewId = R.id.tv_bikeTypeTitle;
                                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_bikeTypeTitle);
                                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                                            missingViewId = R.id.tv_noSimilarRides;
                                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_noSimilarRides);
                                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                                missingViewId = R.id.tv_safetyScore;
                                                                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_safetyScore);
                                                                                                                                                                                if (textView9 != null) {
                                                                                                                                                                                    missingViewId = R.id.tv_safetyTitle;
                                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_safetyTitle);
                                                                                                                                                                                    if (textView10 != null) {
                                                                                                                                                                                        missingViewId = R.id.tv_similarRidesTitle;
                                                                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_similarRidesTitle);
                                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                                            missingViewId = R.id.view_safetySeparator;
                                                                                                                                                                                            LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.view_safetySeparator);
                                                                                                                                                                                            if (linearLayout12 != null) {
                                                                                                                                                                                                // Every stats lookup has succeeded at this point.
                                                                                                                                                                                                // The binding receives the root cast to FrameLayout,
                                                                                                                                                                                                // then the found views in the order its constructor
                                                                                                                                                                                                // declares. Many arguments share a type
                                                                                                                                                                                                // (PlanMetricView, LinearLayout, TextView,
                                                                                                                                                                                                // HorizontalBarChart), so a swapped argument would
                                                                                                                                                                                                // still compile but bind the wrong view, and it must
                                                                                                                                                                                                // be checked against that declaration.
                                                                                                                                                                                                this.statsViewHolder = new RideDetailsAdapter$StatsViewHolder(new ItemTrackStatsDetailsBinding((FrameLayout) inflate, planMetricView, planMetricView2, linearLayout, linearLayout2, textView, materialButton, materialButton2, lineChart, linearLayout4, planMetricView3, planMetricView4, planMetricView5, linearLayout5, textView2, linearLayout6, imageView, imageView2, imageView3, textView3, planMetricView6, horizontalBarChart, linearLayout7, recyclerView, textView5, linearLayout8, planMetricView7, findChildViewById, textView6, horizontalBarChart2, linearLayout10, horizontalBarChart3, linearLayout11, switchMaterial, space, planMetricView8, textView7, textView8, textView9, textView11));
                                                                                                                                                                                                // The social layout is inflated only after the stats
                                                                                                                                                                                                // binding is built. A missing stats view is
                                                                                                                                                                                                // therefore reported before this layout is ever
                                                                                                                                                                                                // inflated.
                                                                                                                                                                                                View inflate2 = LayoutInflater.from(fragmentActivity).inflate(R.layout.item_track_social_details, null, false);
                                                                                                                                                                                                // missingSocialViewId tracks the current lookup in the social layout,
                                                                                                                                                                                                // the same way missingViewId does for the stats layout.
                                                                                                                                                                                                int missingSocialViewId = R.id.about_container;
                                                                                                                                                                                                // The social chain works like the stats chain. A
                                                                                                                                                                                                // failed lookup here leaves missingSocialViewId on
                                                                                                                                                                                                // that ID, and the throw after the chain resolves
                                                                                                                                                                                                // its name through inflate2's resources.
                                                                                                                                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate2, R.id.about_container);
                                                                                                                                                                                                if (constraintLayout2 != null) {
                                                                                                                                                                                                    missingSocialViewId = R.id.badges_income_separator;
                                                                                                                                                                                                    // badges_income_separator, new_comment_layout and
                                                                                                                                                                                                    // upvote_box are taken as plain Views, so only their
                                                                                                                                                                                                    // presence is checked in this chain. The last two
                                                                                                                                                                                                    // are then passed to their own binding classes' bind
                                                                                                                                                                                                    // methods.
                                                                                                                                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(inflate2, R.id.badges_income_separator);
                                                                                                                                                                                                    if (findChildViewById2 != null) {
                                                                                                                                                                                                        missingSocialViewId = R.id.comments_view;
                                                                                                                                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.comments_view);
                                                                                                                                                                                                        if (recyclerView2 != null) {
                                                                                                                                                                                                            missingSocialViewId = R.id.content;
                                                                                                                                                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate2, R.id.content);
                                                                                                                                                                                                            if (constraintLayout3 != null) {
                                                                                                                                                                                                                missingSocialViewId = R.id.loading_view;
                                                                                                                                                                                                                LoadingErrorView loadingErrorView = (LoadingErrorView) ViewBindings.findChildViewById(inflate2, R.id.loading_view);
                                                                                                                                                                                                                if (loadingErrorView != null) {
                                                                                                                                                                                                                    missingSocialViewId = R.id.new_comment_layout;
                                                                                                                                                                                                                    View findChildViewById3 = ViewBindings.findChildViewById(inflate2, R.id.new_comment_layout);
                                                                                                                                                                                                                    if (findChildViewById3 != null) {
                                                                                                                                                                                                                        // ItemImageBinding.bind$2 wraps the
                                                                                                                                                                                                                        // new_comment_layout view as soon as it is found. It
                                                                                                                                                                                                                        // runs before ride_description and upvote_box are
                                                                                                                                                                                                                        // checked, so it still runs if a later social lookup
                                                                                                                                                                                                                        // fails.
                                                                                                                                                                                                                        ItemImageBinding bind = ItemImageBinding.bind$2(findChildViewById3);
                                                                                                                                                                                                                        missingSocialViewId = R.id.ride_description;
                                                                                                                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.ride_description);
                                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                                            missingSocialViewId = R.id.upvote_box;
                                                                                                                                                                                                                            View findChildViewById4 = ViewBindings.findChildViewById(inflate2, R.id.upvote_box);
                                                                                                                                                                                                                            if (findChildViewById4 != null) {
                                                                                                                                                                                                                                // inflate2 is cast to FrameLayout for the binding,
                                                                                                                                                                                                                                // so the social layout must also keep a FrameLayout
                                                                                                                                                                                                                                // root. PublicTrackUpvotesBinding.bind wraps the
                                                                                                                                                                                                                                // found upvote_box view before it is passed in.
                                                                                                                                                                                                                                this.socialViewHolder = new RideDetailsAdapter$SocialViewHolder(new PlaceAddMenuBinding((FrameLayout) inflate2, findChildViewById2, recyclerView2, constraintLayout3, loadingErrorView, bind, textView12, PublicTrackUpvotesBinding.bind(findChildViewById4)));
                                                                                                                                                                                                                                // This is the constructor's only normal exit. Every
                                                                                                                                                                                                                                // other path ends at one of the two throws.
                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                                // Reached when a social page view is missing.
                                                                                                                                                                                                // inflate2's resources turn missingSocialViewId into the full
                                                                                                                                                                                                // package:type/entry resource name for the message.
                                                                                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingSocialViewId)));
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a stats page view is missing; missingViewId still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
    }

    /**
     * Positions 0 and 1 map to string resources. Any other position returns an empty string
     * instead of throwing, unlike instantiateItem and destroyItem, so getPageTitle(2) returns "".
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int i) {
        Context context = this.context;
        if (i == 0) {
            // The getClass results are discarded. The calls only dereference Companion and
            // featureFlags, so a null there throws NullPointerException before the title is read,
            // and no flag value changes which string is returned.
            FlavorApi.Companion.getClass();
            FlavorApi.featureFlags.getClass();
            return context.getString(R.string.track_tab_stats);
        }
        if (i == 1) {
            return context.getString(R.string.track_tab_social);
        }
        return "";
    }

    /**
     * Adds the prebuilt page root to the pager and returns the holder as the page key. Because the
     * same View instance is reused, destroyItem must have removed it before the pager instantiates
     * that position again, since addView on a view that still has a parent throws
     * IllegalStateException.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        if (i == 0) {
            RideDetailsAdapter$StatsViewHolder rideDetailsAdapter$StatsViewHolder = this.statsViewHolder;
            viewPager.addView(rideDetailsAdapter$StatsViewHolder.binding.rootView);
            return rideDetailsAdapter$StatsViewHolder;
        }
        if (i == 1) {
            RideDetailsAdapter$SocialViewHolder rideDetailsAdapter$SocialViewHolder = this.socialViewHolder;
            // The view held in binding.actionButton is cast to FrameLayout before it is added, so
            // it must be a FrameLayout at runtime.
            viewPager.addView((FrameLayout) rideDetailsAdapter$SocialViewHolder.binding.actionButton);
            return rideDetailsAdapter$SocialViewHolder;
        }
        // For example, position 2 throws with the message "Unknown tab position 2". With getCount
        // returning 2, the pager asks only for positions 0 and 1.
        throw new IllegalArgumentException("Unknown tab position " + i);
    }

    /**
     * Chooses the view by position alone and ignores the key object. It removes exactly the view
     * instantiateItem added for that position and leaves the holder and its views intact for the
     * next instantiateItem call.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        if (i == 0) {
            viewPager.removeView(this.statsViewHolder.binding.rootView);
        } else {
            if (i == 1) {
                viewPager.removeView((FrameLayout) this.socialViewHolder.binding.actionButton);
                return;
            }
            // Any position other than 0 or 1 throws here, matching instantiateItem.
            throw new IllegalArgumentException("Unknown tab position " + i);
        }
    }

    /** The two pages: stats and social (declared nowhere; PagerAdapter's own count). */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Raising this count without adding branches to instantiateItem, destroyItem and
        // getPageTitle makes the pager request position 2, which throws in instantiateItem.
        return 2;
    }

    /** A page's key is its holder (instantiateItem's result): the view is that holder's root. */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // Both checks compare by identity. For example, obj set to statsViewHolder with the social
        // page view returns false, and an object that is neither holder always returns false.
        if (obj == this.statsViewHolder) {
            return view == this.statsViewHolder.binding.rootView;
        }
        return obj == this.socialViewHolder && view == this.socialViewHolder.binding.actionButton;
    }
}
