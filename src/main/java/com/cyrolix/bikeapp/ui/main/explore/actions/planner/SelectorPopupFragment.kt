/*
 * Base dialog fragment that shows a titleless popup containing a list, with a listener slot for
 * values of type T. onCreate sets the dialog style, then onCreateView inflates the popup layout,
 * fails fast if any required child view is absent, bundles the kept views into binding and
 * attaches the shared adapter to the recycler. The lifecycle overrides are final, so subclasses
 * cannot change this setup.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.datastore.preferences.protobuf.Utf8.SafeProcessor
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import coil3.decode.ImageSource.Metadata

import com.facebook.internal.WebDialogLambda2
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding
import com.cyrolix.bikeapp.ui.games.BadgeAdapter

abstract class SelectorPopupFragment<T> : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then, for example from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TripItemBinding
    var listener: ((T) -> Unit)? = null
    /**
     * Created once per fragment instance and reattached to the recycler each time onCreateView
     * runs, so a recreated view reuses the same adapter.
     */
    val adapter = BadgeAdapter(this)
    /**
     * Fixed at true and not open, so onCreateView always sets the tripToStart view to GONE and
     * always enables the tripPhoto view.
     */
    val enabled: Boolean = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is built, and by the time onCreateView runs the
        // dialog already exists, so it belongs here.
        setStyle(STYLE_NO_TITLE, R.style.RadioPopup)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_planner_popup, container, false)

        // Every view the layout requires must be present; the first missing one is reported
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only close, plusAd, recycler and title are kept for the binding; the other lookups exist
        // just to fail early when the layout lacks those views.
        val close = SafeProcessor.findChildViewById(R.id.close, view) as ImageButton? ?: missing(R.id.close)
        SafeProcessor.findChildViewById(R.id.description, view) as TextView? ?: missing(R.id.description)
        SafeProcessor.findChildViewById(R.id.guideline_logos, view) as Guideline? ?: missing(R.id.guideline_logos)
        SafeProcessor.findChildViewById(R.id.iv_logoFirst, view) as ImageView? ?: missing(R.id.iv_logoFirst)
        SafeProcessor.findChildViewById(R.id.iv_logoSecond, view) as ImageView? ?: missing(R.id.iv_logoSecond)
        SafeProcessor.findChildViewById(R.id.iv_logoThird, view) as ImageView? ?: missing(R.id.iv_logoThird)
        val plusAd = SafeProcessor.findChildViewById(R.id.plus_ad, view) as ConstraintLayout? ?: missing(R.id.plus_ad)
        SafeProcessor.findChildViewById(R.id.plus_ad_text, view) as TextView? ?: missing(R.id.plus_ad_text)
        SafeProcessor.findChildViewById(R.id.plus_icon, view) as ImageView? ?: missing(R.id.plus_icon)
        val recycler = SafeProcessor.findChildViewById(R.id.recycler, view) as RecyclerView? ?: missing(R.id.recycler)
        SafeProcessor.findChildViewById(R.id.sponsor_logos, view) as ConstraintLayout? ?: missing(R.id.sponsor_logos)
        val title = SafeProcessor.findChildViewById(R.id.title, view) as TextView? ?: missing(R.id.title)
        SafeProcessor.findChildViewById(R.id.title_compose_view, view) as ComposeView? ?: missing(R.id.title_compose_view)

        // The inflated root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val root = view as LinearLayout
        binding = TripItemBinding(root, close, plusAd, recycler, title, 1)
        recycler.adapter = adapter
        // Skipped silently when the fragment has no dialog or the dialog has no window.
        dialog?.window?.setBackgroundDrawable(Metadata.getDrawable(requireContext(), R.drawable.transparent))

        (binding.tripName as ImageButton).setOnClickListener(WebDialogLambda2(this, 24))

        (binding.tripToStart as ConstraintLayout).visibility = if (enabled) View.GONE else View.VISIBLE
        (binding.tripPhoto as RecyclerView).isEnabled = enabled
        return root
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Row holder for a radio-row binding; the row's root must be a ConstraintLayout, or
     * construction throws ClassCastException.
     */
    inner class Holder(val binding: ViewRadioRowBinding) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
}
