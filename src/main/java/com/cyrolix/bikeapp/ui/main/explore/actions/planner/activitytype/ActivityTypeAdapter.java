/*
 * Lists activity types as rows built from item_activity_selector, where each item is a Pair of an
 * ActivityType and a Boolean selected flag. Binding fills a row's name text and icon from the
 * type's resources and shows or hides the selected background by the flag. It also attaches a tap
 * listener that captures the shared ItemClickListener, the type and the holder. The list starts
 * empty, so nothing is shown until activityTypes is given pairs.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.size.ViewSizeResolver$_CC;
import coil.util._Bitmaps;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.data.model.ActivityType;
import com.cyrolix.bikeapp.databinding.Row2IconBinding;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.EmptyList;

import okhttp3.internal.Util$$ExternalSyntheticLambda0;

public final class ActivityTypeAdapter extends RecyclerView.Adapter {
    /**
     * Holds Pair<ActivityType, Boolean> items; assigning a new list does not by itself tell
     * RecyclerView to redraw.
     */
    public List activityTypes;
    public final ItemClickListener onClickListener;

    public ActivityTypeAdapter(Util$$ExternalSyntheticLambda0 onClickListener) {
        this.onClickListener = onClickListener;
        this.activityTypes = EmptyList.INSTANCE;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.activityTypes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActivityTypeAdapter$ViewHolder activityViewHolder = (ActivityTypeAdapter$ViewHolder) viewHolder;
        // Pair.first is the type and Pair.second says whether the row is selected; a second value
        // that is not a Boolean fails the cast.
        Pair pair = (Pair) this.activityTypes.get(position);
        ItemClickListener onClickListener = this.onClickListener;
        TuplesKt.checkNotNullParameter(onClickListener, "onClickListener");
        TuplesKt.checkNotNullParameter(pair, "item");
        ActivityType activityType = (ActivityType) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        Row2IconBinding row2IconBinding = activityViewHolder.binding;
        TextView textView = (TextView) row2IconBinding.twoLinePrimaryText;
        TuplesKt.checkNotNullExpressionValue(textView, "tvName");
        textView.setText(activityType.getNameRes());
        ((AppCompatImageView) row2IconBinding.buttonLayout).setImageResource(activityType.getIconRes());
        View view = row2IconBinding.twoLineSecondaryText;
        TuplesKt.checkNotNullExpressionValue(view, "viewSelectedBackground");
        // 0 and 8 are View.VISIBLE and View.GONE, so the highlight view takes no layout space in
        // an unselected row.
        view.setVisibility(booleanValue ? 0 : 8);
        // A new listener is built on each bind and captures this row's type and holder, so a
        // recycled holder never reports the type of the item it showed before.
        AuthMethodPickerActivity$$ExternalSyntheticLambda0 authMethodPickerActivity$$ExternalSyntheticLambda0 = new AuthMethodPickerActivity$$ExternalSyntheticLambda0(onClickListener, activityType, activityViewHolder, 4);
        row2IconBinding.icon.setOnClickListener(authMethodPickerActivity$$ExternalSyntheticLambda0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        View view = ViewSizeResolver$_CC.m(parent, R.layout.item_activity_selector, parent, false);
        // missingId always holds the ID being looked up, so the exception names the first child
        // not found; for example, if iv_icon exists but tv_name does not, the message names
        // tv_name and the later lookups never run.
        int missingId = R.id.iv_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(view, R.id.iv_icon);
        if (appCompatImageView != null) {
            missingId = R.id.tv_name;
            TextView textView = (TextView) _Bitmaps.findChildViewById(view, R.id.tv_name);
            if (textView != null) {
                missingId = R.id.view_foreground;
                View foregroundView = _Bitmaps.findChildViewById(view, R.id.view_foreground);
                if (foregroundView != null) {
                    missingId = R.id.view_selectedBackground;
                    View selectedBackgroundView = _Bitmaps.findChildViewById(view, R.id.view_selectedBackground);
                    if (selectedBackgroundView != null) {
                        return new ActivityTypeAdapter$ViewHolder(new Row2IconBinding((ConstraintLayout) view, appCompatImageView, textView, foregroundView, selectedBackgroundView, 3));
                    }
                }
            }
        }
        // Reached when any of the four children is missing; getResourceName turns the ID into its
        // package-qualified name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
