/*
 * Lazily supplies the fragment's arguments, throwing IllegalStateException when the fragment has
 * none.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.fragment.app.Fragment

class RideFeedbackDialogNavArgs(private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
