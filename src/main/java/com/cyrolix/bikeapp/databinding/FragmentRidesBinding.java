/*
 * Holds the views of a rides list screen and can build itself from an inflated layout. bind looks
 * up four child views by id and casts the given view itself to the root CoordinatorLayout. It
 * passes all five to the constructor, which only stores them, and getRoot then returns that root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

public final class FragmentRidesBinding implements ViewBinding {
    public final RecyclerView ridesList;
    public final CoordinatorLayout ridesListMainLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmptyRides;
    public final TextView tvGuestWarning;

    public FragmentRidesBinding(
            RecyclerView ridesList,
            CoordinatorLayout ridesListMainLayout,
            SwipeRefreshLayout swipeRefresh,
            TextView tvEmptyRides,
            TextView tvGuestWarning) {
        this.ridesList = ridesList;
        this.ridesListMainLayout = ridesListMainLayout;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyRides = tvEmptyRides;
        this.tvGuestWarning = tvGuestWarning;
    }

    @Override
    public View getRoot() {
        // No separate rootView field exists here; the root is ridesListMainLayout itself.
        return ridesListMainLayout;
    }

    /** Binds fragment_rides, whose root is rides_list_main_layout; fails naming the first missing view. */
    public static FragmentRidesBinding bind(View view) {
        // id is updated before each lookup, so when any lookup returns null the throw at the end
        // still holds the id that failed. For example, if rides_list and swipeRefresh resolve but
        // tv_emptyRides does not, the message names tv_emptyRides and tv_guestWarning is never
        // searched.
        int id = R.id.rides_list;
        RecyclerView ridesList = ViewBindings.findChildViewById(view, id);
        if (ridesList != null) {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh != null) {
                id = R.id.tv_emptyRides;
                TextView tvEmptyRides = ViewBindings.findChildViewById(view, id);
                if (tvEmptyRides != null) {
                    id = R.id.tv_guestWarning;
                    TextView tvGuestWarning = ViewBindings.findChildViewById(view, id);
                    if (tvGuestWarning != null) {
                        // The root is not searched for: view itself is cast, so a root of another
                        // type raises ClassCastException instead of the missing-view message.
                        return new FragmentRidesBinding(ridesList, (CoordinatorLayout) view, swipeRefresh, tvEmptyRides, tvGuestWarning);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
