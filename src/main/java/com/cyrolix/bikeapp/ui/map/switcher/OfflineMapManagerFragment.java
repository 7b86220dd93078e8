package com.cyrolix.bikeapp.ui.map.switcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.DialogFragment;

import coil.util._FileSystems;

import coil3.network.internal.UtilsKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.ui.user.trips.TripFilter$$ExternalSyntheticLambda8;

/**
 * Dialog that hosts the offline map manager as Compose content.
 */
public final class OfflineMapManagerFragment extends DialogFragment {
    public ViewModelFactory factory;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The factory is taken here, in onAttach, so it is already set before onCreateView builds
        // content that may need it.
        this.factory = UtilsKt.requireBikeAppComponent(this).viewModelFactory();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 2 is DialogFragment.STYLE_NO_FRAME, which draws the dialog with the app theme and no
        // frame.
        setStyle(2, R.style.AppTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // The lambda gets this fragment and mode 1, which selects the manager content.
        return _FileSystems.content(this, new ComposableLambdaImpl(-198132848, new TripFilter$$ExternalSyntheticLambda8(this, (byte) 1), true));
    }
}
