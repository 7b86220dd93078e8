/*
 * An empty final class that declares no state and no behavior.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public final class LayerGroupFragmentArgs$Companion {
}
