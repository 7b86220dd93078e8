/*
 * Screen that hosts the GPX import UI and reports itself to analytics as "GpxImport" each time it
 * resumes. Its navigation arguments are parsed lazily from the fragment's arguments bundle on the
 * first getArgs call. onAttach fetches the view-model factory from the app component, so the
 * factory stays null until the fragment is attached.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import com.cyrolix.bikeapp.di.UtilsKt;

import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;

import kotlin.jvm.internal.Reflection;

public final class GpxImportFragment extends Fragment implements AnalyticsScreen {
    public final NavArgsLazy args$delegate;
    public ViewModelFactory factory;
    public final String screenId;

    public GpxImportFragment() {
        this.screenId = "GpxImport";
        // NavArgsLazy calls GpxImportFragmentArgs.fromBundle on first access and caches the
        // result; a missing or null gpxFileUri throws at that point, not at construction.
        this.args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(GpxImportFragmentArgs.class),
                this::requireArguments);
    }

    public final GpxImportFragmentArgs getArgs() {
        return (GpxImportFragmentArgs) this.args$delegate.getValue();
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
    public final String getScreenId() {
        return this.screenId;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.factory = UtilsKt.requireBikeAppComponent(this).viewModelFactory();
        // The status bar styling is applied on attach, before any view is created.
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The returned view is a Compose host around the content.
        return GpxImportContentKt.gpxImportContent(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        AnswersUtils.logScreenView(this);
    }
}
