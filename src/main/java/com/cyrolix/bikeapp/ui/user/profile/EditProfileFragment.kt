package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.databinding.FragmentEditProfileBinding
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.pojos.NotificationLevel
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.EditableProfileData
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel
import com.cyrolix.bikeapp.pojos.user.Gender
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import java.io.File

/**
 * main_graph's editProfileFragment (the profile's action_editProfile, the setup's openProfileEdit):
 * edits a copy of the profile and hands it back under "profile-edit-request-key" on save
 * (EditProfileResultCallbacks), or nothing on cancel. Written from its pieces' callers: nickname and
 * motto, and the choosers of EditProfileClickListener (the area's in AreaChooserDialog, the avatar's
 * picked image cropped in CropProfileImageFragment).
 */
class EditProfileFragment : Fragment() {
  lateinit var binding: FragmentEditProfileBinding
  lateinit var profileData: EditableProfileData
  var avatarFile: File? = null
  var takenPhotoUri: Uri? = null
  lateinit var areaDao: AreaDao_Impl
  // The picked image goes to the crop screen (EditProfileFragmentLambda0).
  private val avatarPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditProfileFragmentLambda0(this))

  override fun onAttach(context: Context) {
    super.onAttach(context)
    areaDao = requireBikeAppComponent().areaDao()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentEditProfileBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = EditProfileFragmentArgs.fromBundle(requireArguments())
    // Back from a chooser screen (the crop screen) the view is new; the edit goes on.
    if (!::profileData.isInitialized) profileData = args.profileData
    binding.nicknameEditText.setText(profileData.nickname)
    binding.nicknameEditText.addTextChangedListener(NicknameTrimmingWatcher(this))
    binding.nicknameEditText.addTextChangedListener(NicknameLengthWatcher(this))
    binding.mottoEditText.setText(profileData.motto)
    binding.mottoEditText.addTextChangedListener(MottoTrimmingWatcher(this))
    binding.mottoEditText.addTextChangedListener(MottoLengthWatcher(this))
    binding.toolbar.menu.add(0, R.id.action_save, 0, R.string.save)
    binding.toolbar.setOnMenuItemClickListener(EditProfileResultCallbacks(this))
    if (args.showCancelButton) {
      binding.toolbar.setNavigationIcon(R.drawable.ic_close)
      binding.toolbar.setNavigationContentDescription(android.R.string.cancel)
      binding.toolbar.setNavigationOnClickListener(EditProfileClickListener(this, 7))
    }
    // The rows show the profile's values and open their choosers (kinds of EditProfileClickListener).
    binding.heightChosen.text = profileData.heightCm?.toString()
    binding.weightChosen.text = profileData.weightKg?.toString()
    binding.ageChosen.text = profileData.birthYear?.toString()
    binding.genderChosen.text = getString(genderName(profileData.gender))
    binding.cyclingLevelChosen.text = getString(cyclingLevelName(profileData.cyclingLevel))
    binding.privacyLevelChosen.text = getString(privacyLevelName(profileData.feedLevel))
    binding.notificationLevelChosen.text = resources.getStringArray(R.array.pref_notification_level_titles)[profileData.notificationLevel.ordinal]
    binding.reasonsChosen.text = profileData.reasonsToCycle.joinToString { EditProfileValueFormatter(this, 1)(it) as CharSequence }
    binding.heightChooser.setOnClickListener(EditProfileClickListener(this, 0))
    binding.genderChooser.setOnClickListener(EditProfileClickListener(this, 1))
    binding.ageChooser.setOnClickListener(EditProfileClickListener(this, 2))
    binding.weightChooser.setOnClickListener(EditProfileClickListener(this, 3))
    binding.reasonsPicker.setOnClickListener(EditProfileClickListener(this, 5))
    binding.privacyLevelChooser.setOnClickListener(EditProfileClickListener(this, 8))
    binding.notificationLevelChooser.setOnClickListener(EditProfileClickListener(this, 9))
    binding.cyclingLevelChooser.setOnClickListener(EditProfileClickListener(this, 10))
    binding.regionChooser.setOnClickListener(EditProfileClickListener(this, 6))
    binding.newAvatarLayout.setOnClickListener(EditProfileClickListener(this, 4))
    EditProfileValueFormatter(this, 2)(profileData.areaId)
  }

  /** Opens the device's image picker for a new avatar; the pick goes on to the crop screen. */
  @Suppress("UNUSED_PARAMETER")
  suspend fun pickAvatarImage(context: Context) {
    avatarPicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
  }

  /** A reason ticked or unticked in the reasons dialog (kind 5), in its rows' order. */
  fun reasonToCycleOnClick(dialog: DialogInterface, which: Int, checked: Boolean) {
    ReasonsChoiceListener(this, REASONS).onClick(dialog, which, checked)
  }

  /** Save is offered only while the fields are valid (the length watchers). */
  fun setSaveEnabled(enabled: Boolean) {
    binding.toolbar.menu.findItem(R.id.action_save)?.isEnabled = enabled
  }

  companion object {
    private val REASONS = listOf(
      ReasonToCycle.HEALTH, ReasonToCycle.ECOLOGY, ReasonToCycle.INDEPENDENCE,
      ReasonToCycle.MONEY_SAVINGS, ReasonToCycle.TRAINING, ReasonToCycle.TIME_SAVINGS,
    )

    fun genderName(gender: Gender): Int = when (gender) {
      Gender.FEMALE -> R.string.profile_gender_female
      Gender.MALE -> R.string.profile_gender_male
      Gender.UNKNOWN -> R.string.profile_not_given
    }

    fun cyclingLevelName(level: CyclingLevel): Int = when (level) {
      CyclingLevel.NEVER -> R.string.never
      CyclingLevel.SOMETIMES -> R.string.profile_level_sometimes
      CyclingLevel.OFTEN -> R.string.profile_level_often
      CyclingLevel.UNKNOWN -> R.string.profile_not_given
    }

    fun privacyLevelName(level: EventPrivacyLevel): Int = when (level) {
      EventPrivacyLevel.OPEN -> R.string.profile_privacy_open
      EventPrivacyLevel.DISCREET -> R.string.profile_privacy_discreet
      EventPrivacyLevel.NONE -> R.string.profile_privacy_none
    }

    /** The privacy dialog's choice (EditProfilePrivacyClickListener): kept in the edit and shown on its row. */
    fun privacyLevelOnClick(fragment: EditProfileFragment, dialog: AlertDialog, binding: ItemImageBinding, level: EventPrivacyLevel) {
      choosePrivacyLevelSetButtonChecked(binding, level)
      fragment.profileData.feedLevel = level
      fragment.binding.privacyLevelChosen.text = fragment.getString(privacyLevelName(level))
      dialog.dismiss()
    }

    /** Checks the level's radio button alone (the privacy dialog's binding: discreet, none, open). */
    fun choosePrivacyLevelSetButtonChecked(binding: ItemImageBinding, level: EventPrivacyLevel) {
      (binding.rootView as RadioButton).isChecked = level == EventPrivacyLevel.DISCREET
      (binding.ivDelete as RadioButton).isChecked = level == EventPrivacyLevel.NONE
      (binding.ivImage as RadioButton).isChecked = level == EventPrivacyLevel.OPEN
    }
  }

  data class EditResult(
    val data: EditableProfileData?,
    val avatar: File?,
  ) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A 0/1 presence flag comes before data so a null profile can round-trip. The creator must
     * read the flag, then the data, then the avatar, in this order.
     */
    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      if (data == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        data.writeToParcel(dest, flags)
      }
      // The avatar is written even when null.
      dest.writeSerializable(avatar)
    }

    companion object {
      const val KEY_PROFILE_EDIT_RESULT = "profile-edit-result"

      @JvmField
      val CREATOR = object : Parcelable.Creator<EditResult> {
        override fun createFromParcel(source: Parcel) = EditResult(
          if (source.readInt() != 0) EditableProfileData.CREATOR.createFromParcel(source) else null,
          source.readSerializable() as File?,
        )

        override fun newArray(size: Int) = arrayOfNulls<EditResult>(size)
      }
    }
  }
}

/** The crop screen's "avatar-result-file": the cropped file becomes the new avatar, shown and saved with the profile. */
internal fun onCropCompleted(fragment: EditProfileFragment, requestKey: String, bundle: Bundle) {
  val file = BundleCompat.getSerializable(bundle, requestKey, File::class.java) ?: return
  fragment.avatarFile = file
  fragment.binding.newAvatar.setImageBitmap(BitmapFactory.decodeFile(file.path))
}
