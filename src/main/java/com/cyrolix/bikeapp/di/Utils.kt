package com.cyrolix.bikeapp.di

import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent

/**
 * The app's Dagger component, as the fragment's activity's application (BikeApp) holds it; the
 * fragment must be attached. Screens read its factory methods and provider fields.
 */
fun Fragment.requireBikeAppComponent(): DaggerBikeAppComponent =
    (requireActivity().application as BikeAppComponentHost).component as DaggerBikeAppComponent
