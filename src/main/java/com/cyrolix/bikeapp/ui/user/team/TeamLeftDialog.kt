/*
 * Shows a bottom sheet after the user leaves a team, with the team name in its title. The OK
 * button closes it, and dismissListener then runs. The caller sets teamName and dismissListener as
 * plain properties, and onViewCreated and onDismiss read them. The layout is bound by hand with
 * the same missing-view check, and a screen view is logged on each resume.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.DialogTeamLeftBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment

class TeamLeftDialog : AppBottomSheetDialogFragment(), AnalyticsScreen {

    /**
     * Read once in onViewCreated; a null name is put into the title as an empty string.
     */
    var teamName: String? = null
    private lateinit var binding: DialogTeamLeftBinding

    /**
     * Reported with this screen to AnswersUtils.logScreenView on each resume.
     */
    override val screenId: String
        get() = "TeamLeft"

    /**
     * Called from onDismiss after the base dismissal, so it also runs when the OK button closes
     * the sheet.
     */
    var dismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_team_left, container, false)
        // Bind the views of the layout; the description is required but not kept
        var id = R.id.button_ok
        val buttonOk = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (buttonOk != null) {
            val root = view as CoordinatorLayout
            id = R.id.tv_successDescription
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.tv_successTitle
                val tvSuccessTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvSuccessTitle != null) {
                    // The description must exist but is not kept. The title goes into the binding
                    // so onViewCreated can set its text.
                    binding = DialogTeamLeftBinding(root, buttonOk, tvSuccessTitle)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With teamName "Riders", team_leave_success_title is formatted with "Riders"; with null,
        // it is formatted with "".
        binding.tvSuccessTitle.text =
            getString(R.string.team_leave_success_title, teamName ?: "")

        binding.buttonOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the sheet logs the screen again.
        AnswersUtils.logScreenView(this)
    }

    companion object {}
}
