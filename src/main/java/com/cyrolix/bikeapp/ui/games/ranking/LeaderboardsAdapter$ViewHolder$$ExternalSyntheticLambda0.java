/*
 * One click listener class whose behavior is chosen by classId when it is built: it serves
 * leaderboard rows, two kinds of image holder, a route choice overflow button and a planned ride
 * share action. Each instance holds two objects and a boolean. onClick casts the two objects to
 * the types its branch expects and passes the boolean on unchanged. If classId and the objects do
 * not match, the cast throws a ClassCastException when the view is clicked, not when the listener
 * is built.
 */
package com.cyrolix.bikeapp.ui.games.ranking;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.iid.zzae;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.Leaderboard;
import com.cyrolix.bikeapp.data.model.PlannedRide;
import com.cyrolix.bikeapp.databinding.FragmentRouteChoiceBinding;
import com.cyrolix.bikeapp.location.PlanId;
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter$ImageViewHolder;
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog;
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog$Companion;
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter$ImageClickListener;
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog;
import com.cyrolix.bikeapp.ui.main.feed.FeedImagesAdapter$FullWidthViewHolder;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment$$ExternalSyntheticLambda10;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment$Companion;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode$PlannedRidePreview;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;

public final class LeaderboardsAdapter$ViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 is a leaderboard row, 1 an add-library image, 2 a full-width
     * feed image and 3 the route menu; any other value shares a planned ride.
     */
    public final int $r8$classId;
    /**
     * f$0 is the holder or fragment that owns the click, f$1 is the item it acts on, and f$2 is
     * the flag forwarded to that item's handler.
     */
    public final Object f$0;
    public final Object f$1;
    public final boolean f$2;

    /**
     * Takes classId as the last argument, although it is the first field assigned.
     */
    public LeaderboardsAdapter$ViewHolder$$ExternalSyntheticLambda0(Object first, Object second, boolean flag, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = flag;
    }

    @Override
    public final void onClick(View view) {
        int classId = this.$r8$classId;
        boolean flag = this.f$2;
        Object second = this.f$1;
        Object first = this.f$0;
        switch (classId) {
            case 0:
                LeaderboardsAdapter$ViewHolder leaderboardHolder = (LeaderboardsAdapter$ViewHolder) first;
                Leaderboard leaderboard = (Leaderboard) second;
                // These checks throw before any listener runs, so a null holder or leaderboard
                // never reaches the callback.
                TuplesKt.checkNotNullParameter(leaderboardHolder, "this$0");
                TuplesKt.checkNotNullParameter(leaderboard, "$leaderboard");
                String id = leaderboard.getId();
                TuplesKt.checkNotNull(view);
                // Always reports the leaderboard as individual (true) and passes the stored flag
                // as its locked state.
                leaderboardHolder.leaderboardClickListener.onLeaderboardClick(id, true, flag, view);
                return;
            case 1:
                ImageAddLibraryAdapter$ImageViewHolder imageHolder = (ImageAddLibraryAdapter$ImageViewHolder) first;
                String imageUrl = (String) second;
                int imageHolderInit = ImageAddLibraryAdapter$ImageViewHolder.$r8$clinit;
                TuplesKt.checkNotNullParameter(imageHolder, "this$0");
                TuplesKt.checkNotNullParameter(imageUrl, "$imageUrl");
                TuplesKt.checkNotNull(view);
                // The holder's listener is dispatched on its own classId: 0 opens a detail dialog,
                // while 1 and any other value hand the tap to an image click listener along with
                // the flag.
                zzae listener = (zzae) imageHolder.listener;
                int listenerClassId = listener.$r8$classId;
                Object listenerTarget = listener.zzcs;
                switch (listenerClassId) {
                    case 0:
                        ImageDetailDialog.Companion.getClass();
                        // The dialog is shown through the feedback dialog's parent fragment
                        // manager and tagged with ImageDetailDialog's simple class name.
                        ImageDetailDialog$Companion.newInstance(imageUrl).show(((RideFeedbackDialog) listenerTarget).getParentFragmentManager(), Reflection.getOrCreateKotlinClass(ImageDetailDialog.class).getSimpleName());
                        return;
                    case 1:
                        ((ImageLibraryAdapter$ImageClickListener) listenerTarget).onImageClick(view, imageUrl, flag);
                        return;
                    default:
                        ((ImageLibraryAdapter$ImageClickListener) listenerTarget).onImageClick(view, imageUrl, flag);
                        return;
                }
            case 2:
                FeedImagesAdapter$FullWidthViewHolder feedHolder = (FeedImagesAdapter$FullWidthViewHolder) first;
                String feedImageUrl = (String) second;
                int feedHolderInit = FeedImagesAdapter$FullWidthViewHolder.$r8$clinit;
                TuplesKt.checkNotNullParameter(feedHolder, "this$0");
                TuplesKt.checkNotNullParameter(feedImageUrl, "$imageUrl");
                TuplesKt.checkNotNull(view);
                feedHolder.listener.onImageClick(view, feedImageUrl, flag);
                return;
            case 3:
                RouteChoiceFragment routeChoiceFragment = (RouteChoiceFragment) first;
                PlanId planId = (PlanId) second;
                TuplesKt.checkNotNullParameter(routeChoiceFragment, "this$0");
                RouteChoiceFragment$Companion companion = RouteChoiceFragment.Companion_2;
                Context context = routeChoiceFragment.getContext();
                FragmentRouteChoiceBinding fragmentRouteChoiceBinding = routeChoiceFragment._binding;
                // Throws if the fragment's _binding is null, since the popup is anchored to its
                // more button.
                TuplesKt.checkNotNull(fragmentRouteChoiceBinding);
                PopupMenu popupMenu = new PopupMenu(context, fragmentRouteChoiceBinding.buttonMore);
                // The view model's edit-mode value chooses the edit menu when true and the plain
                // route menu otherwise.
                popupMenu.getMenuInflater().inflate(((Boolean) routeChoiceFragment.getRouteChoiceViewModel().editModeActive.$$delegate_0.getValue()).booleanValue() ? R.menu.menu_route_edit : R.menu.menu_route, popupMenu.getMenu());
                // In planned ride preview mode the save and edit items are removed after
                // inflating, whichever menu was chosen.
                if (routeChoiceFragment.getArgs().mode instanceof RouteChoiceMode$PlannedRidePreview) {
                    popupMenu.getMenu().removeItem(R.id.action_save);
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                }
                // Menu item taps go to another listener that carries the same fragment, plan id
                // and flag.
                popupMenu.setOnMenuItemClickListener(new RouteChoiceFragment$$ExternalSyntheticLambda10(routeChoiceFragment, planId, flag));
                popupMenu.show();
                return;
            default:
                PlannedRideFragment plannedRideFragment = (PlannedRideFragment) first;
                PlannedRide plannedRide = (PlannedRide) second;
                int plannedRideInit = PlannedRideFragment.$r8$clinit;
                TuplesKt.checkNotNullParameter(plannedRideFragment, "this$0");
                // Shares the ride by its remote id and forwards the flag as the second argument.
                plannedRideFragment.sharePlannedRide(plannedRide.getRemoteId(), flag);
                return;
        }
    }
}
