// Stand-in for the Singular attribution SDK (not served here): the two Utils members
// SingularAttribution uses.
package com.singular.sdk.internal

import android.util.Log

object Utils {
    @JvmField
    var encryptedApiKey: String? = null

    @JvmStatic
    fun formatException(t: Throwable): String = Log.getStackTraceString(t)
}
