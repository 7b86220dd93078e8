/*
 * Three constants, declared in the order Fresh, Stale, Obsolete, which fixes their ordinals.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides;

public enum UserLocationStatus {
    Fresh,
    Stale,
    Obsolete
}
