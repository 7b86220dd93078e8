package com.cyrolix.bikeapp.ui.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.cyrolix.bikeapp.pojos.user.EditableProfileData
import java.io.File

class EditProfileFragment {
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
