/*
 * Two-state marker: nothing dispatched yet, or a snapshot already dispatched.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public enum DrainHistory {
    NothingDispatched,
    SnapshotDispatched
}
