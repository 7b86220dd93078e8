/*
 * Hosts the category select page in a Compose view and opens the point-of-interest detail for a
 * chosen entry, passing along the planner slot it was opened for. The factory and distance
 * formatter are taken from the app component in onAttach, ahead of onCreateView, so the composable
 * content can rely on both lateinit fields. The page receives a CategoryViewModel built by that
 * factory, a detail callback and a formatter that renders distances with pretty rounding. A detail
 * click logs an analytics event tagged with the category id and the select source, then navigates
 * with the point, the slot, the distance and the category.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

class CategorySelectFragment : Fragment() {
  val args: CategorySelectFragmentArgs by navArgs()

  lateinit var factory: ViewModelFactory

  lateinit var distanceFormatter: DistanceFormatter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = requireBikeAppComponent()
    factory = component.viewModelFactory()
    // A provider that yields something other than a DistanceFormatter fails this cast when the
    // fragment attaches.
    distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return content {
      // The view model is scoped to the current ViewModelStoreOwner, so it survives recomposition
      // and is not rebuilt on each one.
      val viewModel: CategoryViewModel = viewModel(factory = factory)
      CategorySelectPage(
          viewModel = viewModel,
          onOpenPoiDetail = { openPoiDetail(it) },
          formatDistance = { distanceFormatter.distance(it, DistanceRounding.PRETTY).toSimpleString() })
    }
  }

  private fun openPoiDetail(mapObjectEntry: MapObjectEntry) {
    // plannerSlotId is read from this fragment's arguments and passed to the detail screen
    // unchanged, next to the category.
    val categoryId = args.category.id
    AnswersUtils.logEvent(
        GeneratedAnalyticsEvent(
            "PoiDetailClick",
            mapOf("content_id" to StringValue(categoryId), "source_id" to StringValue("select_place"))))
    (findNavController() as NavHostController).safeNavigateFrom(
        R.id.categorySelectFragment,
        CategorySelectFragmentDirections.openPoiDetail(
            mapObjectEntry.pointOfInterest,
            args.plannerSlotId,
            ParcelableDouble(mapObjectEntry.distance),
            args.category))
  }
}
