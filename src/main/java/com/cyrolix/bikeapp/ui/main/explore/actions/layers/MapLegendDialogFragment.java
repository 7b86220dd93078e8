/*
 * Fragment that shows the map legend: on creation it switches the status bar to its
 * dark-background appearance, builds its whole view through mapLegendView without using the
 * inflater or container, and reports itself to analytics as the screen "MapLegend".
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;

public final class MapLegendDialogFragment extends Fragment implements AnalyticsScreen {
    public final String screenId = "MapLegend";

    @Override
    public final String getScreenId() {
        return this.screenId;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return MapLegendSectionsKt.mapLegendView(this);
    }

    public final void onResume() {
        super.onResume();
        AnswersUtils.INSTANCE.getClass();
        // Runs on every resume, so returning to this screen logs another view.
        AnswersUtils.logScreenView(this);
    }
}
