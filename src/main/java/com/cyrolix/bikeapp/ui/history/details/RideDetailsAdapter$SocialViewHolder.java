/*
 * Wraps a PlaceAddMenuBinding for the social row of ride details; the final field is set once at
 * construction.
 */
package com.cyrolix.bikeapp.ui.history.details;

import com.cyrolix.bikeapp.databinding.PlaceAddMenuBinding;

public final class RideDetailsAdapter$SocialViewHolder {
    public final PlaceAddMenuBinding binding;

    public RideDetailsAdapter$SocialViewHolder(PlaceAddMenuBinding placeAddMenuBinding) {
        this.binding = placeAddMenuBinding;
    }
}
