/*
 * Performs one of four fragment actions as a single function object chosen by kind, and always
 * returns Unit. Kind 0 launches the camera-centering location launcher while the fragment has an
 * activity. Kind 1 enables the back callback from a panel state. Kind 2 jumps the camera to a
 * loaded map object's point. Any other kind shows a dialog for the first unseen badge in a list.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.room.toMapboxPoint
import androidx.viewbinding.ViewBindings.findChildViewById
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.data.model.MapObjectDto
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.ui.utils.ProfileUtilsClickListener

class ExploreFragmentActions(
  private val fragment: ExploreFragment,
  private val kind: Int
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> {
        // Skipped when the fragment is detached, since the launcher then has no host.
        if (fragment.activity != null) {
          fragment.centerCameraToLocationLauncher.launch()
        }
        return Unit
      }
      1 -> {
        val state = p1 as Int?
        fragment.onBackPressedCallback.isEnabled = state != null && state != 0
        return Unit
      }
      2 -> {
        val event = p1 as Resource<*>
        val poi = event.data as MapObjectDto?
        if (event is Success && poi != null) {
          poi.pointLocation?.let { point ->
            val binding = fragment._binding!!
            val mapboxMap = (binding.twoLinePrimaryText as MapView).mapboxMap
            val cameraOptions = CameraOptions.Builder()
              .center(point.toMapboxPoint())
              .zoom(15.0)
              .build()
            // Jumps to zoom 15 without animation.
            mapboxMap.setCamera(cameraOptions)
          }
        }
        return Unit
      }
      else -> {
          // Only the first badge not yet seen gets a dialog. A null or fully seen list shows
          // nothing.
          val badges = p1 as List<Badge>?
          badges?.firstOrNull { !it.seen }?.let { badge ->
            val context = fragment.requireContext()
            MaterialAlertDialogBuilder(context)
                .setView(context.createDialogView(badge))
                .setPositiveButton(R.string.ok) { _, _ -> Unit }
                .setNeutralButton(R.string.share, ProfileUtilsClickListener(context, badge, 4))
                .setOnDismissListener(ExploreBadgeDialogListener(fragment, badge))
                .show()
          }
          return Unit
      }
    }
  }

  /**
   * Inflates the badge dialog without a parent. Image loading is enqueued asynchronously, so the
   * images may appear after the dialog is shown.
   */
  private fun Context.createDialogView(badge: Badge): View {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_badge_received, null, false)
    // Every view of the dialog layout is required, as in a generated binding
    val achievementView = findChildViewById<TextView>(view, R.id.achievement)
        ?: throw missingViewException(view, R.id.achievement)
    val badgeLayout = findChildViewById<View>(view, R.id.badge_layout)
        ?: throw missingViewException(view, R.id.badge_layout)
    val binding = ItemUrlBinding.bind(badgeLayout)
    findChildViewById<TextView>(view, R.id.congratulations)
        ?: throw missingViewException(view, R.id.congratulations)
    val descriptionView = findChildViewById<TextView>(view, R.id.description)
        ?: throw missingViewException(view, R.id.description)
    findChildViewById<ImageView>(view, R.id.sponsor_logo)
        ?: throw missingViewException(view, R.id.sponsor_logo)
    // The layout root must be a LinearLayout, otherwise this cast throws.
    val layout = view as LinearLayout

    val logoView = binding.rootView as AppCompatImageView
    SingletonImageLoader.get(logoView.context).enqueue(
        ImageRequest.Builder(logoView.context).data(badge.logoURL).target(logoView).build())
    val gearView = binding.tvLink as AppCompatImageView
    SingletonImageLoader.get(gearView.context).enqueue(
        ImageRequest.Builder(gearView.context).data(badge.gearURL).target(gearView).build())

    // The heading is formatted with the badge name and its level.
    achievementView.text = getString(R.string.badge_received, badge.name, badge.badgeLevel)
    // A null achievement leaves the description empty. Otherwise its HTML is rendered in legacy
    // mode.
    descriptionView.text = badge.achievement?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
    return layout
  }

  /**
   * Builds the same message as the view lookups in ExploreFragment.onViewCreated.
   */
  private fun missingViewException(view: View, id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
