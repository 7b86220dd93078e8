/*
 * Sends the dialog's comment on the keyboard's send action and returns true to consume it; other
 * actions return false and get default handling.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.view.KeyEvent
import android.widget.TextView

class MapObjectDetailDialogEditorActionListener(
    val dialog: MapObjectDetailDialog,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // 4 is EditorInfo.IME_ACTION_SEND
        if (i != 4) {
            return false
        }
        dialog.sendComment()
        return true
    }
}
