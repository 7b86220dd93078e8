/*
 * Shows one map layer group, chosen by the groupId navigation argument, as Compose content inside
 * a fragment. onAttach takes the view-model factory from the application component, which must
 * happen before onCreateView reads the lateinit field. The screen observes the view model's layer
 * groups mapped to this group and draws nothing until data arrives. Each layer toggle logs an
 * analytics event and then selects or unselects the layer through the view model, and back pops
 * the navigation stack.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.util.collectAsStateWithLifecycle
import coil.util.content
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LayerGroupFragment : Fragment() {

    val args: LayerGroupFragmentArgs by navArgs()
    lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the application context to BikeApp, so it fails if the application is any other
        // class.
        factory = (context.applicationContext as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            FlavorTheme {
                val model: LayerSwitchViewModel = viewModel(factory = factory)
                // The mapped flow is remembered, so recomposition keeps one collection instead of
                // restarting it. Until the flow emits, the state holds Resource.loading().
                val layerGroup by
                remember {
                    val groupId = args.groupId
                    model.layerGroups.map { it[groupId] }
                }
                    .collectAsStateWithLifecycle(Resource.loading())
                val group = layerGroup.data
                // No screen is drawn while the resource has no data.
                if (group != null) {
                    // The toggle callback is remembered per model, so every recomposition passes
                    // the same instance. It logs a LayerToggle event with state active or inactive
                    // before changing the selection.
                    LayerGroupScreen(
                        layerGroup = group,
                        onBackPress = {
                            findNavController().popBackStack()
                        },
                        onLayerSelect =
                        remember(model) {
                            { layerId: String, enabled: Boolean ->
                                if (enabled) {
                                    model.analyticsLogger.logEvent(
                                        GeneratedAnalyticsEvent(
                                            "LayerToggle",
                                            mapOf(
                                                "layer_id" to StringValue(layerId),
                                                "state" to StringValue("active")
                                            )
                                        )
                                    )
                                    // Launched in the view model's scope, not the composition's,
                                    // so leaving the screen does not cancel the selection change.
                                    model.viewModelScope.launch {
                                        model.selectLayer(layerId)
                                    }
                                } else {
                                    model.analyticsLogger.logEvent(
                                        GeneratedAnalyticsEvent(
                                            "LayerToggle",
                                            mapOf(
                                                "layer_id" to StringValue(layerId),
                                                "state" to StringValue("inactive")
                                            )
                                        )
                                    )
                                    // Mirrors the enabled branch: the event is logged first, then
                                    // the unselect runs in the view model's scope.
                                    model.viewModelScope.launch {
                                        model.unselectLayer(layerId)
                                    }
                                }
                            }
                        },
                        feedbackSubcategories = model.feedbackSubcategories
                    )
                }
            }
        }
    }
}
