package com.cyrolix.bikeapp.ui.main.explore;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.core.data.model.Badge;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ExploreViewModel extends ViewModel {
    public final AuthProvider authProvider;

    /** Badges the user has not seen yet, drawn as a count on the map layer; 0 until badges arrive. */
    public final MutableStateFlow<Integer> unseenBadgeCount = StateFlowKt.MutableStateFlow(0);

    public interface Factory extends SavedStateViewModelCreator {
    }

    /**
     * The saved state handle is not stored; only the auth provider is kept.
     */
    public ExploreViewModel(SavedStateHandle savedStateHandle, AuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    /** Called with every new badge list of the user; a null list counts as no badges. */
    public final void onBadgesChanged(List<Badge> badges) {
        int unseen = 0;
        if (badges != null) {
            for (Badge badge : badges) {
                if (!badge.getSeen()) unseen++;
            }
        }
        unseenBadgeCount.setValue(unseen);
    }
}
