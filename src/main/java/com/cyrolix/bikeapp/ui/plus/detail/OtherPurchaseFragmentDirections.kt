/*
 * Defines the navigation actions that leave the other-purchase screen: a plain pop action built by
 * the companion, and a contact-us action that carries arguments. OpenContactUsPlusTransfer builds
 * a new Bundle each time it is read. The Bundle holds the two constructor values plus a fixed
 * title string resource and hideFaq set to false. equals compares only sourceScreen and topic,
 * while hashCode and toString also include the fixed values; because those values are constants,
 * equal objects still hash the same.
 */
package com.cyrolix.bikeapp.ui.plus.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsTopic
import java.io.Serializable

abstract class OtherPurchaseFragmentDirections {

    class OpenContactUsPlusTransfer(
        val sourceScreen: String?,
        val topic: ContactUsTopic,
    ) : NavDirections {

        /**
         * True for the same instance, or for another OpenContactUsPlusTransfer whose sourceScreen
         * and topic both match. A null sourceScreen matches only another null one.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is OpenContactUsPlusTransfer) {
                    if (sourceScreen == other.sourceScreen && topic == other.topic) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        override val actionId: Int
            get() = R.id.openContactUsPlusTransfer

        /**
         * Keys here must match the argument names the contact-us destination reads.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("sourceScreen", sourceScreen)
                bundle.putInt("title", R.string.warning_plus_on_different_account_contact_title)
                bundle.putBoolean("hideFaq", false)
                // The topic is written as a Parcelable if ContactUsTopic implements that
                // interface, and otherwise as a Serializable. If it implements neither, the
                // "topic" key is left out.
                if (Parcelable::class.java.isAssignableFrom(ContactUsTopic::class.java)) {
                    bundle.putParcelable("topic", topic as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactUsTopic::class.java)) {
                    bundle.putSerializable("topic", topic as Serializable)
                }
                return bundle
            }

        override fun hashCode(): Int {
            // The hash starts from the sourceScreen hash, or 0 when it is null. Then, with a
            // multiplier of 31 at each step, it adds the title id, false's hash and the topic's
            // hash.
            var result = sourceScreen?.hashCode() ?: 0
            result = result * 31 + R.string.warning_plus_on_different_account_contact_title
            result = result * 31 + false.hashCode()
            result = result * 31 + topic.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenContactUsPlusTransfer(sourceScreen=" + sourceScreen + ", title=" + R.string.warning_plus_on_different_account_contact_title + ", hideFaq=false, topic=" + topic + ")"
        }
    }

    companion object {
        fun popBackFromPaywalls(): ActionOnlyNavDirections {
            // Returns a new argument-free action each call.
            return ActionOnlyNavDirections(R.id.popBackFromPaywalls)
        }
    }
}
