/*
 * Routes IME editor actions from a text field to one of several screens, chosen by the kind code
 * fixed at construction, with target cast to the matching type. Each branch checks for one action
 * ID and runs that screen's handler. It then returns true to consume the event, or false so the
 * text view's default handling runs. Kind 0 also accepts a hardware Enter key, and kinds 3 and
 * above submit only when their text field passes the non-blank check.
 */
package com.firebase.ui.auth.util.ui

import android.os.Build
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.SoftwareKeyboardControllerCompat.Impl30
import androidx.room.util.isNotNullOrBlank
import androidx.tracing.Trace
import com.facebook.AccessTokenCache
import com.google.android.material.textfield.TextInputEditText
import com.cyrolix.bikeapp.ui.map.view.MapObjectDetailDialog
import com.cyrolix.bikeapp.ui.places.PlaceChooserFragment
import com.cyrolix.bikeapp.ui.places.PlaceChooserFragmentSetUpSearchClosure1x1
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeDialog
import com.cyrolix.bikeapp.ui.user.team.TeamJoinDialog
import kotlinx.coroutines.launch

/**
 * target must be of the type that kind selects, or the cast in onEditorAction throws
 * ClassCastException; every kind outside 0 to 3 takes the TeamJoinDialog path.
 */
class ImeHelperLambda0(
    val target: Any,
    val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> { // ImeHelper.DonePressedListener
                val listener = target as ImeHelper.DonePressedListener
                // Enter returns true on both key down and key up, so neither reaches default
                // handling, yet the listener fires only on up, once per press; an event with
                // another key code falls through to the actionId check.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // For a key press, call back only once the key is released.
                    if (event.action == KeyEvent.ACTION_UP) {
                        listener.onDonePressed()
                    }
                    true
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.onDonePressed()
                    true
                } else false
            }

            1 -> { // MapObjectDetailDialog
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    (target as MapObjectDetailDialog).sendComment()
                    true
                } else false
            }

            2 -> { // PlaceChooserFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    target as PlaceChooserFragment

                    val binding = target._binding
                    // With no binding the search is skipped, but the action is still reported as
                    // handled.
                    if (binding != null) {
                        Trace.getViewLifecycleScope(target)
                            .launch(block = PlaceChooserFragmentSetUpSearchClosure1x1(target))
                    }

                    true
                } else false
            }

            3 -> { // RedeemCodeDialog
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target as RedeemCodeDialog
                    val textField = target.binding.placeNameText
                    // Blank text returns false, leaving the action to default handling instead of
                    // submitting.
                    if (isNotNullOrBlank((textField as TextInputEditText).text)) {
                        target.onSubmitClick()
                        true
                    } else false
                } else false
            }

            else -> { // TeamJoinDialog
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        target as TeamJoinDialog
                        val textField = target.binding.recyclerImages
                        if (isNotNullOrBlank((textField as TextInputEditText).text)) {

                            // The keyboard is hidden before submitting: on API R and newer the
                            // Impl30 form is built and given the view, otherwise an
                            // AccessTokenCache is used.
                            val softKeyboardController: AccessTokenCache =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val impl = Impl30(view, 11)
                                    impl.mView = view
                                    impl
                                } else {
                                    AccessTokenCache(view, 11)
                                }

                            softKeyboardController.hide()
                            target.onSubmitClick()
                            true
                        } else false
                    }

                    else -> false
                }
            }
        }
    }

}
