/*
 * Keeps one screen's views under fixed names for two layouts, chosen by constructor. One is a
 * ConstraintLayout form with a Flow, plain text and buttons; the other is a RelativeLayout form
 * with a map view, image buttons and a floating action button. The fields are typed broadly so
 * both sets fit, and only markerView is an ImageView in both. getRoot returns whichever root was
 * given.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.ViewGroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

public final class FragmentPlaceMapBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * buttonUp is a MaterialButton or an ImageButton, depending on the form.
     */
    public final View buttonUp;
    public final View currentLocationButton;
    public final View mainLayout;
    public final View mapOk;
    public final View mapView;
    public final ImageView markerView;
    public final View zoomIn;
    public final View zoomOut;

    /**
     * In this form both mapView and zoomOut hold TextViews, so map or zoom code must check the
     * class before casting these fields.
     */
    public FragmentPlaceMapBinding(ConstraintLayout layout, Flow mainLayout, MaterialButton buttonUp, MaterialButton zoomIn, TextView zoomOut, View currentLocationButton, View mapOk, ImageView markerView, TextView mapView) {
        this.rootView = layout;
        this.mainLayout = mainLayout;
        this.buttonUp = buttonUp;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
        this.currentLocationButton = currentLocationButton;
        this.mapOk = mapOk;
        this.markerView = markerView;
        this.mapView = mapView;
    }

    /**
     * Only this form stores a real MapView and FloatingActionButton.
     */
    public FragmentPlaceMapBinding(RelativeLayout layout, ImageButton buttonUp, FloatingActionButton currentLocationButton, RelativeLayout mainLayout, Button mapOk, MapView mapView, ImageView markerView, ImageButton zoomIn, ImageButton zoomOut) {
        this.rootView = layout;
        this.buttonUp = buttonUp;
        this.currentLocationButton = currentLocationButton;
        this.mainLayout = mainLayout;
        this.mapOk = mapOk;
        this.mapView = mapView;
        this.markerView = markerView;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewGroup getRoot() {
        return this.rootView;
    }
}
