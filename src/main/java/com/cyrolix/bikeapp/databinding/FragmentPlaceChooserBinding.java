/*
 * Holds references to the views of a place-chooser screen so callers can reach them as fields
 * instead of looking each one up. Nothing here inflates a layout or searches for views: one of
 * four constructors receives ready-made views from the caller and stores them, and getRoot hands
 * back the stored root. Which widget kind sits behind each field depends on the constructor used,
 * so a caller must cast a field to the type that its constructor was given.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class FragmentPlaceChooserBinding implements ViewBinding {

    /**
     * Fields are typed as plain View, ViewGroup or Object because each constructor stores a
     * different kind of object under the same name; for example back is a LoadingErrorView after
     * the first constructor and an AppCompatImageButton after the second.
     */
    public final View back;
    /**
     * Depending on the constructor, these Object fields hold plain widgets or instances of
     * ItemImageBinding and PublicTrackUpvotesBinding; for example searchText is an EditText after
     * the second constructor but a PublicTrackUpvotesBinding after the third or fourth.
     */
    public final Object btnGoMap;
    public final Object btnMapHint;
    public final Object btnMyLocation;
    public final View btnReportGeocoding;
    public final View locationLayout;
    /**
     * Holds a HorizontalScrollView, ConstraintLayout or AppBarLayout depending on the constructor,
     * and ViewGroup is the common supertype all three share.
     */
    public final ViewGroup placeChooserMainLayout;
    public final View recyclerPlaces;
    public final View recyclerSearchHistory;
    public final View recyclerSearchList;
    public final ConstraintLayout rootView;
    public final View scrollableSurface;
    public final View searchClear;
    public final Object searchText;

    /**
     * Maps each parameter to the field of the same name, but the parameter order differs from the
     * field order, so positional arguments must follow this signature and not the field list.
     */
    public FragmentPlaceChooserBinding(ConstraintLayout rootView, LinearLayout btnGoMap, HorizontalScrollView placeChooserMainLayout, LoadingErrorView back, TextView btnMapHint, TextView btnMyLocation, TextView btnReportGeocoding, TextView locationLayout, ImageView scrollableSurface, TextView recyclerPlaces, TextView recyclerSearchHistory, TextView recyclerSearchList, TextView searchClear, TextView searchText) {
        this.rootView = rootView;
        this.btnGoMap = btnGoMap;
        this.placeChooserMainLayout = placeChooserMainLayout;
        this.back = back;
        this.btnMapHint = btnMapHint;
        this.btnMyLocation = btnMyLocation;
        this.btnReportGeocoding = btnReportGeocoding;
        this.locationLayout = locationLayout;
        this.scrollableSurface = scrollableSurface;
        this.recyclerPlaces = recyclerPlaces;
        this.recyclerSearchHistory = recyclerSearchHistory;
        this.recyclerSearchList = recyclerSearchList;
        this.searchClear = searchClear;
        this.searchText = searchText;
    }

    /**
     * Takes the widget types the field names suggest: an EditText for searchText, RecyclerViews
     * for the three recycler fields and an ImageButton for searchClear, each stored unchanged.
     */
    public FragmentPlaceChooserBinding(ConstraintLayout rootView, AppCompatImageButton back, LinearLayout btnGoMap, LinearLayout btnMapHint, LinearLayout btnMyLocation, LinearLayout btnReportGeocoding, LinearLayout locationLayout, ConstraintLayout placeChooserMainLayout, RecyclerView recyclerPlaces, RecyclerView recyclerSearchHistory, RecyclerView recyclerSearchList, LinearLayout scrollableSurface, ImageButton searchClear, EditText searchText) {
        this.rootView = rootView;
        this.back = back;
        this.btnGoMap = btnGoMap;
        this.btnMapHint = btnMapHint;
        this.btnMyLocation = btnMyLocation;
        this.btnReportGeocoding = btnReportGeocoding;
        this.locationLayout = locationLayout;
        this.placeChooserMainLayout = placeChooserMainLayout;
        this.recyclerPlaces = recyclerPlaces;
        this.recyclerSearchHistory = recyclerSearchHistory;
        this.recyclerSearchList = recyclerSearchList;
        this.scrollableSurface = scrollableSurface;
        this.searchClear = searchClear;
        this.searchText = searchText;
    }

    /**
     * Takes a CoordinatorLayout first and assigns fields in a different order from its parameters;
     * btnMyLocation receives a SwipeRefreshLayout and btnReportGeocoding a Toolbar.
     */
    public FragmentPlaceChooserBinding(CoordinatorLayout coordinatorLayout, AppBarLayout placeChooserMainLayout, ConstraintLayout rootView, CoordinatorLayout back, ImageView btnGoMap, ItemImageBinding btnMapHint, RecyclerView recyclerPlaces, RecyclerView recyclerSearchHistory, RecyclerView recyclerSearchList, SwipeRefreshLayout btnMyLocation, Toolbar btnReportGeocoding, TextView locationLayout, TextView scrollableSurface, TextView searchClear, PublicTrackUpvotesBinding searchText) {
        this.placeChooserMainLayout = placeChooserMainLayout;
        this.rootView = rootView;
        this.back = back;
        this.btnGoMap = btnGoMap;
        this.btnMapHint = btnMapHint;
        this.recyclerPlaces = recyclerPlaces;
        this.recyclerSearchHistory = recyclerSearchHistory;
        this.recyclerSearchList = recyclerSearchList;
        this.btnMyLocation = btnMyLocation;
        this.btnReportGeocoding = btnReportGeocoding;
        this.locationLayout = locationLayout;
        this.scrollableSurface = scrollableSurface;
        this.searchClear = searchClear;
        this.searchText = searchText;
    }

    /**
     * Has the same three leading parameter types as the previous constructor but a different slot
     * for each later value, for example recyclerSearchList is a TextView here and locationLayout a
     * Toolbar, so only those later types tell the two overloads apart.
     */
    public FragmentPlaceChooserBinding(CoordinatorLayout coordinatorLayout, AppBarLayout placeChooserMainLayout, ConstraintLayout rootView, CoordinatorLayout back, PublicTrackUpvotesBinding btnGoMap, ImageView btnMapHint, ItemImageBinding btnMyLocation, RecyclerView recyclerPlaces, RecyclerView recyclerSearchHistory, SwipeRefreshLayout btnReportGeocoding, Toolbar locationLayout, TextView scrollableSurface, TextView recyclerSearchList, TextView searchClear, PublicTrackUpvotesBinding searchText) {
        this.placeChooserMainLayout = placeChooserMainLayout;
        this.rootView = rootView;
        this.back = back;
        this.btnGoMap = btnGoMap;
        this.btnMapHint = btnMapHint;
        this.btnMyLocation = btnMyLocation;
        this.recyclerPlaces = recyclerPlaces;
        this.recyclerSearchHistory = recyclerSearchHistory;
        this.btnReportGeocoding = btnReportGeocoding;
        this.locationLayout = locationLayout;
        this.scrollableSurface = scrollableSurface;
        this.recyclerSearchList = recyclerSearchList;
        this.searchClear = searchClear;
        this.searchText = searchText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the stored rootView, which every constructor types as a ConstraintLayout.
        return this.rootView;
    }
}
