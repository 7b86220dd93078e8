/*
 * Shows the guide screen. When attached, it takes its dependencies from the application's
 * component and builds a CyclingTipsLiveData from the resource and coroutine-scope providers. Once
 * the view exists, it titles the toolbar and passes each emitted value to setGuideData. openTip
 * looks up a tip by key in a map and navigates to the tip screen; the tip-card click listeners
 * call it.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.CyclingTip
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.databinding.FragmentOldGuideBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

class OldGuideFragment :
    Fragment(R.layout.fragment_old_guide),
    AnalyticsScreen {

    private val binding by viewBinding(FragmentOldGuideBinding::bind)

    lateinit var cyclingTipsLiveData: CyclingTipsLiveData
    lateinit var authProvider: AuthProvider
    var accountRequiredNavigator: OnAccountRequiredListener? = null
    override val screenId = "Guide"

    /**
     * The fields are filled here, not in the constructor, so cyclingTipsLiveData and authProvider
     * throw if read before attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application as BikeApp
        with(app.component) {
            cyclingTipsLiveData = CyclingTipsLiveData(
                provideResourcesProvider.get(),
                provideCoroutineScopeProvider.get(),
            )
            authProvider = provideAuthProvider.get()
            accountRequiredNavigator = accountRequiredNavigator()
        }
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val toolbar: Toolbar = binding.appbar.fragmentToolbar
        toolbar.setTitle(R.string.guide_tab)

        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and a recreated view adds only its own observer.
        cyclingTipsLiveData.observe(
            viewLifecycleOwner,
            ::setGuideData,
        )
    }

    fun openTip(tipKey: String, map: LinkedHashMap<String, CyclingTip>) {
        // A key missing from the map does nothing, with no navigation and no error.
        map[tipKey]?.let {
            findNavController()
                .navigate(OldGuideFragmentDirections.openTip(it))
        }
    }

    companion object
}
