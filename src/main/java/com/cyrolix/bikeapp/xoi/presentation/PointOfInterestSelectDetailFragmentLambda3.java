/*
 * Argument-less callback bound to a PointOfInterestSelectDetailFragment; it chooses its action
 * from classId at invoke time, and both branches return Unit. The branch other than 0 logs an
 * analytics event and packages the place and planner slot from the fragment's args into a result
 * bundle. It delivers that bundle under the place-chooser event key, then pops the navigation
 * stack through the place subgraph.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import androidx.fragment.app.Fragment;

import coil.util._Lifecycles;

import coil3.util.IntPair;
import coil3.util.UtilsKt;

import com.amplitude.core.State;
import com.facebook.login.PKCEUtil;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ops.analytics.StringValue;
import com.cyrolix.bikeapp.pojos.PoiTarget;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class PointOfInterestSelectDetailFragmentLambda3 implements Function0 {
    /**
     * Set by whoever creates the callback; only 0 is matched, and every other value takes the
     * planner branch.
     */
    public final int classId;
    public final PointOfInterestSelectDetailFragment fragment;

    public PointOfInterestSelectDetailFragmentLambda3(PointOfInterestSelectDetailFragment pointOfInterestSelectDetailFragment, int i) {
        this.classId = i;
        this.fragment = pointOfInterestSelectDetailFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        PointOfInterestSelectDetailFragment pointOfInterestSelectDetailFragment = this.fragment;
        // 0 navigates back; any other id hands the selected place back to the planner
        switch (i) {
            case 0:
                PKCEUtil.popBackStackOrFinish(pointOfInterestSelectDetailFragment);
                return unit;
            default:
                AnswersUtils answersUtils = AnswersUtils.INSTANCE;
                State state = pointOfInterestSelectDetailFragment.args$delegate;
                String str = ((PointOfInterestSelectDetailFragmentArgs) state.getValue()).category.id;
                // Throws NullPointerException when the category id is null, before any event is
                // logged.
                str.getClass();
                // The event records the category id as content_id and marks select_place as
                // source_id.
                Map mapOf = MapsKt__MapsKt.mapOf(new Pair("content_id", new StringValue(str)), new Pair("source_id", new StringValue("select_place")));
                AnswersUtils.logEvent(new GeneratedAnalyticsEvent("PoiAddToPlannerClick", mapOf));
                // The place is converted to a PoiTarget and the slot id is boxed as ParcelableInt
                // so both can be stored in the bundle.
                PoiTarget poiTarget = CategoryViewModelKt.toPoiTarget(((PointOfInterestSelectDetailFragmentArgs) state.getValue()).poi);
                int i2 = ((PointOfInterestSelectDetailFragmentArgs) state.getValue()).plannerSlotId;
                ParcelableInt parcelableInt = new ParcelableInt(i2);
                Timber.Forest.v("setPlaceChooserResult", new Object[0]);
                Fragment findResultListenerFragment = PKCEUtil.findResultListenerFragment(pointOfInterestSelectDetailFragment);
                IntPair.setFragmentResult(_Lifecycles.bundleOf(new Pair("place-chooser-route-target", poiTarget), new Pair("place-chooser-planner-slot-id", parcelableInt)), findResultListenerFragment, "place-chooser-event");
                // The inclusive pop also removes the place subgraph destination itself, not only
                // the screens above it.
                UtilsKt.findNavController(pointOfInterestSelectDetailFragment).popBackStack(R.id.place_subgraph, true);
                return unit;
        }
    }
}
