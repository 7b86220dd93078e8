/*
 * Returns the fragment's argument Bundle on each call and throws IllegalStateException naming the
 * fragment when no arguments are set.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.fragment.app.Fragment

class RideDetailArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
