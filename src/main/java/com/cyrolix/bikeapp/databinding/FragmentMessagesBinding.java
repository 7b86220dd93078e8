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

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class FragmentMessagesBinding implements ViewBinding {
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
    public FragmentMessagesBinding(@NonNull AppBarLayout appbar, @NonNull LoadingErrorView loadingView, @NonNull RecyclerView messageList, @NonNull Toolbar toolbar) {
        this.appbar = appbar;
        this.loadingView = loadingView;
        this.messageList = messageList;
        this.toolbar = toolbar;
    }
}
