/*
 * Serves as the base for generic selection popups. It inflates the popup layout, checks that each
 * expected child view exists, attaches the adapter to the list and closes the dialog on a tap
 * anywhere on the root. Subclasses fix the item type T, and listener is a callback typed to T that
 * a caller may assign.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding

abstract class SelectorPopupFragment<T> : DialogFragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemUrlBinding

    var listener: ((T) -> Unit)? = null

    /**
     * Created with the fragment and given to the recycler each time the view is built.
     */
    val adapter = SelectorPopupAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RadioPopup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_planner_popup, container, false)
        val close: ImageButton
        val description: TextView
        val guidelineLogos: View
        val ivLogoFirst: View
        val ivLogoSecond: View
        val ivLogoThird: View
        val recycler: RecyclerView
        val sponsorLogos: ConstraintLayout
        val title: TextView
        val titleComposeView: View
        // viewId is updated before each lookup so a missing view is reported by its own resource
        // name.
        var viewId = R.id.close
        close = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.description
        description = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.guideline_logos
        guidelineLogos = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.iv_logoFirst
        ivLogoFirst = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.iv_logoSecond
        ivLogoSecond = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.iv_logoThird
        ivLogoThird = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.recycler
        recycler = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.sponsor_logos
        sponsorLogos = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.title
        title = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        viewId = R.id.title_compose_view
        titleComposeView = rootView.findViewById(viewId) ?: throw missingView(rootView, viewId)
        // Only the root and title go into the binding; the other views are looked up just to
        // confirm they exist.
        binding = ItemUrlBinding(
            rootView as LinearLayout,
            title,
        )
        recycler.adapter = adapter
        // The dialog property is nullable, so the safe calls skip the background change when there
        // is no dialog.
        dialog.apply {
            this?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.transparent)
            )
        }
        // requireDialog throws if the fragment has no dialog at the time of the tap.
        binding.rootView.setOnClickListener {
            onDismiss(requireDialog())
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    // Same error the generated view bindings raise for a missing child view
    private fun missingView(rootView: View, viewId: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))

    /**
     * As an inner class, each holder keeps a reference to the enclosing popup fragment.
     */
    inner class Holder(
        val binding: ViewRadioRowBinding,
    ) : RecyclerView.ViewHolder(binding.rootView)
}
