/*
 * Shows a discovery dialog about icon tracking and records the user's reaction in the
 * FeatureDiscoveryRepository preferences. onCreate takes the repository from the application
 * component, and onCreateView then inflates the layout, checks every required child and builds the
 * binding. onViewCreated relies on both: it uses the repository and the binding without null
 * checks. Opening the dialog resets NON_ICON_TRACKING_COUNT to 0. One button only dismisses, while
 * the other also stores ICON_TRACKING_DISMISSED as true.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding

class IconTrackingDiscoveryDialog : DialogFragment()  {
	/**
	 * Assigned only in onCreateView after every lookup succeeds; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding : ViewRadioRowBinding

	private lateinit var featureDiscoveryRepository : FeatureDiscoveryRepository

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// STYLE_NO_FRAME removes the default dialog frame, so the inflated layout and
		// AlertDialogCustom style draw the window.
		setStyle(
			DialogFragment.STYLE_NO_FRAME, R.style.AlertDialogCustom
		)
		// The application must be a BikeApp; any other application class makes this cast throw
		// ClassCastException.
		featureDiscoveryRepository = (requireActivity().application as
			BikeApp ).component.featureDiscoveryRepository()
	}

	override fun onCreateView(
		inflater: LayoutInflater ,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	) : View? { val root : View = inflater.inflate(
		R.layout.dialog_icon_tracking_discovery, container, false)
		// Every required child view must be present; the first missing one is reported by its ID
		var missingId = R.id.actions
		// Each passed check moves missingId to the next ID before that ID is looked up, so when a
		// lookup fails, missingId names the view that failed.
		if ((ViewBindings.findChildViewById<View>(root, R.id.actions) as Flow?) != null) {
			missingId = R.id.button_dismiss
			val buttonDismiss = ViewBindings.findChildViewById<View>(root, R.id.button_dismiss) as MaterialButton?
			if (buttonDismiss != null) {
				missingId = R.id.button_ok
				val buttonOk = ViewBindings.findChildViewById<View>(root, R.id.button_ok) as MaterialButton?
				if (buttonOk != null) {
					missingId = R.id.icon_label
					if ((ViewBindings.findChildViewById<View>(root, R.id.icon_label) as TextView?) != null) {
						missingId = R.id.icon_label_anchor_end
						val anchorEnd : View? = ViewBindings.findChildViewById<View>(root, R.id.icon_label_anchor_end)
						if (anchorEnd != null) {
							missingId = R.id.icon_label_anchor_start
							val anchorStart : View? = ViewBindings.findChildViewById<View>(root, R.id.icon_label_anchor_start)
							if (anchorStart != null) {
								missingId = R.id.iv_iconTracking
								if ((ViewBindings.findChildViewById<View>(root, R.id.iv_iconTracking) as ImageView?) != null) {
									missingId = R.id.tv_description
									if ((ViewBindings.findChildViewById<View>(root, R.id.tv_description) as TextView?) != null) {
										missingId = R.id.tv_title
										if ((ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?) != null) {
											// The inflated root must be a ConstraintLayout, or
											// this cast throws.
											val layout = root as ConstraintLayout
											// Only the root, both buttons and both anchors go into
											// the binding; the label, image, description and title
											// views are required but not kept.
											binding = ViewRadioRowBinding(layout, buttonDismiss, buttonOk, anchorEnd,
												anchorStart)
											return layout
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; the message names the resource, for example
		// "com.cyrolix.bikeapp:id/tv_title".
		throw NullPointerException("Missing required view with ID: " +
			root.resources.getResourceName(missingId))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Runs on every opening, whichever button is used later; apply() commits in memory and
		// writes to disk asynchronously.
		featureDiscoveryRepository.preferences.preferences.edit().putInt(
			"NON_ICON_TRACKING_COUNT", 0 ).apply()
		(binding.description as MaterialButton).setOnClickListener {
			dismiss()
		}
		(binding.rootView as MaterialButton).setOnClickListener {
			// Only this path writes ICON_TRACKING_DISMISSED, and it is stored before the dialog
			// closes.
			featureDiscoveryRepository.preferences.preferences.edit().putBoolean(
				"ICON_TRACKING_DISMISSED", true ).apply()
			dismiss()
		}
	}
}
