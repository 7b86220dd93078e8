/*
 * Invoking runs block each time the fragment's view lifecycle reaches state, cancels it when the
 * lifecycle drops below that state, and suspends until that lifecycle is destroyed.
 */
package com.cyrolix.bikeapp.core.utils.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnViewCreatedBlock(
    val fragment: Fragment,
    val block: suspend CoroutineScope.() -> Unit,
    val state: Lifecycle.State,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}
