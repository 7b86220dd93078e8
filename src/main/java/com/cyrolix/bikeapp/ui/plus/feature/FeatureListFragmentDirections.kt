/*
 * Builds the navigation action that opens the promotion dialog, carrying an expiry time and a
 * promotion type. ShowPromotionDialog holds both values, getArguments writes them into a Bundle
 * under fixed keys, and equals, hashCode and toString treat the action as a value object.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import java.io.Serializable

abstract class FeatureListFragmentDirections private constructor() {
	class ShowPromotionDialog(
		val validUntilEpochMillis: Long,
		val promotionType: PromotionType
	) : NavDirections {
		override fun getArguments(): Bundle {
			val result = Bundle()
			result.putLong("validUntilEpochMillis", this.validUntilEpochMillis)
			// The type is checked, not the value: Parcelable wins over Serializable, and any other
			// type throws on every call.
			if (Parcelable::class.java.isAssignableFrom(PromotionType::class.java)) {
				result.putParcelable("promotionType",
						this.promotionType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(PromotionType::class.java)) {
				result.putSerializable("promotionType",
						this.promotionType as Serializable)
			} else {
				throw UnsupportedOperationException(PromotionType::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			// Both price keys are always written with a null value, so the destination finds them
			// present but empty.
			result.putString("originalPrice", null)
			result.putString("currentPrice", null)
			return result
		}
		
		override fun getActionId(): Int = R.id.showPromotionDialog
		
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ShowPromotionDialog) {
				return false
			}
			// Only the two constructor values are compared, since the price entries never differ.
			return this.validUntilEpochMillis == other.validUntilEpochMillis &&
					this.promotionType == other.promotionType
		}
		
		override fun hashCode(): Int {
			var result = validUntilEpochMillis.hashCode()
			result = 31 * result + promotionType.hashCode()
			// originalPrice and currentPrice are always null and hash as 0
			result *= 961
			return result
		}
		
		override fun toString(): String {
			return "ShowPromotionDialog(validUntilEpochMillis=" +
					"$validUntilEpochMillis, promotionType=$promotionType, originalPrice=" +
					"null, currentPrice=null)"
		}
	}
	
	companion object
}
