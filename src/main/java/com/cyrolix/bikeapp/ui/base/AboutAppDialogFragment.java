/*
 * Dialog fragment showing the application name and a bundled HTML about page. onCreate sets the
 * style. onCreateView inflates the layout, finds the app bar, web view, title and toolbar by ID
 * and stores them in binding. onViewCreated reads them back from that binding to make the
 * toolbar's navigation button dismiss the dialog, set the title text and load the page. binding is
 * written only in onCreateView, so onViewCreated relies on the framework calling onCreateView
 * first.
 */
package com.cyrolix.bikeapp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AboutAppDialogFragment extends DialogFragment {
    public Row1AvatarBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(2, R.style.AppTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_about_app, viewGroup, false);
        // i holds the ID currently being looked up, so the final exception names the first missing
        // view; if text_body is absent, i is still R.id.text_body when the nested checks fall
        // through.
        int i = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appbar);
        if (appBarLayout != null) {
            i = R.id.text_body;
            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.text_body);
            if (webView != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                if (textView != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        // The inflated root is cast to CoordinatorLayout, so a layout with a
                        // different root type throws ClassCastException here.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        // The root is passed twice, followed by the four looked-up views;
                        // onViewCreated later treats userLevel as the Toolbar, text as the
                        // TextView and avatarButton as the WebView.
                        this.binding = new Row1AvatarBinding(coordinatorLayout, coordinatorLayout, appBarLayout, webView, textView, toolbar, 4);
                        switch (4) {
                        }
                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "inflate(inflater, contai…lso { binding = it }.root");
                        return coordinatorLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of i, so
        // it names the toolbar when the toolbar is the only missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // binding is still null if onCreateView has not assigned it, and the thrown exception then
        // names binding.
        Row1AvatarBinding row1AvatarBinding = this.binding;
        if (row1AvatarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) row1AvatarBinding.userLevel).setNavigationOnClickListener(v -> dismiss());
        Row1AvatarBinding row1AvatarBinding2 = this.binding;
        if (row1AvatarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) row1AvatarBinding2.text).setText(R.string.application_name);
        Row1AvatarBinding row1AvatarBinding3 = this.binding;
        // The page comes from the app's own assets, so showing it needs no network.
        if (row1AvatarBinding3 != null) {
            ((WebView) row1AvatarBinding3.avatarButton).loadUrl("file:///android_asset/about_app.html");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
