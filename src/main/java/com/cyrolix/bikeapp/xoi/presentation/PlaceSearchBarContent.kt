/*
 * Holds the place search bar's text, modifier, hint, callbacks and color so Compose can run them
 * later as a (Composer, Int) lambda. Each invoke forwards all of them, with the stored flags, to
 * PlaceSearchBar_RFMEUTM.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class PlaceSearchBarContent(
    private val text: String,
    private val modifier: Modifier,
    private val hint: String,
    private val onValueChange: (String) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val onClear: () -> Unit,
    private val color: Long,
    i: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags are built from a fixed constant rather than from the changed value Compose
        // passes in, so that value has no effect on the call.
        val updateChangedFlags = Updater.updateChangedFlags(24577)
        PlaceSearchBar_RFMEUTM(
            text,
            modifier,
            hint,
            onValueChange,
            content,
            onClear,
            color,
            composer,
            updateChangedFlags,
            flags,
        )
    }
}
