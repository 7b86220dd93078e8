/*
 * Wraps the LayersChooserDialog that creates it, for the layer adapter.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class LayerChooserCallback(val dialog: LayersChooserDialog)
