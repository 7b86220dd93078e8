/*
 * Shows one image, loaded by URL, in a frameless translucent full-window dialog. newInstance
 * stores the URL. onCreateView checks that the close and image views exist and builds the binding,
 * and onViewCreated adds the dismiss listeners and starts the load through Coil's singleton
 * loader.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding

class ImageDetailDialog : DialogFragment()  {
	private lateinit var binding : ItemImageBinding

	/**
	 * Only newInstance sets this; when it is null or blank, onViewCreated asks the dialog to
	 * close.
	 */
	private var imageUrl : String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(
			DialogFragment.STYLE_NO_FRAME, android.R.style .Theme_Translucent_NoTitleBar
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater ,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	) : View? { val root : View = inflater.inflate(
		R.layout.dialog_image_detail, container, false)
		// Both child views are required; the first missing one is reported by its ID
		var missingId = R.id.iv_close
		val ivClose = ViewBindings.findChildViewById<View>(root, R.id.iv_close) as ImageView?
		if (ivClose != null) {
			missingId = R.id.iv_image
			val ivImage = ViewBindings.findChildViewById<View>(root, R.id.iv_image) as ImageView?
			if (ivImage != null) {
				val layout = root as ConstraintLayout
				// The root layout is passed to the binding twice, once as the root and once as a
				// member view.
				binding = ItemImageBinding(layout, ivClose, ivImage, layout)
				return layout
			}
		}
		throw NullPointerException("Missing required view with ID: " +
			root.resources.getResourceName(missingId))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Execution continues after dismiss(), so the listeners and the image request below are
		// still set up.
		if (imageUrl.isNullOrBlank()) {
			dismiss()
		}
		(binding.ivDelete as ImageView).setOnClickListener {
			dismiss()
		}
		(binding.rootView as ConstraintLayout).setOnClickListener {
			dismiss()
		}
		(binding.ivImage as ImageView).run {
			// Clips the drawn image to the view's outline.
			setClipToOutline(true)
			// The request runs asynchronously: the placeholder shows while it loads, and the error
			// drawable replaces it if the load fails.
			SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).apply {
				data(imageUrl)
				target(this@run)
				placeholder(R.drawable.image_placeholder)
				error(R.drawable.image_error)
			}.build())
		}
	}

	companion object {
		/**
		 * This factory is the only code here that sets imageUrl; the value is kept in a field
		 * rather than in fragment arguments.
		 */
		fun newInstance(imageUrl: String) : ImageDetailDialog =
		ImageDetailDialog().apply {
			this.imageUrl = imageUrl
		}
	}

}
