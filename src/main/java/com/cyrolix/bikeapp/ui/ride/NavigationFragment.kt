package com.cyrolix.bikeapp.ui.ride

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.FragmentNavigationBinding
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NavigationFragment : Fragment() {

    internal val navigationViewModel: NavigationViewModel by viewModels()
    /**
     * Scoped to the mapGraph navigation graph, so the selected place is shared with other
     * destinations in it; the other two view models belong to this fragment.
     */
    internal val selectedPlaceViewModel: SelectedPlaceViewModel by hiltNavGraphViewModels(
        R.id.mapGraph,
    )
    internal val batterySaverViewModel: BatterySaverViewModel by viewModels()

    /**
     * Null outside the view's lifetime; callers check it or use !!.
     */
    internal var _binding: FragmentNavigationBinding? = null

    val isOrientationLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    companion object
}
