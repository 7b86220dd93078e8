/*
 * A dialog fragment that hosts the offline map selector's Compose content; onAttach fetches the
 * view model factory from the app component before the view is built.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.cyrolix.bikeapp.di.UtilsKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;

public final class OfflineMapSelectorFragment extends DialogFragment {
    /**
     * Stays null until onAttach assigns the app component's viewModelFactory.
     */
    public ViewModelFactory factory;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.factory = UtilsKt.requireBikeAppComponent(this).viewModelFactory();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so no dialog frame is drawn, and AppTheme is
        // used as the theme.
        setStyle(2, R.style.AppTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The returned view is a Compose host around the selector content.
        return OfflineMapScreensKt.offlineMapSelectorContent(this);
    }
}
