/*
 * Wraps one stored object and uses it in whichever role the chosen constructor set up: a
 * layer-order list for adding persistent Mapbox layers, a decimal format for chart labels, or a
 * target fragment or listener that image, comment and plus-feature callbacks are passed on to.
 * Each method casts the stored object to the type it needs, so only the methods that match the
 * constructor used can run without a ClassCastException.
 */
package okhttp3.internal.connection

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.patrykandpatrick.vico.core.chart.values.ChartValues
import com.patrykandpatrick.vico.core.formatter.ValueFormatter
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.premium.PlusActivatedListener
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackDetailFragment
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.ui.plus.feature.FeatureListFragment
import java.math.RoundingMode
import java.text.DecimalFormat
import tech.bralafen.navigation.base.BralafenLog
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager.Entry

class RouteDatabase :
    ValueFormatter,
    ImageAddLibraryAdapter.ImageActionListener,
    CommentAdapter.CommentOptionsListener,
    PlusActivatedListener {
    @JvmField
    val failedRoutes: Any

    constructor(target: Any) {
        failedRoutes = target
    }

    /**
     * Concatenates the id lists in argument order into the stacking order, earlier ids lower, with
     * each Entry starting not added.
     */
    constructor(vararg layerIds: List<String>) {
        failedRoutes =
            ArrayList<Entry>().apply {
                for (list in layerIds) {
                    addAll(list.map { Entry(it, false) })
                }
            }
    }

    constructor(variant: Int) {
        failedRoutes =
            when (variant) {
                // Formats with up to two decimals and a true minus sign, e.g. -3.14159 becomes
                // "−3.14" while 2.5 stays "2.5".
                1 ->
                    DecimalFormat("#.##;\u2212#.##").apply {
                        roundingMode = RoundingMode.HALF_UP
                    }
                else -> LinkedHashSet<Any?>()
            }
    }

    /**
     * Adds the layer next to the nearest already added layer in the configured order
     * and marks it as added. Layers not present in the order are ignored.
     */
    fun addPersistentLayer(style: MapboxStyleManager, layer: Layer) {
        @Suppress("UNCHECKED_CAST")
        val failedRoutes = this.failedRoutes as ArrayList<Entry>

        val id = layer.layerId

        // Entry equality includes the added flag, so only ids that are listed and not yet added
        // are found; any other id returns without touching the style.
        val index = failedRoutes.indexOf(Entry(id, false)).takeIf { it != -1 } ?: return

        var below: String? = null

        // A layer is placed directly above the nearest earlier added entry; failing that, below
        // the nearest later added entry; with neither, it is added with no position.
        failedRoutes.subList(0, index)
            .lastOrNull { it.added }
            ?.let {
                below = it.id
            }

        if (below == null) {
            var above: String? = null

            failedRoutes
                .listIterator(index)
                .asSequence()
                .firstOrNull { it.added }
                ?.let {
                    above = it.id
                }
            if (above != null) {
                BralafenLog.d(TAG) { "getting layer position above: ${layer.layerId} $above" }
                style.addPersistentLayer(layer, LayerPosition(null, above, null))
            } else {
                BralafenLog.d(TAG) { "adding layer as top 1: ${layer.layerId}" }

                style.addPersistentLayer(layer, null)
            }
        } else {
            BralafenLog.d(TAG) { "getting layer position below: ${layer.layerId} $below" }
            style.addPersistentLayer(layer, LayerPosition(below, null, null))
        }

        // Marking the entry lets later layers anchor to this one and turns a repeat call for the
        // same id into a no-op.
        failedRoutes[index] = Entry(id, true)
    }

    /**
     * Only valid after the variant 1 constructor, which stores the DecimalFormat.
     */
    override fun formatValue(value: Float, chartValues: ChartValues): CharSequence =
        (failedRoutes as DecimalFormat).format(value)

    override fun onCloseClick(view: View) {
    }

    /**
     * The comment is deleted only from the dialog's positive button; the cancel button just closes
     * the dialog.
     */
    override fun onDelete(commentId: String) {
        val fragment = failedRoutes as FeedTrackDetailFragment
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.delete_comment_message))
            .setPositiveButton(R.string.delete) { _, _ -> fragment.onCommentDelete(commentId) }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    override suspend fun onDeleteImageClick(imageUrl: String): Boolean = false

    override fun onImageClick(view: View, imageUrl: String, isLocal: Boolean) {
        (failedRoutes as ImageLibraryAdapter.ImageClickListener).onImageClick(view, imageUrl, isLocal)
    }

    override suspend fun onLoginClick(view: View) =
        (failedRoutes as FeatureListFragment).openLoginFlow(view)

    override fun onReport(commentId: String) {
        (failedRoutes as FeedTrackDetailFragment).onCommentReport(commentId)
    }

    /**
     * Opens the main activity on its Map tab, using the target fragment to start it.
     */
    override fun onRideClick(view: View) {
        val context = view.context
        val intent = MainActivity.buildOpenTabIntent(context, HomeFragment.Tab.Map)
        (failedRoutes as FeatureListFragment).startActivity(intent)
    }

    override fun onViewFunctionsClick(view: View) {
    }

    private companion object {
        /**
         * Log tag for the placement messages written in addPersistentLayer.
         */
        const val TAG = "LayerOrderManager"
    }
}
