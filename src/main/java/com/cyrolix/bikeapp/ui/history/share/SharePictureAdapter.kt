/*
 * Shows a list of picture previews followed by one trailing tile for adding another image. When a
 * row is created, its required child views are looked up by id, and a missing one throws with that
 * id's resource name. Each preview row loads its picture in a coroutine on the shared lifecycle
 * scope and cancels its previous load when it is rebound. Clicks on the add tile's background go
 * to the listener passed in. Callers replace images as a whole, and the add tile is counted
 * whatever the list holds.
 */
package com.cyrolix.bikeapp.ui.history.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemAddImageBinding
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SharePictureAdapter(
    val scope: LifecycleCoroutineScope,
    val addImageListener: View.OnClickListener,
    val loadingErrorListener: ShareErrorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Positions 0 until images.size are previews, and position images.size is the add tile.
     */
    var images: List<ShareViewModel.PicturePreview> = emptyList()

    override fun getItemCount(): Int {
        // This is one more than the list, so the add tile shows even with no images. With 3
        // images, positions 0 to 2 are previews and 3 is the tile.
        return images.size + 1
    }

    /**
     * Type 0 is a preview and 1 is the add tile; onCreateViewHolder treats any type other than 0
     * as the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        // One view at the end of the list is for adding more images
        return if (position >= images.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The index check means a preview holder at a position outside the list is left unbound.
        if (holder is ImageViewHolder && position in images.indices) {
            holder.bind(images[position])
        } else if (holder is AddImageViewHolder) {
            // A new listener is set on every bind and replaces any earlier one.
            holder.binding.viewBackground.setOnClickListener(AddImageClickListener(holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_preview, parent, false)
            // Id of the first required child that could not be found
            var missingId = R.id.group_processing
            // Each successful lookup moves missingId on to the next id before that id is checked,
            // so the throw names the first child that was not found. For example, if iv_preview is
            // absent, missingId is already iv_preview.
            val groupProcessing = ViewBindings.findChildViewById<Group>(view, R.id.group_processing)
            if (groupProcessing != null) {
                missingId = R.id.iv_preview
                val ivPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_preview)
                if (ivPreview != null) {
                    missingId = R.id.pb_processing
                    // pb_processing and tv_processing are only checked for presence; they are not
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_processing) != null) {
                        missingId = R.id.tv_processing
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_processing) != null) {
                            missingId = R.id.view_processingBg
                            val viewProcessingBg = ViewBindings.findChildViewById<View>(view, R.id.view_processingBg)
                            if (viewProcessingBg != null) {
                                val binding = ViewRadioRowBinding(
                                    view as ConstraintLayout,
                                    groupProcessing,
                                    ivPreview,
                                    viewProcessingBg
                                )
                                return ImageViewHolder(binding, loadingErrorListener, scope)
                            }
                        }
                    }
                }
            }
            // This is reached only when one of the lookups above returns null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_add_image, parent, false)
        // This follows the same pattern as the preview row. Both spaces and tv_addPhoto are only
        // checked for presence.
        var missingId = R.id.iv_addImage
        val ivAddImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_addImage)
        if (ivAddImage != null) {
            missingId = R.id.pb_AddImage
            val pbAddImage = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.pb_AddImage)
            if (pbAddImage != null) {
                missingId = R.id.space_bottom
                if (ViewBindings.findChildViewById<Space>(view, R.id.space_bottom) != null) {
                    missingId = R.id.space_top
                    if (ViewBindings.findChildViewById<Space>(view, R.id.space_top) != null) {
                        missingId = R.id.tv_addPhoto
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_addPhoto) != null) {
                            missingId = R.id.view_bg
                            val viewBg = ViewBindings.findChildViewById<View>(view, R.id.view_bg)
                            if (viewBg != null) {
                                val binding = ItemAddImageBinding(
                                    view as ConstraintLayout,
                                    ivAddImage,
                                    pbAddImage,
                                    viewBg
                                )
                                return AddImageViewHolder(binding, addImageListener, scope)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ImageViewHolder(
        val binding: ViewRadioRowBinding,
        val errorListener: ShareErrorListener,
        val scope: LifecycleCoroutineScope
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The job is kept so that a rebind can cancel the load still running for the earlier item
         * before the load for the new item starts.
         */
        var loadingJob: Job? = null

        fun bind(item: ShareViewModel.PicturePreview) {
            // This lets the icon be clipped to the shape of its view outline.
            binding.icon.clipToOutline = true

            loadingJob?.cancel()
            // The coroutine runs in the lifecycle scope, so it is also cancelled when that
            // lifecycle is destroyed.
            loadingJob = scope.launch {
                loadPreview(item, errorListener, binding.icon)
            }
        }
    }

    class AddImageViewHolder(
        val binding: ItemAddImageBinding,
        val listener: View.OnClickListener,
        val scope: LifecycleCoroutineScope
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * This forwards the click to the holder's listener, which is the adapter's
         * addImageListener, and passes the clicked view through unchanged.
         */
        private class AddImageClickListener(
            private val holder: AddImageViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                with(holder) {
                    listener.onClick(v)
                }
            }
        }
    }
}
