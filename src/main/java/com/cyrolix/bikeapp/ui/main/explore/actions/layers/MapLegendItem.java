/*
 * Empty marker interface; MapLegendData declares its mixed legend entry arrays as MapLegendItem[].
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

public interface MapLegendItem {
}
