/*
 * Abstract RecyclerView adapter whose subclasses receive a feature list together with a
 * plus-status flag through submitData.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PlusFeaturesAdapter extends RecyclerView.Adapter {

    /**
     * The list and the flag arrive in one call; PlusFeaturesHorizontalAdapter stores both and then
     * rebinds every row.
     */
    public abstract void submitData(List<PlusFeature> features, boolean plusStatus);

}
