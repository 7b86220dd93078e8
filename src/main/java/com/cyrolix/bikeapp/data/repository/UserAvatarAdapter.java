/*
 * Shows a list of avatar entries in a RecyclerView. onCreateViewHolder inflates the
 * item_user_avatar layout, wraps it in an AppbarBinding and hands each holder the adapter's
 * listener. onBindViewHolder then loads the image for the entry's uid and shows or hides the
 * highlight view from isHighlighted. It also sets a click handler on the image when a listener is
 * present. Comparing list items is left to the callback passed to the ListAdapter constructor.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.util._Logs;

import com.skydoves.balloon.Balloon$$ExternalSyntheticLambda2;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.AppbarBinding;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragment$startNav$1;

import kotlin.jvm.functions.Function1;

public final class UserAvatarAdapter extends ListAdapter {
    public final Function1 itemListener;

    /**
     * The listener may be null, in which case binding sets no click handler.
     */
    public UserAvatarAdapter(PlannedRideFragment$startNav$1 itemListener) {
        super(new BadgeAdapter$1(2));
        this.itemListener = itemListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int i) {
        UserAvatarAdapter$ViewHolder avatarHolder = (UserAvatarAdapter$ViewHolder) viewHolder;
        // Reads the entry at this position from the list the ListAdapter currently holds.
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        UserAvatarAdapter$UserAvatar avatar = (UserAvatarAdapter$UserAvatar) item;
        AppbarBinding binding = avatarHolder.binding;
        ImageView imageView = (ImageView) binding.appbar;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivAvatar");
        _Logs.loadAvatar(imageView, avatar.uid);
        View view = (View) binding.fragmentToolbar;
        Intrinsics.checkNotNullExpressionValue(view, "viewAvatarHighlight");
        // The values 0 and 8 are View.VISIBLE and View.GONE, so the highlight of an entry that is
        // not highlighted takes no layout space.
        view.setVisibility(avatar.isHighlighted ? 0 : 8);
        if (avatarHolder.itemListener != null) {
            ((ImageView) binding.appbar).setOnClickListener(new Balloon$$ExternalSyntheticLambda2(5, avatarHolder, avatar));
        }
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView adds item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_avatar, parent, false);
        return new UserAvatarAdapter$ViewHolder(AppbarBinding.bind$9(itemView), this.itemListener);
    }
}
