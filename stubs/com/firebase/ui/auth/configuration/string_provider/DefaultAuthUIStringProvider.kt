// Stand-in for FirebaseUI-Auth 10.x (not served here): the string provider; strings come from
// the localized context it holds.
package com.firebase.ui.auth.configuration.string_provider

import android.content.Context

class DefaultAuthUIStringProvider(val localizedContext: Context)
