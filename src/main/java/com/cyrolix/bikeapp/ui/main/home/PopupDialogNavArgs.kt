/*
 * Supplies the fragment's arguments Bundle on demand and never returns null.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.os.Bundle
import androidx.fragment.app.Fragment

class PopupDialogNavArgs(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        val arguments = fragment.arguments
        // Throws IllegalStateException when the fragment has no arguments.
        if (arguments == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        } else {
            return arguments
        }
    }
}
