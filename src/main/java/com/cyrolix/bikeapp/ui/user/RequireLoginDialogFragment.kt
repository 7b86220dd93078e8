/*
 * Shows a non-cancelable, full-screen dialog that makes the user log in or continue as a guest
 * before going on. The login flow comes from the application's component in onAttach and is
 * registered with this screen in onCreate. Each button checks the view model's consent flag, then
 * either starts a coroutine on the view's lifecycle or marks the consent checkbox as an error.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.getColorStateList
import com.cyrolix.bikeapp.data.config.RemoteConfigManager.SignupConsentsType
import com.cyrolix.bikeapp.databinding.SlideLoginBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.intro.LoginViewModel
import kotlinx.coroutines.launch

class RequireLoginDialogFragment : DialogFragment(), AnalyticsScreen {

  lateinit var binding: SlideLoginBinding
  lateinit var loginFlow: LoginFlow
  override val screenId = "RequireLoginDialog"

  val loginViewModel by viewModels<LoginViewModel>()
  var consentsType = SignupConsentsType.CHECKBOX

  // Whether logging in counts as giving the consents, depending on how they are collected
  internal val consentsApprovedOnLogin: Boolean
    get() =
        when (consentsType.ordinal) {
          0 -> false
          1 -> binding.checkboxConsents.isChecked
          2 -> true
          else -> throw NoWhenBranchMatchedException()
        }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must run before onCreate, which uses loginFlow; the cast throws if the application does not
    // implement BikeAppComponentHost.
    loginFlow = (requireActivity().application as BikeAppComponentHost).component.loginFlow()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.AppTheme)
    loginFlow.registerActivity(this, screenId)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = SlideLoginBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Back press and outside touches cannot dismiss the dialog, so the user must pick a button.
    isCancelable = false
    binding.login.setOnClickListener {
      // Gated by the view model's consentsApproved, not by consentsApprovedOnLogin above.
      if (loginViewModel.consentsApproved) openLoginFLow(it, false) else setCheckboxError()
    }
    binding.guest.setOnClickListener {
      if (loginViewModel.consentsApproved) openLoginFLow(it, true) else setCheckboxError()
    }
    // Both buttons stay disabled until the coroutine launched below changes them.
    binding.login.isEnabled = false
    binding.guest.isEnabled = false
    viewLifecycleOwner.lifecycleScope.launch(block = RequireLoginDialogFragmentInitViewsClosure3(this))
  }

  fun openLoginFLow(view: View, guest: Boolean) {
    // Hides the buttons' container and shows progress while the launched coroutine runs.
    binding.loginFlow.isInvisible = true
    binding.pbLogin.isVisible = true
    viewLifecycleOwner.lifecycleScope.launch(
        block = RequireLoginDialogFragmentOpenLoginFLowClosure(guest, this, view))
  }

  fun setCheckboxError() {
    loginViewModel.checkboxError = true
    binding.checkboxConsents.buttonTintList = getColorStateList(R.color.errorOnPrimary)
    binding.tvConsentsCheckboxRequired.isVisible = true
  }
}
