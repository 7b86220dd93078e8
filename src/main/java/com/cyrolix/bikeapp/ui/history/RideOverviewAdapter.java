/*
 * Feeds a RecyclerView exactly two rows for one ride: row 0 shows the ride's stats and badges from
 * record, and row 1 shows like and comment avatars from trackReactions and trackComments.
 * onCreateViewHolder inflates each row's layout and checks that every required child view is
 * present. onBindViewHolder reads the public mutable fields at bind time, so a change to record,
 * viewType, connected or either Resource shows only after a rebind. Clicks in both rows call back
 * into the RideDetailFragment given at construction, either to open details or to share.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.GamePoint;
import com.cyrolix.bikeapp.api.backend.tracks.ReactionType;
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentModel;
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionModel;
import com.cyrolix.bikeapp.core.data.enums.TrackLabel;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.core.data.repository.common.Loading;
import com.cyrolix.bikeapp.core.data.repository.common.Resource;
import com.cyrolix.bikeapp.core.data.repository.common.Success;
import com.cyrolix.bikeapp.core.utils.ViewUtils;
import com.cyrolix.bikeapp.databinding.DialogVehicleEditBinding;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.pojos.FullRecord;
import com.cyrolix.bikeapp.pojos.MapMatchedRecord;
import com.cyrolix.bikeapp.ui.history.details.ViewType;
import com.cyrolix.bikeapp.views.CheckableImageButton;
import com.cyrolix.bikeapp.views.LoadingErrorView;
import com.cyrolix.bikeapp.ui.utils.BadgeUtils;
import com.cyrolix.bikeapp.views.StackedItemsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DistanceRounding;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class RideOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final RideOverviewAdapter$Companion Companion = new RideOverviewAdapter$Companion();
    public final DistanceFormatter distanceFormatter;
    public final DurationFormatter durationFormatter;
    /**
     * Receives every action from both rows: opening details and sharing both go through this
     * fragment.
     */
    public final RideDetailFragment detailsListener;
    /**
     * Read only when a ride has no game points and is neither short nor of another label; false
     * then shows the no-connection error in the badge area instead of the processing or loading
     * error.
     */
    public boolean connected;
    /**
     * Ride shown in row 0; while it is null, binding row 0 changes no view, so the row keeps
     * whatever it showed before.
     */
    public FullRecord record;
    /**
     * Picks the distance source by ordinal: ordinals 0 and 1 use the raw recorded distance, and
     * later ordinals prefer the map-matched distance. It is also passed to the average speed
     * calculation.
     */
    public ViewType viewType;
    /**
     * Drives row 1's content, loading and error states; any Resource other than Success, Loading
     * or Error makes binding row 1 throw.
     */
    public Resource trackComments;
    /**
     * Only a Success value updates the like count and avatars; other states leave whatever was
     * bound before.
     */
    public Resource trackReactions;

    public RideOverviewAdapter(DistanceFormatter distanceFormatter, DurationFormatter durationFormatter, RideDetailFragment detailsListener) {
        this.distanceFormatter = distanceFormatter;
        this.durationFormatter = durationFormatter;
        this.detailsListener = detailsListener;
        connected = true;
        viewType = ViewType.DEFAULT;
        // Both resources start as Loading with no data, so the first bind of row 1 shows the
        // loading view rather than an error.
        trackComments = new Loading(null);
        trackReactions = new Loading(null);
    }

    /**
     * Fixed at two rows whatever the data; row 0 is still bound when record is null and simply
     * stays unfilled.
     */
    public final int getItemCount() {
        return 2;
    }

    /**
     * Position 0 maps to type 0 (stats) and every other position to type 1 (social).
     * onCreateViewHolder rejects any other type, and onBindViewHolder casts holders by position,
     * so these three methods must change together.
     */
    public final int getItemViewType(int position) {
        return position != 0 ? 1 : 0;
    }

    /**
     * Binds by position rather than by view type and casts the holder to the class
     * onCreateViewHolder builds for that position's type; a mismatch throws ClassCastException.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            RideOverviewAdapter$StatsViewHolder statsViewHolder = (RideOverviewAdapter$StatsViewHolder) holder;
            FullRecord statsItem = record;
            ViewType viewType = this.viewType;
            RideOverviewAdapter adapter = statsViewHolder.adapter;
            DistanceFormatter distanceFormatter = adapter.distanceFormatter;
            DialogVehicleEditBinding dialogVehicleEditBinding = statsViewHolder.binding;
            if (statsItem != null) {
                double d = statsItem.getDistance();
                String dateString = ViewUtils.toDateString(statsItem.getStartTimestamp());
                TextView textView = dialogVehicleEditBinding.save;
                textView.setText(dateString);
                TextView tvHeader = (TextView) dialogVehicleEditBinding.torqueLayout;
                HorizontalScrollView badgesIncome = (HorizontalScrollView) dialogVehicleEditBinding.batteryInput;
                LoadingErrorView badgesLoadingView = (LoadingErrorView) dialogVehicleEditBinding.brandInput;
                TextView tvDate = (TextView) dialogVehicleEditBinding.electricSwitch;
                Context context = tvDate.getContext();
                String name = statsItem.getName();
                // A missing, blank or default-titled name is replaced. With destination "Station"
                // the title becomes records_ride_to formatted with "Station"; with no usable
                // destination it stays the default row string. Comparing against the default
                // string lets a ride stored under the default title still get a destination title.
                if (name == null || StringsKt.isBlank(name) || context.getString(R.string.records_default_row).equals(name)) {
                    String destination = statsItem.getDestination();
                    if (destination == null || StringsKt.isBlank(destination)) {
                        name = context.getString(R.string.records_default_row);
                    } else {
                        name = context.getString(R.string.records_ride_to, destination);
                    }
                }
                tvDate.setText(name);
                // Branches on the ordinal rather than on the constants, so reordering ViewType
                // changes which distance each view type shows.
                int ordinal = viewType.ordinal();
                DistanceRounding distanceRounding = DistanceRounding.BEST_UNIT;
                TextView textView2 = dialogVehicleEditBinding.delete;
                TextView textView4 = (TextView) dialogVehicleEditBinding.nicknameInput;
                TextView textView5 = (TextView) dialogVehicleEditBinding.engineInput;
                if (ordinal == 0 || ordinal == 1) {
                    ValueAndUnit valueAndUnit = distanceFormatter.distance(d, distanceRounding);
                    textView4.setText(valueAndUnit.getValue());
                    textView5.setText(valueAndUnit.getUnit());
                } else {
                    MapMatchedRecord mapMatchedRecord = statsItem.getMatchedData();
                    // Falls back to the raw distance when there is no matched record or it has no
                    // meter value; the matched value is turned into a whole number of meters by
                    // intValue before formatting.
                    if ((mapMatchedRecord != null ? mapMatchedRecord.getDistanceInMeters() : null) != null) {
                        ValueAndUnit valueAndUnit2 = distanceFormatter.distance(mapMatchedRecord.getDistanceInMeters().intValue(), distanceRounding);
                        textView4.setText(valueAndUnit2.getValue());
                        textView5.setText(valueAndUnit2.getUnit());
                    } else {
                        ValueAndUnit valueAndUnit3 = distanceFormatter.distance(d, distanceRounding);
                        textView4.setText(valueAndUnit3.getValue());
                        textView5.setText(valueAndUnit3.getUnit());
                    }
                }
                ((TextView) dialogVehicleEditBinding.torqueInput).setText(statsItem.isWalk() ? R.string.route_choice_walk_time_label : R.string.route_choice_ride_time_label);
                TextView durationValue = (TextView) dialogVehicleEditBinding.batteryLayout;
                // The ride's duration in seconds comes from RideOverviewStats and is split by the
                // formatter into value and unit parts, which the loop below styles one by one.
                Iterable durationParts = adapter.durationFormatter.formatRideDuration(RideOverviewStats.durationSeconds(statsItem));
                // Values and units each get their own absolute pixel size from these two
                // dimensions.
                int valueSize = durationValue.getContext().getResources().getDimensionPixelSize(R.dimen.preview_small_value_size);
                int unitSize = durationValue.getContext().getResources().getDimensionPixelSize(R.dimen.preview_small_unit_size);
                // Resets the view's typeface style, so bold text comes only from the spans below.
                durationValue.setTypeface(Typeface.create(durationValue.getTypeface(), 0), 0);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // index only decides whether a gap goes before a part; the first part gets none.
                int index = 0;
                // For two parts, value 1 with unit h and value 25 with unit min, the text becomes
                // "1 h 25 min": each part is a bold value at the value size, a half-size space and
                // a unit at the unit size, and a 1.5x space separates parts. An empty iterable
                // leaves the view with empty text.
                for (Object part : durationParts) {
                    ValueAndUnit durationPart = (ValueAndUnit) part;
                    if (index > 0) {
                        // wider gap between consecutive duration parts
                        RelativeSizeSpan gapSpan = new RelativeSizeSpan(1.5F);
                        int gapStart = builder.length();
                        builder.append(" ");
                        builder.setSpan(gapSpan, gapStart, builder.length(), 17);
                    }
                    StyleSpan boldSpan = new StyleSpan(1);
                    int boldStart = builder.length();
                    AbsoluteSizeSpan valueSpan = new AbsoluteSizeSpan(valueSize);
                    int valueStart = builder.length();
                    builder.append(durationPart.getValue());
                    builder.setSpan(valueSpan, valueStart, builder.length(), 17);
                    // Bold covers exactly the value, because boldStart and valueStart are taken at
                    // the same builder length.
                    builder.setSpan(boldSpan, boldStart, builder.length(), 17);
                    RelativeSizeSpan spaceSpan = new RelativeSizeSpan(0.5F);
                    int spaceStart = builder.length();
                    builder.append(" ");
                    builder.setSpan(spaceSpan, spaceStart, builder.length(), 17);
                    AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(unitSize);
                    int unitStart = builder.length();
                    builder.append(durationPart.getUnit());
                    builder.setSpan(unitSpan, unitStart, builder.length(), 17);
                    index++;
                }
                // SpannedString copies the builder's text and spans into an immutable value for
                // the view.
                durationValue.setText(new SpannedString(builder));
                // Average speed comes from RideOverviewStats, given the formatter, the ride and
                // viewType; its value and its unit go into two separate text views.
                ValueAndUnit speed = RideOverviewStats.averageSpeed(distanceFormatter, statsItem, viewType);
                textView2.setText(speed.getValue());
                ((TextView) dialogVehicleEditBinding.bikeTypeRecyclerView).setText(speed.getUnit());
                // Tapping anywhere on row 0 opens the details (action 0), and the image view's
                // listener uses action 2, which shares. setOnClickListener replaces the earlier
                // listener, so rebinding does not stack handlers.
                statsViewHolder.itemView.setOnClickListener(new RideOverviewAdapter$StatsViewHolder$$ExternalSyntheticLambda0(adapter, (byte) 0));
                ((ImageView) dialogVehicleEditBinding.engineLayout).setOnClickListener(new RideOverviewAdapter$StatsViewHolder$$ExternalSyntheticLambda0(adapter, (byte) 2));
                // With no game points the badge area shows a note, an error or a processing state;
                // otherwise it lists one badge view for each point.
                List list = statsItem.getGamePoints();
                if (list == null || list.isEmpty()) {
                    TrackLabel trackLabel = statsItem.getTrackLabel();
                    // Any label other than WALK, BIKE or SHARED_BIKE, null included, counts as
                    // other. Example: a BIKE ride of 800 m is not other but is short, so the
                    // header shows the short-ride note and the loading view is hidden.
                    boolean otherLabel = trackLabel != TrackLabel.WALK && trackLabel != TrackLabel.BIKE && trackLabel != TrackLabel.SHARED_BIKE;
                    boolean shortRide = d < 1000.0d;
                    // The header shows only when there is a note to give; in this branch the badge
                    // scroll row is hidden in every case.
                    tvHeader.setVisibility(!otherLabel && !shortRide ? View.GONE : View.VISIBLE);
                    if (otherLabel || shortRide) {
                        badgesLoadingView.hide();
                    }
                    badgesIncome.setVisibility(View.GONE);
                    // Checks run in priority order: other label, then short ride, then no
                    // connection, then processing, then a generic loading error. Only the last
                    // three put anything in the loading view.
                    if (otherLabel) {
                        tvHeader.setText(statsItem.isWalk() ? R.string.other_track_label_info_generic : R.string.other_track_label_info);
                    } else if (shortRide) {
                        Context context2 = tvHeader.getContext();
                        boolean isWalk = statsItem.isWalk();
                        // The same 1000 m limit used in the check is formatted at trip scale and
                        // put into the note, so the text and the check agree.
                        tvHeader.setText(context2.getString(isWalk ? R.string.short_ride_info_generic : R.string.short_ride_info, distanceFormatter.distance(1000.0, DistanceRounding.TRIP_SCALE).toSimpleString()));
                    } else if (!adapter.connected) {
                        badgesLoadingView.showError(R.drawable.cloud_off_outline_24, R.string.no_connection_short);
                    } else if (statsItem.getProcessing()) {
                        // The processing state has no click handling: the listener, focus and
                        // clickability are cleared, then the error layout is hidden and the
                        // loading layout is shown by hand with the processing text.
                        badgesLoadingView.setOnClickListener(null);
                        badgesLoadingView.setFocusable(false);
                        badgesLoadingView.setClickable(false);
                        badgesLoadingView.getLoadingTextView().setText(R.string.game_points_processing);
                        badgesLoadingView.getErrorLayout().setVisibility(View.GONE);
                        badgesLoadingView.getLoadingLayout().setVisibility(View.VISIBLE);
                    } else {
                        badgesLoadingView.showError(R.drawable.cloud_off_outline_24, R.string.gamepoints_loading_error);
                    }
                } else {
                    LinearLayout badgesContainer = dialogVehicleEditBinding.appbar;
                    badgesLoadingView.hide();
                    badgesIncome.setVisibility(View.VISIBLE);
                    tvHeader.setVisibility(View.GONE);
                    // Clears badges from an earlier bind first; without this each rebind would add
                    // another set after the old one.
                    badgesContainer.removeAllViews();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        GamePoint gamePoint = (GamePoint) it.next();
                        LinearLayout badgesContainer2 = dialogVehicleEditBinding.appbar;
                        // BadgeUtils builds each badge with the container as parent, and this loop
                        // adds it, so badges keep the order of getGamePoints.
                        View view = BadgeUtils.createGamePointsView(badgesContainer2.getContext(), badgesContainer2, gamePoint);
                        badgesContainer2.addView(view);
                    }
                }
            }
        }
        // Reactions only update the like count and avatars, while comments alone decide whether
        // the content group or the loading view is visible, so likes stay hidden until comments
        // succeed.
        if (position == 1) {
            RideOverviewAdapter$SocialViewHolder socialViewHolder = (RideOverviewAdapter$SocialViewHolder) holder;
            ViewFeedBinding binding = socialViewHolder.binding;
            Group content = (Group) binding.fragmentProfileToolbar;
            LoadingErrorView loadingView = (LoadingErrorView) binding.loading;
            Resource resource = this.trackReactions;
            if (resource instanceof Success) {
                Iterable iterable = (Iterable) ((Success) resource).getData();
                ArrayList arrayList = new ArrayList();
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    // Only LIKE reactions count: with 3 LIKE and 2 other reactions the count reads
                    // "3" and three users are submitted.
                    if (((TrackReactionModel) next).getReactionType() == ReactionType.LIKE) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList(arrayList.size());
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    TrackReactionModel trackReactionModel = (TrackReactionModel) it3.next();
                    // Each liker's user is converted with ReadableUser.Companion.toLocalModel for
                    // the stacked avatar adapter.
                    arrayList2.add(ReadableUser.Companion.toLocalModel(trackReactionModel.getUser()));
                }
                ((TextView) binding.list).setText(String.valueOf(arrayList2.size()));
                socialViewHolder.upvotesAdapter.submitList(arrayList2);
            }
            Resource resource2 = this.trackComments;
            if (resource2 instanceof Success) {
                // On success the content group appears and the loading view hides. The count is
                // the number of comments, and one user entry is submitted for each comment.
                content.setVisibility(View.VISIBLE);
                loadingView.hide();
                List list2 = (List) ((Success) resource2).getData();
                Iterable<TrackCommentModel> iterable2 = list2;
                ArrayList arrayList3 = new ArrayList(list2.size());
                Iterator it4 = iterable2.iterator();
                while (it4.hasNext()) {
                    TrackCommentModel trackCommentModel = (TrackCommentModel) it4.next();
                    arrayList3.add(ReadableUser.Companion.toLocalModel(trackCommentModel.getUser()));
                }
                ((TextView) binding.appbar).setText(String.valueOf(list2.size()));
                socialViewHolder.commentsAdapter.submitList(arrayList3);
                // Only a successful comment load sets a click listener on row 1; action 1 opens
                // the ride details.
                socialViewHolder.itemView.setOnClickListener(new RideOverviewAdapter$StatsViewHolder$$ExternalSyntheticLambda0(socialViewHolder.adapter, (byte) 1));
                return;
            }
            // INVISIBLE rather than GONE keeps the grouped views' space in the layout while the
            // loading view shows.
            if (resource2 instanceof Loading) {
                content.setVisibility(View.INVISIBLE);
                loadingView.showLoading();
                return;
            }
            if (resource2 instanceof com.cyrolix.bikeapp.core.data.repository.common.Error) {
                Resource.ErrorCode errorCode = ((com.cyrolix.bikeapp.core.data.repository.common.Error) resource2).getErrorCode();
                // Each error code picks its own icon and message; every code other than
                // AUTH_FAILED and NO_NETWORK shares the general error.
                switch (errorCode) {
                    case AUTH_FAILED:
                        content.setVisibility(View.INVISIBLE);
                        loadingView.showError(R.drawable.account_24, R.string.login_needed);
                        return;
                    case NO_NETWORK:
                        content.setVisibility(View.INVISIBLE);
                        loadingView.showError(R.drawable.cloud_off_outline_64, R.string.plan_no_connetion);
                        return;
                    default:
                        content.setVisibility(View.INVISIBLE);
                        loadingView.showError(R.drawable.emoticon_sad_64, R.string.error_general);
                        return;
                }
            }
            // Reached only for a Resource that is none of Success, Loading or Error.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the holder for a type from getItemViewType; attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View inflate = from.inflate(R.layout.item_track_stats_overview, parent, false);
            // missingViewId tracks the ID being looked up, so the exception below names the first required
            // view that is absent.
            int missingViewId = R.id.badges_container;
            // Each required child is looked up in turn; the first null ends the nested chain and
            // falls through to the exception below.
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.badges_container);
            if (linearLayout != null) {
                missingViewId = R.id.badges_income;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(inflate, R.id.badges_income);
                if (horizontalScrollView != null) {
                    missingViewId = R.id.badges_loading_view;
                    LoadingErrorView loadingErrorView = (LoadingErrorView) ViewBindings.findChildViewById(inflate, R.id.badges_loading_view);
                    if (loadingErrorView != null) {
                        missingViewId = R.id.distance_label;
                        // Some views, such as this label, are only checked for presence and are
                        // not passed to the binding.
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.distance_label)) != null) {
                            missingViewId = R.id.distance_unit;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.distance_unit);
                            if (textView2 != null) {
                                missingViewId = R.id.distance_value;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.distance_value);
                                if (textView3 != null) {
                                    missingViewId = R.id.duration_label;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.duration_label);
                                    if (textView4 != null) {
                                        missingViewId = R.id.duration_value;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.duration_value);
                                        if (textView5 != null) {
                                            missingViewId = R.id.imageView;
                                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView)) != null) {
                                                missingViewId = R.id.iv_dateIcon;
                                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_dateIcon)) != null) {
                                                    missingViewId = R.id.iv_share;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_share);
                                                    if (imageView3 != null) {
                                                        missingViewId = R.id.line_center;
                                                        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.line_center)) != null) {
                                                            // The inflated root must be a ConstraintLayout, or
                                                            // this cast throws; it becomes the binding's root.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                            missingViewId = R.id.short_ride_warning_text;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.short_ride_warning_text);
                                                            if (textView6 != null) {
                                                                missingViewId = R.id.space_bottom;
                                                                if (((Space) ViewBindings.findChildViewById(inflate, R.id.space_bottom)) != null) {
                                                                    missingViewId = R.id.speed_label;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.speed_label)) != null) {
                                                                        missingViewId = R.id.speed_unit;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.speed_unit);
                                                                        if (textView7 != null) {
                                                                            missingViewId = R.id.speed_value;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.speed_value);
                                                                            if (textView8 != null) {
                                                                                missingViewId = R.id.tv_date;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_date);
                                                                                if (textView9 != null) {
                                                                                    missingViewId = R.id.tv_header;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_header);
                                                                                    if (textView10 != null) {
                                                                                        missingViewId = R.id.view_background;
                                                                                        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.view_background);
                                                                                        if (findChildViewById != null) {
                                                                                            // Only views kept in locals above are handed to the
                                                                                            // binding; the ones that were only checked are not.
                                                                                            DialogVehicleEditBinding dialogVehicleEditBinding = new DialogVehicleEditBinding(constraintLayout, linearLayout, horizontalScrollView, loadingErrorView, textView2, textView3, textView4, textView5, imageView3, textView6, textView7, textView8, textView9, textView10, findChildViewById);
                                                                                            return new RideOverviewAdapter$StatsViewHolder(this, dialogVehicleEditBinding);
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
            // getResourceName gives the full name in package:type/entry form, which identifies the
            // missing view in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
        } else if (viewType == 1) {
            View inflate2 = from.inflate(R.layout.item_track_social_overview, parent, false);
            // The same pattern as above: missingViewId names the first missing view in the exception.
            int missingViewId = R.id.comment_avatars;
            StackedItemsView stackedItemsView = (StackedItemsView) ViewBindings.findChildViewById(inflate2, R.id.comment_avatars);
            if (stackedItemsView != null) {
                missingViewId = R.id.comment_count;
                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.comment_count);
                if (textView11 != null) {
                    missingViewId = R.id.comment_icon;
                    // comment_icon, guideline_center, iv_expand, tv_header and upvote_button are
                    // only checked for presence and are not kept in the binding.
                    if (((ImageView) ViewBindings.findChildViewById(inflate2, R.id.comment_icon)) != null) {
                        missingViewId = R.id.content;
                        Group group = (Group) ViewBindings.findChildViewById(inflate2, R.id.content);
                        if (group != null) {
                            missingViewId = R.id.guideline_center;
                            if (((Guideline) ViewBindings.findChildViewById(inflate2, R.id.guideline_center)) != null) {
                                missingViewId = R.id.iv_expand;
                                if (((ImageButton) ViewBindings.findChildViewById(inflate2, R.id.iv_expand)) != null) {
                                    missingViewId = R.id.loading_view;
                                    LoadingErrorView loadingErrorView2 = (LoadingErrorView) ViewBindings.findChildViewById(inflate2, R.id.loading_view);
                                    if (loadingErrorView2 != null) {
                                        missingViewId = R.id.separator;
                                        View findChildViewById2 = ViewBindings.findChildViewById(inflate2, R.id.separator);
                                        if (findChildViewById2 != null) {
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                            missingViewId = R.id.tv_header;
                                            if (((TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_header)) != null) {
                                                missingViewId = R.id.upvote_button;
                                                if (((CheckableImageButton) ViewBindings.findChildViewById(inflate2, R.id.upvote_button)) != null) {
                                                    missingViewId = R.id.upvote_count;
                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.upvote_count);
                                                    if (textView12 != null) {
                                                        missingViewId = R.id.upvotes_view;
                                                        StackedItemsView stackedItemsView2 = (StackedItemsView) ViewBindings.findChildViewById(inflate2, R.id.upvotes_view);
                                                        if (stackedItemsView2 != null) {
                                                            missingViewId = R.id.view_background;
                                                            View findChildViewById3 = ViewBindings.findChildViewById(inflate2, R.id.view_background);
                                                            if (findChildViewById3 != null) {
                                                                // The binding receives nine views, and the holder's
                                                                // constructor then attaches its two avatar adapters
                                                                // to it.
                                                                ViewFeedBinding viewFeedBinding = new ViewFeedBinding(constraintLayout2, stackedItemsView, textView11, group, loadingErrorView2, findChildViewById2, textView12, stackedItemsView2, findChildViewById3);
                                                                return new RideOverviewAdapter$SocialViewHolder(this, viewFeedBinding);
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
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingViewId)));
        } else {
            // getItemViewType only returns 0 or 1, so this is reached only if the two methods stop
            // matching.
            throw new IllegalArgumentException("Unknown page type " + viewType);
        }
    }
}
