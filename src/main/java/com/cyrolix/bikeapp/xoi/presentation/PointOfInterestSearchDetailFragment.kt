/*
 * Shows the Compose detail screen for a point of interest reached from search, and handles its
 * dismiss and add-to-planner actions. onAttach pulls dependencies from the app component, and the
 * fragment lifecycle runs it before onCreateView. So the lateinit fields are set before the
 * screen's callbacks can fire. Adding to the planner first logs an analytics event keyed by the
 * category id. It then navigates through the fullscreen nav controller to the home planner tab,
 * with a plan whose destination is the poi.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.popBackStackOrFinish
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase

class PointOfInterestSearchDetailFragment : Fragment() {

    /**
     * Built lazily from the fragment's arguments by fromBundle the first time it is read, so a bad
     * bundle only throws when the add-to-planner callback first touches args.
     */
    private val args by navArgs<PointOfInterestSearchDetailFragmentArgs>()

    lateinit var getMapStyle: GetMapStyleUseCase

    lateinit var authProvider: AuthProvider

    lateinit var savedStateViewModelFactory: AppSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        getMapStyle = component.getMapStyleUseCase()
        // The distance formatter is resolved here but not kept by this fragment.
        component.provideDistanceFormatterProvider.get()
        // The provider's value is cast to AuthProvider here; any other type fails with
        // ClassCastException while attaching.
        authProvider = component.provideAuthProvider.get() as AuthProvider
        savedStateViewModelFactory = component.appSavedStateViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        PointOfInterestSearchDetailScreen(
            onDismiss = { this@PointOfInterestSearchDetailFragment.popBackStackOrFinish() },
            onAddToPlanner = {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PoiAddToPlannerClick",
                        mapOf(
                            "content_id" to StringValue(args.category.id),
                            "source_id" to StringValue("select_place"),
                        ),
                    )
                )
                this@PointOfInterestSearchDetailFragment.findFullscreenNavController().safeNavigate(MainGraphDirections.actionHome(
                    tab = HomeFragment.Tab.Planner,
                    planSpecification = PlanSpecification.Builder().apply {
                        // The plan is one-way to the poi and carries SOURCE_ID as its sourceId;
                        // the builder is configured fully before build().
                        destination = toPoiTarget(args.poi)
                        isRoundTrip = false
                        sourceId = SOURCE_ID
                    }.build(),
                ))
            }
        )
    }

    companion object {
        /**
         * The plan's sourceId, which is separate from the analytics source_id "select_place"
         * logged just before navigation.
         */
        private const val SOURCE_ID = "PointOfInterestSearchDetail"
    }
}
