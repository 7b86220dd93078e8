/*
 * Adapts a (String, Boolean) callback to a switch change. checked is ignored: each call sends name
 * with the inverse of enabled, so enabled true sends false.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class LayerToggleChange(
    private val function: (String, Boolean) -> Unit,
    private val name: String,
    private val enabled: Boolean,
    private val classId: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (classId) {
            0 -> function(name, !enabled)
            else -> function(name, !enabled)
        }
    }
}
