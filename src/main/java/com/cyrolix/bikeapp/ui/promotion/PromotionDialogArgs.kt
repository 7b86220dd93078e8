/*
 * Rebuilds the promotion dialog's navigation arguments from a Bundle: a required expiry timestamp,
 * a required promotion type and two optional price strings. fromBundle is the only entry point,
 * and it throws IllegalArgumentException when a required key is missing or the type is null.
 */
package com.cyrolix.bikeapp.ui.promotion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import java.io.Serializable

data class PromotionDialogArgs(
    val validUntilEpochMillis: Long,
    val promotionType: PromotionType,
    val originalPrice: String?,
    val currentPrice: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionDialogArgs {
            // The class loader is set first so a Parcelable or Serializable PromotionType stored
            // in the bundle can be unmarshalled with the app's classes.
            bundle.setClassLoader(PromotionDialogArgs::class.java.classLoader)
            // The key is checked because getLong returns 0 for an absent key, which would look
            // like a real timestamp.
            val validUntilEpochMillis = if (bundle.containsKey("validUntilEpochMillis")) {
                bundle.getLong("validUntilEpochMillis")
            } else {
                throw IllegalArgumentException("Required argument \"validUntilEpochMillis\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("promotionType")) {
                throw IllegalArgumentException("Required argument \"promotionType\" is missing and does not have an android:defaultValue")
            } else {
                // This tests the PromotionType class itself, so it gives the same answer on every
                // call.
                if (Parcelable::class.java.isAssignableFrom(PromotionType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PromotionType::class.java)
                ) {
                    // A key that is present but holds null still throws.
                    val promotionType = bundle.get("promotionType") as PromotionType?
                        ?: throw IllegalArgumentException("Argument \"promotionType\" is marked as non-null but was passed a null value.")
                    // An absent key and a stored null both become null for either price.
                    val originalPrice = if (bundle.containsKey("originalPrice")) {
                        bundle.getString("originalPrice")
                    } else {
                        null
                    }
                    val currentPrice = if (bundle.containsKey("currentPrice")) {
                        bundle.getString("currentPrice")
                    } else {
                        null
                    }
                    return PromotionDialogArgs(
                        validUntilEpochMillis,
                        promotionType,
                        originalPrice,
                        currentPrice,
                    )
                } else {
                    throw UnsupportedOperationException("${PromotionType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
