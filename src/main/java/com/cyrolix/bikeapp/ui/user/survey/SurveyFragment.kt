/*
 * Shows a survey as a full-screen-navigated dialog built with Compose and sends every user edit
 * straight into SurveyViewModel. onAttach must run first, because it sets the factory that the
 * lazy view model needs and the route-choice signals that onResume reads. onCreateView seeds the
 * view model with the survey from the navigation arguments, then renders SurveyDialog. Submitting
 * starts the upload, shows a toast and pops the dialog. Each resume consumes a pending
 * route-choice survey callback when its token and id match these arguments.
 */
package com.cyrolix.bikeapp.ui.user.survey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.ride.RouteChoiceModalDisplaySignals
import kotlinx.coroutines.launch

class SurveyFragment : DialogFragment(), AnalyticsScreen {

    lateinit var factory: ViewModelFactory
    lateinit var routeChoiceDisplaySignals: RouteChoiceModalDisplaySignals

    override val screenId = "Survey"
    /**
     * The view model is built lazily with factory, so it must not be read before onAttach has
     * assigned factory.
     */
    val viewModel: SurveyViewModel by viewModels { factory }
    private val args: SurveyFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        routeChoiceDisplaySignals = component.routeChoiceModalDisplaySignalsProvider.get() as RouteChoiceModalDisplaySignals
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // This runs on every view creation, so a recreated view resets the survey from the
            // arguments before the composable reads it.
            viewModel.survey.value = args.survey
            setContent {
                SurveyDialog(
                    viewModel = viewModel,
                    onImportanceChange = { viewModel.importance.value = it },
                    onQualityChange = { viewModel.quality.value = it },
                    onFeedbackChange = { viewModel.feedback = it },
                    onMessageChange = { viewModel.message = it },
                    onSubmitted = {
                        viewModel.applicationScope.launch {
                            // launch returns at once, so the toast and popBackStack below run
                            // without waiting for submit to finish.
                            viewModel.submit()
                        }
                        Toast.makeText(requireContext(), R.string.survey_toast, Toast.LENGTH_LONG).show()
                        findFullscreenNavController().popBackStack()
                    }
                )
            }
        }

    override fun onResume() {
        super.onResume()

        val routeChoicePresentationToken = args.routeChoicePresentationToken
        val surveyId = args.survey.id
        // Consume the pending route choice survey display only when it belongs to this survey
        with(routeChoiceDisplaySignals) {
            // The callback is taken only when a token was passed and both the token and the survey
            // id match the pending entry. A null token argument never consumes it.
            val callback = survey
                ?.takeIf { routeChoicePresentationToken != null && it.token == routeChoicePresentationToken && it.id == surveyId }
                ?.callback
            if (callback != null) {
                // Clearing the entry before invoking means later resumes find nothing, so the
                // callback runs at most once.
                survey = null
                callback.invoke()
            }
        }

        // This runs on every resume, so returning to the dialog logs the screen again.
        AnswersUtils.logScreenView(this)
    }
}
