/*
 * Row holder for PlusFeaturesHorizontalAdapter that keeps one row's binding and the adapter's
 * listener; the adapter creates it in onCreateViewHolder and reads both fields in
 * onBindViewHolder.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.databinding.FragmentGuideBinding;

public final class PlusFeaturesHorizontalAdapter$FeatureViewHolder extends RecyclerView.ViewHolder {
    public final FragmentGuideBinding binding;
    /**
     * May be null, and then onBindViewHolder keeps this row's try-it button hidden.
     */
    public final KickoffActivity$$ExternalSyntheticLambda0 featureActionListener;

    public PlusFeaturesHorizontalAdapter$FeatureViewHolder(FragmentGuideBinding binding, KickoffActivity$$ExternalSyntheticLambda0 featureActionListener) {
        // The binding's root becomes the holder's itemView, the view that RecyclerView attaches
        // and recycles.
        super(binding.getRoot());
        this.binding = binding;
        this.featureActionListener = featureActionListener;
    }
}
