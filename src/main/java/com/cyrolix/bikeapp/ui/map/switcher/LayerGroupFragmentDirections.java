/*
 * Exposes a single static Companion instance, created at class initialization.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public abstract class LayerGroupFragmentDirections {
    public static final LayerGroupFragmentDirections$Companion Companion = new LayerGroupFragmentDirections$Companion();
}
