/*
 * Defines the navigation action from the home screen to the map-object detail dialog. The
 * companion factory builds an OpenMapObjectDetailDialog, which exposes the destination through
 * actionId and its inputs through arguments, as NavDirections requires. The arguments Bundle is
 * built fresh on each access from the three constructor values plus allowAddToPlanner, which this
 * action always sets to true.
 */
package com.cyrolix.bikeapp.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import java.io.Serializable

/**
 * The private constructor leaves the outer class as a namespace only; callers use the companion
 * factory or the nested class.
 */
class HomeFragmentDirections private constructor() {
    class OpenMapObjectDetailDialog(
        val objectId: String,
        val objectName: String?,
        val location: SimpleSerializableLocation?,
    ) : NavDirections {
        /**
         * This is not a constructor parameter, so every instance carries true. It still goes into
         * the bundle and takes part in equals and hashCode.
         */
        private val allowAddToPlanner = true

        override val actionId: Int
            get() = R.id.openMapObjectDetailDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("objectId", this.objectId)
                result.putString("objectName", this.objectName)
                // Parcelable is checked first, so a class implementing both interfaces is stored
                // with putParcelable. A null location is stored as a null value under the key on
                // either path.
                if (Parcelable::class.java.isAssignableFrom(SimpleSerializableLocation::class.java)) {
                    result.putParcelable("location", this.location as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SimpleSerializableLocation::class.java)) {
                    result.putSerializable("location", this.location as Serializable?)
                } else {
                    throw UnsupportedOperationException(SimpleSerializableLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("allowAddToPlanner", this.allowAddToPlanner)
                return result
            }

        override fun equals(other: Any?): Boolean {
            return this === other || other is OpenMapObjectDetailDialog && this.objectId == other.objectId && this.objectName == other.objectName && this.location == other.location && this.allowAddToPlanner == other.allowAddToPlanner
        }

        override fun hashCode(): Int {
            var result = this.objectId.hashCode()
            val objectName = this.objectName
            // Each field is folded in with a multiplier of 31, using 0 for null. The fields and
            // their order match equals, so equal directions produce equal hashes.
            result = (31 * result + (objectName?.hashCode() ?: 0))
            val location = this.location
            result = (31 * result + (location?.hashCode() ?: 0))
            result = (31 * result + this.allowAddToPlanner.hashCode())
            return result
        }

        override fun toString(): String {
            return "OpenMapObjectDetailDialog(objectId=" + this.objectId + ", objectName=" + this.objectName + ", location=" + this.location + ", allowAddToPlanner=" + this.allowAddToPlanner + ")"
        }
    }

    companion object {
        fun openMapObjectDetailDialog(
            objectId: String,
            objectName: String?,
            location: SimpleSerializableLocation?,
        ): OpenMapObjectDetailDialog = OpenMapObjectDetailDialog(objectId, objectName, location)
    }
}
