/*
 * Returns the fragment's argument bundle when invoked, failing with IllegalStateException when no
 * arguments were set.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
