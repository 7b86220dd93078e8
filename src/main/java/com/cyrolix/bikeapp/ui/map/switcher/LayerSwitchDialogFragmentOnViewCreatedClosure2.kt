/*
 * Only holds the LayerSwitchDialogFragment it was built with; declares no behaviour.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class LayerSwitchDialogFragmentOnViewCreatedClosure2(val fragment: LayerSwitchDialogFragment)
