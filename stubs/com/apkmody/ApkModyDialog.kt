// Stand-in for com.apkmody.ApkModyDialog (injected third-party code, no source here):
// MainActivity.onStart calls show(Activity); it shows nothing.
package com.apkmody

import android.app.Activity

object ApkModyDialog {
    @JvmStatic
    fun show(activity: Activity) {
    }
}
