/*
 * Builds the navigation action for opening one message: OpenMessage reports the openMessage action
 * id and packs its messageId into a fresh Bundle under "messageId".
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R

abstract class MessagesFragmentDirections {
  data class OpenMessage(
    val messageId: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openMessage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  public companion object
}
