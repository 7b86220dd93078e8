/*
 * Shows a title-less dialog with the planner's about content. onCreateView inflates the layout,
 * checks each required child in turn and stores them in the binding. onViewCreated then reads that
 * binding to apply system bar insets and wire the toolbar's close action, so it depends on
 * onCreateView having succeeded.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import dev.chrisbanes.insetter.applyInsetter

class AboutPlannerFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ItemImageBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, which is why it
        // is done on the dialog just created here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_about_planner, container, false)
        // Look up the required child views; the last id tried is reported when one is missing
        var missingId = R.id.appbar
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
            if (contentLayout != null) {
                missingId = R.id.text
                // The text view only has to exist; it is not kept in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text) != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // Throws ClassCastException if the layout's root is not a
                        // CoordinatorLayout.
                        val root = view as CoordinatorLayout
                        binding = ItemImageBinding(root as View, appbar as View, contentLayout as ViewGroup, toolbar as ViewGroup)
                        return root
                    }
                }
            }
        }
        // For example, if appbar and content_layout are found but text is absent, missingId is
        // R.id.text and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.ivDelete as AppBarLayout).applyInsetter {
            // The top margin keeps the app bar below the status bar, and consume stops the same
            // insets from reaching child views.
            type(statusBars = true) {
                margin(top = true)
                padding(left = true, right = true)
                this@applyInsetter.consume(true)
            }
        }

        (binding.rootView as ConstraintLayout).applyInsetter {
            // The bottom margin lifts the content above the navigation bar, with the same side
            // padding and consumption as above.
            type(navigationBars = true) {
                margin(bottom = true)
                padding(left = true, right = true)
                this@applyInsetter.consume(true)
            }
        }

        (binding.ivImage as Toolbar).setNavigationOnClickListener {
            // The toolbar's navigation icon closes the dialog.
            dismiss()
        }
    }
}
