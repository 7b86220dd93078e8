/*
 * Runs one of two actions for a PointOfInterestSelectDetailFragment, chosen by a byte id fixed at
 * construction. Id 0 pops back or finishes. Any other id logs an analytics event, reads the
 * category, POI and planner slot from the fragment's lazy navigation args, and posts them as a
 * place-chooser fragment result. It then pops the whole place subgraph. Both paths return Unit.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ViewUtils;
import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ops.analytics.StringValue;
import com.cyrolix.bikeapp.pojos.PoiTarget;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class PointOfInterestSelectDetailFragment$ActionLambda implements Function0 {
    /**
     * 0 selects the close action; every other value, including negative bytes, selects the
     * add-to-planner path.
     */
    public final byte actionId;
    public final PointOfInterestSelectDetailFragment fragment;

    public PointOfInterestSelectDetailFragment$ActionLambda(PointOfInterestSelectDetailFragment pointOfInterestSelectDetailFragment, byte b) {
        this.actionId = b;
        this.fragment = pointOfInterestSelectDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.actionId;
        // Kotlin's Unit singleton, returned by both branches as the Function0 result.
        Unit unit = Unit.INSTANCE;
        PointOfInterestSelectDetailFragment pointOfInterestSelectDetailFragment = this.fragment;
        switch (b) {
            case 0:
                // Close the detail
                ViewUtils.popBackStackOrFinish(pointOfInterestSelectDetailFragment);
                return unit;
            default:
                // Hand the selected POI back to the place chooser and leave the place subgraph
                                NavArgsLazy navArgsLazy = pointOfInterestSelectDetailFragment.args$delegate;
                String categoryId = ((PointOfInterestSelectDetailFragmentArgs) navArgsLazy.getValue()).getCategory().getId();
                // Throws NullPointerException if the category id is null, before anything is
                // logged or sent.
                categoryId.getClass();
                // The analytics event gets two parameters: the category id as content_id and the
                // fixed source "select_place".
                Map mapOf = MapsKt.mapOf(new Pair("content_id", new StringValue(categoryId)), new Pair("source_id", new StringValue("select_place")));
                AnswersUtils.INSTANCE.logEvent(new GeneratedAnalyticsEvent("PoiAddToPlannerClick", mapOf));
                PoiTarget poiTarget = CategoryViewModelKt.toPoiTarget(((PointOfInterestSelectDetailFragmentArgs) navArgsLazy.getValue()).getPoi());
                ParcelableInt parcelableInt = ((PointOfInterestSelectDetailFragmentArgs) navArgsLazy.getValue()).getPlannerSlotId();
                Timber.Forest.v("setPlaceChooserResult", new Object[0]);
                Fragment resultListener = ViewUtils.findResultListenerFragment(pointOfInterestSelectDetailFragment);
                // Sized for exactly the two entries put below: the route target and the wrapped
                // planner slot id.
                Bundle result = new Bundle(2);
                result.putParcelable("place-chooser-route-target", poiTarget);
                result.putParcelable("place-chooser-planner-slot-id", parcelableInt);
                // Posts the result under the key "place-chooser-event" on the fragment manager of
                // the listener fragment found above; only listeners registered for that key there
                // receive it.
                FragmentKt.setFragmentResult(resultListener, "place-chooser-event", result);
                // Popping inclusively removes the place subgraph itself along with everything
                // above it. The result is set first, so it is already stored when the listener's
                // screen becomes active again.
                NavHostFragment.findNavController(pointOfInterestSelectDetailFragment).popBackStack(R.id.place_subgraph, true);
                return unit;
        }
    }
}
