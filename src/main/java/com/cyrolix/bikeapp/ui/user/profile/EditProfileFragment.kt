package com.cyrolix.bikeapp.ui.user.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.FragmentEditProfileBinding
import com.cyrolix.bikeapp.pojos.user.EditableProfileData
import java.io.File

/**
 * main_graph's editProfileFragment (the profile's action_editProfile, the setup's openProfileEdit):
 * edits a copy of the profile and hands it back under "profile-edit-request-key" on save
 * (EditProfileResultCallbacks). Written from its pieces' callers; nickname and motto are edited here,
 * the choosers, avatar and area stay out with their pieces (build/kept-out.txt).
 */
class EditProfileFragment : Fragment() {
  lateinit var binding: FragmentEditProfileBinding
  lateinit var profileData: EditableProfileData
  var avatarFile: File? = null
  var takenPhotoUri: Uri? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentEditProfileBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    profileData = EditProfileFragmentArgs.fromBundle(requireArguments()).profileData
    binding.nicknameEditText.setText(profileData.nickname)
    binding.nicknameEditText.addTextChangedListener(NicknameTrimmingWatcher(this))
    binding.nicknameEditText.addTextChangedListener(NicknameLengthWatcher(this))
    binding.mottoEditText.setText(profileData.motto)
    binding.mottoEditText.addTextChangedListener(MottoTrimmingWatcher(this))
    binding.mottoEditText.addTextChangedListener(MottoLengthWatcher(this))
    binding.toolbar.menu.add(0, R.id.action_save, 0, R.string.save)
    binding.toolbar.setOnMenuItemClickListener(EditProfileResultCallbacks(this))
  }

  /** Save is offered only while the fields are valid (the length watchers). */
  fun setSaveEnabled(enabled: Boolean) {
    binding.toolbar.menu.findItem(R.id.action_save)?.isEnabled = enabled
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
  fragment.avatarFile = BundleCompat.getSerializable(bundle, requestKey, File::class.java) ?: return
  fragment.binding.newAvatar.setImageURI(Uri.fromFile(fragment.avatarFile))
}
