/*
 * Shows a list of trip overviews as rows, each with a photo, a name-and-length line, a
 * distance-to-start line and an optional characteristic line. onCreateViewHolder looks up four
 * child views of the trip_item row and wraps them in a Row2IconBinding held by a TripViewHolder.
 * onBindViewHolder then fills those views from the TripOverview at the given position. Both
 * distance lines go through the shared DistanceFormatter, and each bind attaches a click handler
 * built from tripListener and that row's trip.
 */
package com.cyrolix.bikeapp.ui.user.trips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.Coil;
import coil.RealImageLoader;
import coil.request.ImageRequest$Builder;
import coil.size.ViewSizeResolver$_CC;
import coil.util._Bitmaps;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.data.model.TripOverview;
import com.cyrolix.bikeapp.databinding.Row2IconBinding;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import kotlin.TuplesKt;
import kotlin.collections.AbstractMap$toString$1;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DistanceRounding;
import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class TripsAdapter extends ListAdapter {
    /**
     * Shared by every bind to turn both the trip length and the distance to the trip origin into
     * display value and unit strings.
     */
    public final DistanceFormatter distanceFormatter;
    /**
     * Never called directly here; each bind wraps it, together with the bound trip, in the row's
     * click handler.
     */
    public final Function1 tripListener;

    public TripsAdapter(DistanceFormatter distanceFormatter, AbstractMap$toString$1 tripListener) {
        // ListAdapter takes this BadgeAdapter$1 instance as the item callback it uses to compare
        // old and new lists when a new list is submitted.
        super(new BadgeAdapter$1(17));
        this.distanceFormatter = distanceFormatter;
        this.tripListener = tripListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int i) {
        String string;
        TripViewHolder tripViewHolder = (TripViewHolder) holder;
        TripOverview tripOverview = (TripOverview) getItem(i);
        TuplesKt.checkNotNullExpressionValue(tripOverview, "getItem(...)");
        DistanceFormatter distanceFormatter = this.distanceFormatter;
        TuplesKt.checkNotNullParameter(distanceFormatter, "distanceFormatter");
        Function1 function1 = this.tripListener;
        TuplesKt.checkNotNullParameter(function1, "tripListener");
        Row2IconBinding row2IconBinding = tripViewHolder.binding;
        ViewGroup rootView = row2IconBinding.rootView;
        View buttonLayout = row2IconBinding.buttonLayout;
        // The binding's root view depends on which layout variant it was created for
        View root;
        switch (row2IconBinding.$r8$classId) {
            case 7:
            case 9:
                root = (LinearLayout) rootView;
                break;
            default:
                root = (LinearLayout) buttonLayout;
                break;
        }
        // The handler goes on whichever view the switch picked, so for class ids other than 7 and
        // 9 the click target is the same view that is used as the photo below.
        root.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(24, function1, tripOverview));
        AppCompatImageView appCompatImageView = (AppCompatImageView) buttonLayout;
        TuplesKt.checkNotNullExpressionValue(appCompatImageView, "tripPhoto");
        // Kotlin's first() throws NoSuchElementException on an empty list, so every trip bound
        // here must carry at least one photo URL, and only the first one is loaded.
        Object first = CollectionsKt___CollectionsKt.first(tripOverview.getPhotoUrls());
        RealImageLoader imageLoader = Coil.imageLoader(appCompatImageView.getContext());
        ImageRequest$Builder imageRequest$Builder = new ImageRequest$Builder(appCompatImageView.getContext());
        imageRequest$Builder.data = first;
        imageRequest$Builder.target(appCompatImageView);
        // Coil loads the image asynchronously and sets it on the target view when it finishes, so
        // this bind returns without waiting for the photo.
        imageLoader.enqueue(imageRequest$Builder.build());
        Context context = root.getContext();
        // Both distances use TRIP_SCALE rounding, and the value and unit strings are passed as
        // separate format arguments, so the string resources decide how number and unit are
        // joined.
        ValueAndUnit distance = distanceFormatter.distance(tripOverview.getLengthInMeters(), DistanceRounding.TRIP_SCALE);
        String str = distance.value;
        String str2 = distance.unit;
        TextView textView = (TextView) row2IconBinding.twoLineSecondaryText;
        textView.setText(context.getString(R.string.trip_name_distance, tripOverview.getName(), str, str2));
        ValueAndUnit distance2 = distanceFormatter.distance(tripOverview.getDistanceToTripOriginInMeters(), DistanceRounding.TRIP_SCALE);
        string = context.getString(R.string.trip_to_start, distance2.value, distance2.unit);
        TextView textView2 = (TextView) row2IconBinding.icon;
        textView2.setText(string);
        String characteristic = tripOverview.getCharacteristic();
        TextView textView3 = (TextView) row2IconBinding.twoLinePrimaryText;
        TuplesKt.checkNotNullExpressionValue(textView3, "tripCharacteristic");
        // 8 and 0 are View.GONE and View.VISIBLE: a characteristic of three characters or fewer,
        // such as "" or "abc", hides the line, while "abcd" shows it; the text is set either way.
        textView3.setVisibility(characteristic.length() <= 3 ? 8 : 0);
        textView3.setText(tripOverview.getCharacteristic());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        View view = ViewSizeResolver$_CC.m(parent, R.layout.trip_item, parent, false);
        // i2 is moved to each id just before that id is checked, so the exception below names the
        // first id that was missing, for example R.id.trip_photo if only the photo is absent.
        int i2 = R.id.trip_characteristic;
        TextView textView = (TextView) _Bitmaps.findChildViewById(view, R.id.trip_characteristic);
        if (textView != null) {
            i2 = R.id.trip_name;
            TextView textView2 = (TextView) _Bitmaps.findChildViewById(view, R.id.trip_name);
            if (textView2 != null) {
                i2 = R.id.trip_photo;
                AppCompatImageView appCompatImageView = (AppCompatImageView) _Bitmaps.findChildViewById(view, R.id.trip_photo);
                if (appCompatImageView != null) {
                    i2 = R.id.trip_to_start;
                    TextView textView3 = (TextView) _Bitmaps.findChildViewById(view, R.id.trip_to_start);
                    if (textView3 != null) {
                        return new TripViewHolder(new Row2IconBinding((LinearLayout) view, textView, textView2, appCompatImageView, textView3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
