/*
 * Empty companion instance; fromBundle only calls getClass on it.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

public final class LayersChooserDialogArgs$Companion {
}
