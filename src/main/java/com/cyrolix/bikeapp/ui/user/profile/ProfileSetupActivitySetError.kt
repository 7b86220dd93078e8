/*
 * Closes the activity 4,000 ms later in lifecycleScope, so destroying the activity cancels the
 * pending finish.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// closes the screen a few seconds after an error
internal fun ProfileSetupActivity.setError() {
    lifecycleScope.launch {
        delay(4_000)
        finish()
    }
}
