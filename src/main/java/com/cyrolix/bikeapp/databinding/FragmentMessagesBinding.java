/*
 * Bundles the four widgets of a messages screen (app bar, toolbar, message list and a
 * loading/error view) into final fields set once by the constructor, with no lookup or checks of
 * its own.
 */
package com.cyrolix.bikeapp.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import com.cyrolix.bikeapp.R;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class FragmentMessagesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final LoadingErrorView loadingView;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are stored exactly as given, in alphabetical order of their names.
     */
    public FragmentMessagesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull LoadingErrorView loadingView, @NonNull RecyclerView messageList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.loadingView = loadingView;
        this.messageList = messageList;
        this.toolbar = toolbar;
    }

    /** Binds fragment_messages; fails naming the first required view that is missing. */
    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View view) {
        int id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(view, id);
        if (appbar != null) {
            id = R.id.loading_view;
            LoadingErrorView loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.message_list;
                RecyclerView messageList = ViewBindings.findChildViewById(view, id);
                if (messageList != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        return new FragmentMessagesBinding((CoordinatorLayout) view, appbar, loadingView, messageList, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
