/*
 * Displays users as rows showing an avatar, an optional level badge, a hero ribbon and a nickname,
 * and reports taps through the click callback given at construction. ListAdapter holds the current
 * list and diffs updates with the item callback passed to its constructor. onCreateViewHolder
 * inflates the row and verifies its five child views. onBindViewHolder then fills them from the
 * ReadableUser at the position.
 */
package com.cyrolix.bikeapp.ui.user;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.size.ViewSizeResolver$_CC;
import coil.util._Logs;

import com.cyrolix.bikeapp.FlavorApi;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;

import kotlin.ExceptionsKt;
import kotlin.TuplesKt;
import kotlin.collections.AbstractMap$toString$1;
import kotlin.jvm.functions.Function1;

public final class UserListAdapter extends ListAdapter {
    /**
     * Passed, together with the bound user, to each row's click listener.
     */
    public final Function1 onUserClick;

    public UserListAdapter(AbstractMap$toString$1 onUserClick) {
        // BadgeAdapter$1(16) is the item callback that ListAdapter uses to compare old and new
        // lists.
        super(new BadgeAdapter$1(16));
        this.onUserClick = onUserClick;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserListAdapter$ViewHolder userViewHolder = (UserListAdapter$ViewHolder) viewHolder;
        // getItem reads from the list ListAdapter currently holds, so the position must be within
        // that list's current size.
        Object item = getItem(position);
        TuplesKt.checkNotNullExpressionValue(item, "getItem(...)");
        final ReadableUser readableUser = (ReadableUser) item;
        final Function1 onUserClick = this.onUserClick;
        TuplesKt.checkNotNullParameter(onUserClick, "onUserClick");
        Row1AvatarBinding row1AvatarBinding = userViewHolder.binding;
        ImageView imageView = (ImageView) row1AvatarBinding.avatar;
        TuplesKt.checkNotNullExpressionValue(imageView, "avatar");
        // The avatar image is requested with the user's uid.
        _Logs.loadAvatar(imageView, readableUser.uid);
        UcFlavorConfig ucFlavorConfig = FlavorApi.config;
        ucFlavorConfig.getClass();
        // When the flavor enables USER_LEVEL, the level is clamped to 0..99 before display, so a
        // level of 150 shows "99" and -3 shows "0". Otherwise the badge is made GONE.
        if (UcFlavorConfig.USER_LEVEL) {
            ((TextView) row1AvatarBinding.userLevel).setVisibility(0);
            ((TextView) row1AvatarBinding.userLevel).setText(String.valueOf(ExceptionsKt.coerceIn(readableUser.level, 0, 99)));
        } else {
            ((TextView) row1AvatarBinding.userLevel).setVisibility(8);
        }
        ImageView heroRibbon = (ImageView) row1AvatarBinding.heroRibbon;
        ucFlavorConfig.getClass();
        // Ribbon visibility is set on every bind, so a recycled row never keeps a previous user's
        // ribbon.
        heroRibbon.setVisibility(readableUser.isHero ? 0 : 8);
        ((TextView) row1AvatarBinding.text).setText(readableUser.nickname);
        ViewGroup rootView = row1AvatarBinding.rootView;
        View view;
        // Every branch casts the same rootView to LinearLayout, so the click listener always lands
        // on the row's root whatever the binding's classId is.
        switch (row1AvatarBinding.$r8$classId) {
            case 0:
                view = (LinearLayout) rootView;
                break;
            case 1:
                view = (LinearLayout) rootView;
                break;
            case 2:
                view = (LinearLayout) rootView;
                break;
            default:
                view = (LinearLayout) rootView;
                break;
        }
        // A new listener is built on every bind so that it refers to this row's current user, not
        // one bound earlier to the recycled view.
        view.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(18, onUserClick, readableUser));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TuplesKt.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewSizeResolver$_CC.m(viewGroup, R.layout.row_1_avatar, viewGroup, false);
        // missingId is advanced before each lookup so the exception names the first absent view;
        // for example, it names hero_ribbon if avatar and avatar_button exist but hero_ribbon does
        // not.
        int missingId = R.id.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.avatar);
        if (imageView != null) {
            missingId = R.id.avatar_button;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.avatar_button);
            if (frameLayout != null) {
                missingId = R.id.hero_ribbon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.hero_ribbon);
                if (imageView2 != null) {
                    missingId = R.id.text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text);
                    if (textView != null) {
                        missingId = R.id.user_level;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.user_level);
                        if (textView2 != null) {
                            return new UserListAdapter$ViewHolder(new Row1AvatarBinding((LinearLayout) inflate, imageView, frameLayout, imageView2, textView, textView2, 0));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
