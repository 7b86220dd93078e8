/*
 * Shows a full-screen dialog where the user types a team code, with a description that opens an
 * Intercom messages space through a link embedded in a string resource. onCreateView finds each
 * required view and wraps them in a ViewFeedBinding. onViewCreated then reads that binding,
 * casting each property to the widget type it expects. The submit button starts disabled and is
 * enabled by the text watcher, and both it and the keyboard's Done action go through
 * onSubmitClick. onStart, onStop and onCancel switch the window's soft-input mode so the keyboard
 * shows only while the dialog is started.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.support.IntercomSupport
import dev.chrisbanes.insetter.applyInsetter
import io.intercom.android.sdk.IntercomSpace
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamJoinDialog : DialogFragment(), AnalyticsScreen {

    /**
     * Set in onAttach. The lazy teamViewModel delegate reads it on first access, so the view model
     * must not be touched before attach.
     */
    lateinit var factory: ViewModelFactory
    /**
     * Scoped to the host activity, so any other fragment of that activity that asks for
     * TeamViewModel gets the same instance.
     */
    private val teamViewModel by activityViewModels<TeamViewModel> { factory }
    lateinit var binding: ViewFeedBinding
    /**
     * Names this screen for AnalyticsScreen. onResume passes the dialog to
     * AnswersUtils.logScreenView, so a view is logged on every resume, not just once.
     */
    override val screenId = "JoinTeam"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog window exists, for the theme to apply to
        // it.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Undoes the always-visible keyboard mode set in onStart when the dialog is cancelled.
        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_team_join, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.appbar
        // Each lookup leaves `id` set to the view it is looking for and returns from this labelled
        // block on null. The throw after the block can then name the missing view.
        run bind@{
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@bind
            id = R.id.button_submit
            val buttonSubmit = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.et_teamCode
            val etTeamCode = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@bind
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            val coordinator = view as CoordinatorLayout
            id = R.id.pb_submit
            // The result is discarded, but the layout must still contain this view, or creation
            // fails.
            ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            id = R.id.til_teamCode
            val tilTeamCode = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind
            id = R.id.tv_createTeam
            val tvCreateTeam = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_description
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_progress
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            binding = ViewFeedBinding(
                coordinator,
                appbar,
                buttonSubmit,
                contentLayout,
                etTeamCode,
                coordinator,
                progress,
                tilTeamCode,
                toolbar,
                tvCreateTeam,
            )
            // Returning from inside the block skips the throw below, so the throw runs only when a
            // lookup failed.
            return coordinator
        }
        // getResourceName turns the last id tried into its full resource name, for example the
        // name of til_teamCode if that lookup failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Forces the keyboard open each time the dialog becomes visible. onStop resets this.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    override fun onStop() {
        super.onStop()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    /**
     * Hides the view held in binding.coordinator and shows the loading group, then dismisses the
     * dialog. Because the coroutine runs on the view lifecycle scope, it is cancelled if the view
     * is destroyed first.
     */
    fun onSubmitClick() {
        (binding.coordinator as MaterialButton).isVisible = false
        (binding.loading as Group).isVisible = true
        viewLifecycleOwner.lifecycleScope.launch {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.appbar as AppBarLayout).applyInsetter {
            // Pads the app bar by the status bar height so the toolbar sits below it.
            type(statusBars = true) {
                padding()
            }
        }

        (binding.fragmentProfileToolbar as ConstraintLayout).applyInsetter {
            // Pads the content layout by the navigation bar height so the bottom views stay clear
            // of it.
            type(navigationBars = true) {
                padding()
            }
        }
        (binding.spaceSnackbar as MaterialToolbar).setNavigationOnClickListener { dismiss() }

        (binding.coordinator as MaterialButton).isEnabled = false
        (binding.coordinator as MaterialButton).setOnClickListener {
            onSubmitClick()
        }

        (binding.list as TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // The button is enabled only when the field has non-whitespace text. Any edit also
            // clears an error shown on the input layout.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                (binding.coordinator as MaterialButton).isEnabled = !(s.isNullOrBlank())
                (binding.spaceBnv as TextInputLayout).error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        (binding.list as TextInputEditText).setOnEditorActionListener { v, actionId, event ->
            var handled = false

            // Submits only on Done with non-blank text, which matches the rule for enabling the
            // button.
            if (actionId == EditorInfo.IME_ACTION_DONE && !(binding.list as TextInputEditText).text.isNullOrBlank()) {
                SoftwareKeyboardControllerCompat(v).hide()
                onSubmitClick()
                handled = true
            }
            // Returning false lets the system handle other actions, and Done on blank text, as
            // usual.
            handled
        }


        val text = getString(R.string.team_create_text)
        // The link is marked by AHREFSTART and AHREFEND, with the start marker placed before the
        // end marker. Take "Ask AHREFSTARTusAHREFEND now": locFrom is 4, and after the first
        // marker is removed locTo is 6, giving "Ask us now" with "us" as the link.
        val locFrom = text.indexOf("AHREFSTART")
        val restUrl = text.replace("AHREFSTART","")
        // locTo is searched after the start marker is removed, so both offsets index into the
        // final text.
        val locTo = restUrl.indexOf("AHREFEND")
        val editedString = restUrl.replace("AHREFEND","")


        val spanText = SpannableString(editedString)

        // If either marker is missing, the text is shown without a link and the problem is logged
        // instead.
        if (locFrom >= 0 && locTo >= 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    IntercomSupport.presentSpace(IntercomSpace.Messages, "request_team")
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // Keeps the link's default colour from the base class and adds an underline.
                    textPaint.isUnderlineText = true
                }
            }
            spanText.setSpan(clickableSpan, locFrom, locTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            Timber.e("Incorrect string format for team_create_text")
        }

        (binding.swipeLayout as TextView).setText(spanText)
        (binding.swipeLayout as TextView).movementMethod = LinkMovementMethod.getInstance()


        // On API 30 and above, the root and app bar fit system windows, and the root's own inset
        // handling is replaced by a listener that passes the insets on unchanged. Older versions
        // resize the window for the keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding.rootView as CoordinatorLayout).fitsSystemWindows = true
            (binding.appbar as AppBarLayout).fitsSystemWindows = true

            ViewCompat.setOnApplyWindowInsetsListener(binding.rootView as CoordinatorLayout) {
                _, insets ->
                insets
            }
        } else dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        (binding.list as TextInputEditText).requestFocus()
        // Focuses the code field and opens the keyboard so the user can type at once.
        SoftwareKeyboardControllerCompat(binding.list as TextInputEditText).show()

    }
}
