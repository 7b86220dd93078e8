/*
 * Binds a name to a callback, so a call with no arguments passes that name on, whatever classId
 * holds.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class LayerNameAction(
    private val name: String,
    private val classId: Int,
    private val function: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> function(name)
            else -> function(name)
        }
    }
}
