package com.firebase.ui.auth.util.ui

public class ImeHelper {
    /**
     * Callback for when the IME "Done" action button is pressed.
     */
    public fun interface DonePressedListener {
        /**
         * Runs on the main thread from the editor action listener, once per Enter key release or
         * Done action.
         */
        public fun onDonePressed()
    }
}
