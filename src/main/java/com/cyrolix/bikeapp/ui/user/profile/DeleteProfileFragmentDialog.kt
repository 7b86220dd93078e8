/*
 * A confirmation dialog for deleting the profile that asks the user to type a check phrase before
 * anything happens. Cancel simply dismisses it. A matching phrase locks the dialog, shows progress
 * and posts an empty result under REQUEST_KEY for whichever listener the fragment manager holds.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.DialogDeleteProfileBinding
import java.util.Locale

class DeleteProfileFragmentDialog : DialogFragment() {

  private lateinit var binding: DialogDeleteProfileBinding

  private lateinit var phrase: String

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = (requireActivity().application as BikeApp).component
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The style has to be set in onCreate, because the dialog is built after this from the chosen
    // style; STYLE_NO_TITLE drops the dialog's title bar.
    setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The third argument is false because the DialogFragment puts the returned root into its
    // dialog itself.
    binding = DialogDeleteProfileBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Upper-casing with Locale.US keeps the comparison case-insensitive and independent of the
    // device locale.
    phrase =
      getString(R.string.delete_profile_check_phrase).uppercase(Locale.US)

    val currentUser = FirebaseAuth.getInstance().currentUser
    // With no signed-in user or no email, the disclaimer is filled with an empty address.
    val mail = currentUser?.email ?: ""

    binding.tvDisclaimer.text = getString(R.string.delete_profile_warning_disclaimer, mail)
    binding.tvCheckLabel.text = getString(R.string.delete_profile_check_label, phrase)
    binding.etCheck.hint = getString(R.string.delete_profile_check_hint, phrase)

    binding.buttonCancel.setOnClickListener { dismiss() }

    binding.buttonDelete.setOnClickListener {
      val checkText = binding.etCheck.text.toString()
      // Input is upper-cased and trimmed before the comparison, so if the phrase resource were
      // "Delete", typing " delete " gives "DELETE" and matches.
      val modifiedText = checkText.uppercase(Locale.US).trim()
      if (modifiedText == phrase) {

        // Disabling the button and cancelling blocks a second tap or a back press from sending the
        // result twice or closing the dialog mid-deletion.
        binding.buttonDelete.isEnabled = false
        isCancelable = false

        binding.groupCheck.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The answer goes through the fragment manager, so a dialog the framework re-created
        // (rotation, process restore) still reaches the profile's listener.
        setFragmentResult(REQUEST_KEY, Bundle())
      } else {
        // On a mismatch the dialog stays open and the field shows an error so the user can retry.
        binding.etCheck.error = getString(R.string.delete_profile_check_error)
      }
    }
  }

  companion object {
    /**
     * A listener must register under this exact key to receive the deletion request.
     */
    const val REQUEST_KEY = "delete-profile-request-key"
  }
}
