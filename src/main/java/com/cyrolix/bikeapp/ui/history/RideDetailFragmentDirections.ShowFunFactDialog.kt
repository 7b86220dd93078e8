/*
 * Describes navigation to the showFunFactDialog destination, carrying a single message string that
 * goes into a new Bundle under the key "message" whenever arguments is read.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R

class ShowFunFactDialog(
    public val message: String,
) : NavDirections {
    override public val actionId: Int
        get() = R.id.showFunFactDialog

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("message", this.message)
            return result
        }

    /**
     * Two dialog directions are equal exactly when their message strings are equal, which is also
     * the only input to hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowFunFactDialog) return false
        if (this.message != other.message) return false
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "ShowFunFactDialog(message=${this.message})"
}
