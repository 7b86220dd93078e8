package com.cyrolix.bikeapp.ui.main.explore

import androidx.fragment.app.Fragment

/**
 * Declared here with only an empty companion object.
 */
class ExploreFragment : Fragment()
{
    companion object
}
