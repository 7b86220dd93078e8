/*
 * Shows each PlusFeature as a Compose row inside a RecyclerView. Every bind sets the row's content
 * from the feature at that position, the current heroStatus and an action callback built from the
 * listener. The features and heroStatus fields are plain vars, so callers must notify the adapter
 * after changing them before rows redraw.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import coil3.ComponentRegistryBuilderLambda2

import com.cyrolix.bikeapp.ui.ride.choice.MapMatchedRouteCardMapMatchedRouteCardClosure

class PlusFeaturesVerticalAdapter(
    val featureActionListener: PlusFeatureActionListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var features: List<PlusFeature> = emptyList()
    var heroStatus: Boolean = false

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeatureComposeHolder(ComposeView(parent.context), featureActionListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FeatureComposeHolder.
        val vh = holder as FeatureComposeHolder
        val data = features[position]
        val heroStatus = this.heroStatus

        // A null listener gives a null action, so the row gets no callback.
        val onAction = vh.featureActionListener?.let { listener -> ComponentRegistryBuilderLambda2(20, listener, data) }
        (vh.itemView as ComposeView).setContent(MapMatchedRouteCardMapMatchedRouteCardClosure(data, heroStatus, onAction, 2))
    }

    /**
     * Carries the adapter's listener, so binding reads it from the holder.
     */
    class FeatureComposeHolder(
        view: ComposeView,
        val featureActionListener: PlusFeatureActionListener?,
    ) : RecyclerView.ViewHolder(view)
}
