/*
 * One Observer class does two unrelated jobs, picked by classId; each public constructor fixes
 * classId along with the two objects that onChanged casts back. Variant 0 ignores the observed
 * value and opens the action URI of an in-app message from a PopupDialog. Variant 1 takes a set of
 * unselected layer ids, marks the layers, and rebuilds the layer groups shown by a
 * LayerSwitchDialogFragment.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.isNotNullOrBlank
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.ui.map.switcher.LayerGroupChooserAdapter
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchDialogFragment
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.utils.IntentUtils
import timber.log.Timber

// Shared observer: opens an in-app message action, or refreshes the layer groups of the layer switcher.
class PopupDialogLambda1 private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any
) : Observer<Any?> {

    /**
     * Variant 0 ignores the emitted value, so every change runs the same message's action again.
     */
    constructor(dialog: PopupDialog, message: InAppMessage) : this(0, dialog, message)

    /**
     * Variant 1 mutates these MapLayer objects in place on every emission, and the same objects
     * end up inside the adapter's groups.
     */
    constructor(layers: List<MapLayer>, fragment: LayerSwitchDialogFragment) : this(1, layers, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val fragment = first as PopupDialog
                val message = second as InAppMessage

                // A null or blank action URI makes the observer do nothing.
                if (message.actionUri.isNotNullOrBlank()) {
                    val uri = Uri.parse(message.actionUri)
                    val description =
                        String.format("deeplink %s : scheme %s : host %s", uri, uri.scheme, uri.host)
                    Timber.d(description)
                    // Web links open in a Custom Tab; any other scheme, such as an app deep link,
                    // goes through an ACTION_VIEW intent.
                    if (uri.scheme == "http" ||
                        uri.scheme == "https"
                    ) {
                        IntentUtils.openCustomTabs(fragment.requireContext(), uri)
                    } else {
                        try {
                            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            Timber.w(e, "Not found for: %s", description)
                        }
                    }
                }
            }
            else -> {
                val layers = first as List<MapLayer>
                val fragment = second as LayerSwitchDialogFragment
                // The value must be a Set of unselected layer ids; any other type throws
                // ClassCastException.
                val unselectedIds = value as Set<*>

                for (layer in layers) {
                    // A layer is selected unless its id is in the set, so an empty set selects
                    // every layer.
                    layer.selected = !unselectedIds.contains(layer.id)
                }
                val groupAdapter: LayerGroupChooserAdapter = fragment.groupAdapter
                val context: Context = fragment.requireContext()
                val allCategories = LayersRepository.allCategories
                // This builds one group per distinct groupId, in order of first appearance: layers
                // in groups A, B, A give group A with two layers, then B. A groupId missing from
                // allCategories gets a null name and icon.
                groupAdapter.groups = layers.map { it.groupId }.distinct().map { groupId ->
                    val name = allCategories.firstOrNull { it.id == groupId }?.let { context.getString(it.name) }
                    val icon = allCategories.firstOrNull { it.id == groupId }?.selectedIcon
                    MapLayerGroup(groupId, name, icon, layers.filter { it.groupId == groupId })
                }
                groupAdapter.notifyDataSetChanged()
                val bottomSheetBehavior: BottomSheetBehavior<View>? = fragment.bottomSheetBehavior
                // Expanding the sheet shows the refreshed groups; nothing happens while the
                // fragment has no behavior.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
