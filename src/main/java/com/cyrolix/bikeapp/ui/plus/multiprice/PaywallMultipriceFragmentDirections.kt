/*
 * Defines the navigation actions that lead away from the multiprice paywall screen, each as a
 * NavDirections data class that pairs a fixed action id with an argument Bundle. The Bundle is
 * built fresh from the class's fields each time arguments is read, so later reads see no earlier
 * changes. The type and topic fields are stored as Parcelable or Serializable, chosen by checking
 * their classes at runtime. The companion object is empty, so callers construct these classes
 * directly.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsTopic
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import java.io.Serializable

public abstract class PaywallMultipriceFragmentDirections private constructor() {
  public companion object {

  }

  public data class ShowPromotionDialog(
    public val validUntilEpochMillis: Long,
    public val promotionType: PromotionType,
    public val originalPrice: String?,
    public val currentPrice: String?,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.showPromotionDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("validUntilEpochMillis", this.validUntilEpochMillis)
        // The check is on the declared class, not on the instance. If PromotionType is neither
        // Parcelable nor Serializable, reading arguments throws rather than leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(PromotionType::class.java)) {
          result.putParcelable("promotionType", this.promotionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PromotionType::class.java)) {
          result.putSerializable("promotionType", this.promotionType as Serializable)
        } else {
          throw UnsupportedOperationException(PromotionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("originalPrice", this.originalPrice)
        result.putString("currentPrice", this.currentPrice)
        return result
      }
  }

  public data class OpenContactUsPlusTransfer(
    public val sourceScreen: String?,
    public val topic: ContactUsTopic,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openContactUsPlusTransfer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceScreen", this.sourceScreen)
        // The title and hideFaq values are constants, not constructor parameters, so every
        // instance sends the same two values.
        result.putInt("title", R.string.warning_plus_on_different_account_contact_title)
        result.putBoolean("hideFaq", false)
        // Unlike ShowPromotionDialog, a topic class that is neither Parcelable nor Serializable
        // leaves the "topic" key absent without an error.
        if (Parcelable::class.java.isAssignableFrom(ContactUsTopic::class.java)) {
          result.putParcelable("topic", this.topic as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactUsTopic::class.java)) {
          result.putSerializable("topic", this.topic as Serializable)
        }
        return result
      }

    // The fixed title and hideFaq arguments are part of the hash and the string form.
    public override fun hashCode(): Int {
      // A null sourceScreen contributes 0. Each later field is folded in as 31 times the running
      // total plus that field's hash.
      var result = sourceScreen?.hashCode() ?: 0
      result = 31 * result + R.string.warning_plus_on_different_account_contact_title
      result = 31 * result + false.hashCode()
      result = 31 * result + topic.hashCode()
      return result
    }

    public override fun toString(): String =
      "OpenContactUsPlusTransfer(sourceScreen=" + sourceScreen +
          ", title=2132019387, hideFaq=false, topic=" + topic + ")"
  }
}
