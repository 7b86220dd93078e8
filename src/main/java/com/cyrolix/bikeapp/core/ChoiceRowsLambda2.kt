/*
 * Re-invokes MultiChoiceRow with the captured arguments and the composer it is given; the changed
 * value passed to invoke is ignored.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class ChoiceRowsLambda2(
    private val model: CoilModel,
    private val name: String,
    private val description: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val fraction: Float,
    private val flags: Int,
    private val flags1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the stored flags before converting them, while flags1 is passed through
        // unchanged.
        val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
        MultiChoiceRow(model, name, description, onClick, modifier, fraction, composer, updateChangedFlags, flags1)
    }
}
