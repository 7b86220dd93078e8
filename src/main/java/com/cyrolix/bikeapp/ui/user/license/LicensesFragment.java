/*
 * Hosts the licenses screen: on attach it applies the status-bar setting named for dark
 * backgrounds, and its view comes entirely from LicensesScreenKt.licensesContent.
 */
package com.cyrolix.bikeapp.ui.user.license;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyrolix.bikeapp.core.HtmlTextKt;

public final class LicensesFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the fragment already has its host when the helper receives
        // it.
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LicensesScreenKt.licensesContent(this);
    }
}
