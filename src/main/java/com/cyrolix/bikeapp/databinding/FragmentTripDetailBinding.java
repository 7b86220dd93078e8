/*
 * Holds references to the trip detail screen's views. The static bind method looks each view up by
 * id under a given root, builds the binding from the results and then records that root in a
 * private field. getRoot prefers that field and otherwise walks up from appbar, so a binding built
 * by the constructor alone still reports a root as long as appbar is non-null.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import com.cyrolix.bikeapp.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.views.LoadingErrorView;

/**
 * Binding for the trip detail screen. All public fields are final and set once, in declaration order.
 */
public final class FragmentTripDetailBinding implements ViewBinding {
    /**
     * Also the fallback source of getRoot when no root was recorded.
     */
    public final AppBarLayout appbar;
    public final ChipGroup bikeChipGroup;
    public final LinearLayout contentLayout;
    public final FloatingActionButton directionsButton;
    public final LinearLayout elevationRow;
    public final TextView elevationUnitAndValue;
    public final LoadingErrorView loadingView;
    public final MapView mapView;
    public final MaterialButton planDetailsDefault;
    public final Toolbar toolbar;
    public final TextView tripCharacteristic;
    public final TextView tripDescription;
    public final LinearLayout tripDetailContent;
    public final TextView tripName;
    public final AppCompatImageView tripPhoto;
    public final TextView tripPois;
    public final TextView tripToStart;
    /**
     * Null after the constructor and set only by bind, which is why it is neither final nor a
     * constructor parameter.
     */
    private View rootView;

    /**
     * Takes no root view, so instances made here rely on appbar for getRoot and throw
     * NullPointerException there if appbar is null.
     */
    public FragmentTripDetailBinding(AppBarLayout appbar, ChipGroup bikeChipGroup, LinearLayout contentLayout, FloatingActionButton directionsButton, LinearLayout elevationRow, TextView elevationUnitAndValue, LoadingErrorView loadingView, MapView mapView, MaterialButton planDetailsDefault, Toolbar toolbar, TextView tripCharacteristic, TextView tripDescription, LinearLayout tripDetailContent, TextView tripName, AppCompatImageView tripPhoto, TextView tripPois, TextView tripToStart) {
        this.appbar = appbar;
        this.bikeChipGroup = bikeChipGroup;
        this.contentLayout = contentLayout;
        this.directionsButton = directionsButton;
        this.elevationRow = elevationRow;
        this.elevationUnitAndValue = elevationUnitAndValue;
        this.loadingView = loadingView;
        this.mapView = mapView;
        this.planDetailsDefault = planDetailsDefault;
        this.toolbar = toolbar;
        this.tripCharacteristic = tripCharacteristic;
        this.tripDescription = tripDescription;
        this.tripDetailContent = tripDetailContent;
        this.tripName = tripName;
        this.tripPhoto = tripPhoto;
        this.tripPois = tripPois;
        this.tripToStart = tripToStart;
    }

    // Topmost ancestor of the bound views
    public View getRoot() {
        // The root given to bind is returned; otherwise it is resolved through appbar. While appbar is
        // detached, this is the top of its own parent chain, possibly appbar itself.
        return this.rootView != null ? this.rootView : this.appbar.getRootView();
    }

    /** Binds fragment_trip_detail (the curated trip's screen) from its root view. */
    public static FragmentTripDetailBinding bind(View root) {
        // View.findViewById also matches root itself and yields null for an absent id, and that
        // null is stored in the field as is. The inferred type of each call is its parameter's
        // class, so a view of another class under that id throws ClassCastException here.
        FragmentTripDetailBinding binding = new FragmentTripDetailBinding(root.findViewById(R.id.appbar), root.findViewById(R.id.bike_chip_group),
            root.findViewById(R.id.content_layout), root.findViewById(R.id.directions_button), root.findViewById(R.id.elevation_row),
            root.findViewById(R.id.elevation_unit_and_value), root.findViewById(R.id.loading_view), root.findViewById(R.id.map_view),
            root.findViewById(R.id.plan_details_default), root.findViewById(R.id.toolbar), root.findViewById(R.id.trip_characteristic),
            root.findViewById(R.id.trip_description), root.findViewById(R.id.trip_detail_content), root.findViewById(R.id.trip_name),
            root.findViewById(R.id.trip_photo), root.findViewById(R.id.trip_pois), root.findViewById(R.id.trip_to_start));
        // Assigned after construction because the constructor has no root parameter; from here on
        // getRoot returns root and no longer consults appbar.
        binding.rootView = root;
        return binding;
    }
}
