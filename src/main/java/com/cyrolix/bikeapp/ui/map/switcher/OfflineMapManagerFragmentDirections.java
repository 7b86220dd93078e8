/*
 * Exposes a single static Companion instance, created when the class is initialized.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public abstract class OfflineMapManagerFragmentDirections {
    public static final OfflineMapManagerFragmentDirections$Companion Companion = new OfflineMapManagerFragmentDirections$Companion();
}
