/*
 * Returns the fragment's argument bundle, and throws IllegalStateException rather than yielding
 * null when none were set.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsLambda(val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
