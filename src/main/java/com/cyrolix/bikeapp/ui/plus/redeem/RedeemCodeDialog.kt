/*
 * A full-screen fragment where the user types a nine-character redeem code and submits it to an
 * activity-scoped RedeemCodeViewModel. onCreateView inflates the layout and builds the binding by
 * hand from checked child lookups. onViewCreated then wires the insets, back navigation, length
 * limit, dash formatting and submit triggers. onStart and onStop set and restore the window's
 * soft-input mode. onSubmitClick hides the keyboard, shows progress, awaits the result and reports
 * it with a toast.
 */
package com.cyrolix.bikeapp.ui.plus.redeem

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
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
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.PlaceAddMenuBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.user.transfer.InsertDashSpan
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import java.io.IOException

class RedeemCodeDialog : Fragment(), AnalyticsScreen {

    /**
     * The delegate is lazy, so the factory assigned in onAttach exists before the first access.
     * Because the model is scoped to the activity, it outlives this fragment.
     */
    private val redeemCodeViewModel: RedeemCodeViewModel by activityViewModels { factory }
    /**
     * Passed with this screen to AnswersUtils.logScreenView on every resume.
     */
    override val screenId = "RedeemCode"

    private lateinit var binding: PlaceAddMenuBinding
    private lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_redeem_code, container, false)

        // Fails fast with the missing resource name if the inflated layout lacks an id, instead of
        // failing later at a cast.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appbar = requireChild<AppBarLayout>(R.id.appbar)
        val buttonSubmit = requireChild<MaterialButton>(R.id.button_submit)
        val contentLayout = requireChild<ConstraintLayout>(R.id.content_layout)
        val etRedeemCode = requireChild<TextInputEditText>(R.id.et_redeemCode)
        val root = view as CoordinatorLayout
        // This lookup and the two text views below are only checked for presence; their results
        // are not kept.
        requireChild<ProgressBar>(R.id.pb_submit)
        val progress = requireChild<Group>(R.id.progress)
        val tilRedeemCode = requireChild<TextInputLayout>(R.id.til_redeemCode)
        val toolbar = requireChild<MaterialToolbar>(R.id.toolbar)
        requireChild<TextView>(R.id.tv_description)
        requireChild<TextView>(R.id.tv_progress)
        // The binding's fields are cast back to these concrete view types wherever they are used
        // below.
        binding = PlaceAddMenuBinding(
            root, appbar, buttonSubmit, contentLayout, etRedeemCode, root, progress, tilRedeemCode, toolbar
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Below API R, resizing is added to the soft-input mode; from R on, only the keyboard
        // state is set, and the insets listener in onViewCreated makes room instead.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else 0
        )
    }

    override fun onStop() {
        super.onStop()
        // The window belongs to the activity, so the mode is reset when this screen stops.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    }

    fun onSubmitClick() {
        SoftwareKeyboardControllerCompat(binding.placeNameText as TextInputEditText).hide()
        (binding.actionButton as MaterialButton).visibility = View.INVISIBLE
        (binding.placeTitle as Group).visibility = View.VISIBLE
        // The coroutine is tied to the view lifecycle and is cancelled if the view is destroyed
        // before the result arrives. Only IOException is caught; any other exception propagates.
        viewLifecycleOwner.lifecycleScope.launch {
            // A network failure is shown as an error like any other refusal.
            val result = try {
                redeemCodeViewModel.redeemCode((binding.placeNameText as TextInputEditText).text.toString())
            } catch (e: IOException) {
                CodeResult.ERROR
            }
            (binding.placeTitle as Group).visibility = View.GONE
            (binding.actionButton as MaterialButton).visibility = View.VISIBLE
            // Any result other than SUCCESS, including the caught network failure, shows the
            // generic error.
            val message = if (result == CodeResult.SUCCESS) R.string.plus_plus_activated_successfully else R.string.generic_error
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs after onCreateView, so the lateinit binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.closeButton as AppBarLayout).applyInsetter {
            type(
                statusBars = true,
            ) {
                margin(top = true)
            }
        }

        (binding.rootView as ConstraintLayout).applyInsetter {
            type(
                navigationBars = true,
            ) {
                margin(bottom = true)
            }
        }

        (binding.placeTypeRecyclerView as MaterialToolbar).setNavigationOnClickListener {
            // Toolbar navigation goes through the dispatcher, so any registered back callbacks
            // still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        (binding.actionButton as MaterialButton).isEnabled = false
        (binding.placeNameLayout as TextInputLayout).counterMaxLength = 9
        (binding.placeNameLayout as TextInputLayout).isCounterEnabled = true
        (binding.actionButton as MaterialButton).setOnClickListener {
            // Submit is disabled until exactly nine characters are entered, matching the counter
            // limit of 9 set above.
            onSubmitClick()
        }
        (binding.placeNameText as TextInputEditText).doOnTextChanged { text, _, _, _ ->
            (binding.actionButton as MaterialButton).isEnabled = text?.length == 9
        }

        // inserts a dash span before every third character of the code
        (binding.placeNameText as TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return

                // Old spans are removed first so that edits do not stack duplicate dashes.
                val existingSpans: Array<InsertDashSpan> = s.getSpans(0, s.length, InsertDashSpan::class.java)
                for (span in existingSpans) {
                    s.removeSpan(span)
                }
                // For a nine-character code, i takes 3 and 6, so spans cover indices 2 and 5,
                // giving 3-3-3 groups. Three characters produce no span, and four produce one at
                // index 2.
                for (i in 3 until s.length step 3) {
                    s.setSpan(InsertDashSpan(), i - 1, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        })
        (binding.placeNameText as TextInputEditText).setOnEditorActionListener { _, _, _ ->
            onSubmitClick()
            // Returning true consumes every editor action, whatever its id, so the keyboard's
            // action key always submits.
            true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding.placeSubtitle as CoordinatorLayout).fitsSystemWindows = true
            (binding.closeButton as AppBarLayout).fitsSystemWindows = true
            // From API R the CoordinatorLayout pads its bottom for the keyboard itself, instead of
            // relying on window resizing.
            ViewCompat.setOnApplyWindowInsetsListener(binding.placeSubtitle as CoordinatorLayout) { v: View, insets: WindowInsetsCompat ->
                // space for keyboard
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // The navigation-bar height is subtracted because the ConstraintLayout already
                // gets that as a bottom margin. For example, an IME inset of 900 and a nav bar of
                // 48 give padding 852. With the keyboard hidden, 0 minus 48 is clamped to 0.
                v.updatePadding(
                    bottom = (imeInsets.bottom - navigationBarInsets.bottom).coerceAtLeast(0)
                )
                WindowInsetsCompat.CONSUMED
            }
        } else {
            // Older versions rely on the window resizing for the keyboard, as also set in onStart.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // show keyboard
        (binding.placeNameText as TextInputEditText).requestFocus()
        // Focus is requested first so that the keyboard opens for the code field.
        SoftwareKeyboardControllerCompat(binding.placeNameText as TextInputEditText).show()
    }

    companion object
}
