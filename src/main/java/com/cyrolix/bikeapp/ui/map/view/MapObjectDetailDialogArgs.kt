/*
 * Rebuilds the dialog's navigation arguments from a Bundle, checking each key in turn. objectId,
 * objectName and location must be present or fromBundle throws IllegalStateException. Of these,
 * only objectId also rejects a null value. A missing allowAddToPlanner key falls back to false.
 * The class loader is set first so the location object can be read back.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import java.io.Serializable

public data class MapObjectDetailDialogArgs(
  public val objectId: String,
  public val objectName: String?,
  public val location: SimpleSerializableLocation?,
  public val allowAddToPlanner: Boolean,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MapObjectDetailDialogArgs {
      // Setting the class loader before any get lets the bundle restore the app's own
      // SimpleSerializableLocation class.
      bundle.setClassLoader(MapObjectDetailDialogArgs::class.java.getClassLoader())
      val __objectId : String?
      if (bundle.containsKey("objectId")) {
        __objectId = bundle.getString("objectId")
        // A present but null key still fails: a bundle mapping "objectId" to null throws here.
        if (__objectId == null) {
          error("Argument \"objectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        error("Required argument \"objectId\" is missing and does not have an android:defaultValue")
      }
      val __objectName : String?
      if (bundle.containsKey("objectName")) {
        // objectName may be null; only the key itself is required.
        __objectName = bundle.getString("objectName")
      } else {
        error("Required argument \"objectName\" is missing and does not have an android:defaultValue")
      }
      val __location : SimpleSerializableLocation?
      if (bundle.containsKey("location")) {
        // This tests the class, not the value, so it gives the same result on every call, and the
        // nullable cast lets a stored null through.
        if (Parcelable::class.java.isAssignableFrom(SimpleSerializableLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(SimpleSerializableLocation::class.java)) {
          __location = bundle.get("location") as SimpleSerializableLocation?
        } else {
          throw UnsupportedOperationException(SimpleSerializableLocation::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        error("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __allowAddToPlanner : Boolean
      if (bundle.containsKey("allowAddToPlanner")) {
        __allowAddToPlanner = bundle.getBoolean("allowAddToPlanner")
      } else {
          // A bundle holding only objectId, objectName and location therefore yields
          // allowAddToPlanner = false.
          __allowAddToPlanner = false
      }
      return MapObjectDetailDialogArgs(__objectId, __objectName, __location, __allowAddToPlanner)
    }
  }
}
