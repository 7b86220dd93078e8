/*
 * Shows a list of planned rides as RecyclerView rows. onCreateViewHolder inflates the row layout,
 * looks up every required child view, and wraps them in a binding held by a view holder. The
 * holder also carries the adapter's click listener and formatters. onBindViewHolder then fills
 * that binding from the ride at the given position and routes row clicks back to the listener with
 * that ride. The rides come from the plannedRides field, which starts empty.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.data.model.PlannedRide;
import com.cyrolix.bikeapp.databinding.ItemPlannedRideBinding;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DistanceRounding;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class PlannedRideAdapter extends RecyclerView.Adapter {
    public final DistanceFormatter distanceFormatter;
    public final DurationFormatter durationFormatter;
    public final ItemClickListener onClickListener;
    /**
     * Raw List whose elements are cast to PlannedRide when bound. Until it is reassigned, it stays
     * empty and getItemCount returns 0.
     */
    public List plannedRides;

    public PlannedRideAdapter(ItemClickListener listener, DistanceFormatter distanceFormatter, DurationFormatter durationFormatter) {
        this.onClickListener = listener;
        this.distanceFormatter = distanceFormatter;
        this.durationFormatter = durationFormatter;
        this.plannedRides = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.plannedRides.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PlannedRideViewHolder.
        PlannedRideViewHolder viewHolder = (PlannedRideViewHolder) holder;
        // The formatters and listener used below are read from the holder, which got them from
        // this adapter when it was created.
        PlannedRide plannedRide = (PlannedRide) this.plannedRides.get(position);
        Intrinsics.checkNotNullParameter(plannedRide, "plannedRide");
        ItemPlannedRideBinding binding = viewHolder.binding;
        Context context = binding.getRoot().getContext();
        binding.tvPlanTitle.setText(plannedRide.getName());
        TextView textView = binding.tvSuitability;
        Double userSettingsMatch = plannedRide.getUserSettingsMatch();
        // A missing match shows the placeholder string. Otherwise Double.toString is shown as is,
        // so 0.85 shows "0.85" and 85.0 shows "85.0".
        String string = userSettingsMatch == null ? context.getString(R.string.no_value_placeholder) : userSettingsMatch.toString();
        textView.setText(string);
        // Value and unit go to separate TextViews so each can be laid out on its own.
        ValueAndUnit distance = viewHolder.distanceFormatter.distance(plannedRide.getDistanceMeters(), DistanceRounding.PRETTY);
        binding.tvDistance.setText(distance.getValue());
        binding.tvDistanceUnit.setText(distance.getUnit());
        TextView textView3 = binding.tvDuration;
        // Style 0 is Typeface.NORMAL, which resets the duration view to a plain style each time a
        // recycled row is bound.
        textView3.setTypeface(Typeface.create(textView3.getTypeface(), 0), 0);
        Resources resources = binding.getRoot().getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.saved_plan_value_size);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.saved_plan_unit_size);
        // The value and unit sizes come from dimension resources in pixels, matching the Px
        // variant of the formatter call.
        textView3.setText(viewHolder.durationFormatter.formatDurationTextPx(plannedRide.getDurationSeconds(), dimensionPixelSize, dimensionPixelSize2));
        // Multiplier 1.0 with no extra spacing, plus no font padding, keeps the mixed-size
        // duration text from adding vertical space.
        textView3.setLineSpacing(0.0f, 1.0f);
        textView3.setIncludeFontPadding(false);
        // The lambda captures this bind's ride, so rebinding a recycled row replaces the listener
        // and a click always reports the ride currently shown.
        binding.getRoot().setOnClickListener(v -> viewHolder.onClickListener.onItemClick(v, plannedRide));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_planned_ride, viewGroup, false);
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) inflate;
        // viewId always holds the id being looked up so the exception below can name the first view
        // missing from the layout.
        int viewId = R.id.line_second;
        // Each required view is looked up in turn, and the chain stops at the first one that is
        // absent.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, viewId);
        if (guideline != null) {
            viewId = R.id.line_third;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, viewId);
            if (guideline2 != null) {
                viewId = R.id.tv_distance;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (textView != null) {
                    viewId = R.id.tv_distance_label;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                    if (textView2 != null) {
                        viewId = R.id.tv_distance_unit;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                        if (textView3 != null) {
                            viewId = R.id.tv_duration;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                            if (textView4 != null) {
                                viewId = R.id.tv_duration_label;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                if (textView5 != null) {
                                    viewId = R.id.tv_planTitle;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                    if (textView6 != null) {
                                        viewId = R.id.tv_suitability;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                        if (textView7 != null) {
                                            viewId = R.id.tv_suitability_label;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                            if (textView8 != null) {
                                                viewId = R.id.tv_suitability_unit;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                                if (textView9 != null) {
                                                    // Reached only when all eleven child views were
                                                    // found. The binding keeps the root and every child
                                                    // for use in onBindViewHolder.
                                                    ItemPlannedRideBinding binding = new ItemPlannedRideBinding(layout, guideline, guideline2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                    ItemClickListener itemClickListener = this.onClickListener;
                                                    DistanceFormatter distanceFormatter = this.distanceFormatter;
                                                    DurationFormatter durationFormatter = this.durationFormatter;
                                                    return new PlannedRideViewHolder(binding, itemClickListener, distanceFormatter, durationFormatter);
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
        // Reached only if some lookup returned null. The message names that view's resource, taken
        // from the last value assigned to viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Keeps the row binding together with the shared listener and formatters, so binding needs
     * nothing from the adapter except the ride list.
     */
    public static final class PlannedRideViewHolder extends RecyclerView.ViewHolder {
        public static final int $r8$clinit = 0;
        public final ItemPlannedRideBinding binding;
        public final DistanceFormatter distanceFormatter;
        public final DurationFormatter durationFormatter;
        public final ItemClickListener onClickListener;

        /**
         * Rejects a null listener or null formatters at construction, so onBindViewHolder can use
         * them without checks.
         */
        public PlannedRideViewHolder(ItemPlannedRideBinding slideLoginBinding, ItemClickListener itemClickListener, DistanceFormatter distanceFormatter, DurationFormatter durationFormatter) {
            super(slideLoginBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemClickListener, "onClickListener");
            Intrinsics.checkNotNullParameter(distanceFormatter, "distanceFormatter");
            Intrinsics.checkNotNullParameter(durationFormatter, "durationFormatter");
            this.binding = slideLoginBinding;
            this.onClickListener = itemClickListener;
            this.distanceFormatter = distanceFormatter;
            this.durationFormatter = durationFormatter;
        }
    }
}
