/*
 * Back-press callback that starts disabled. Tag 0 cancels edit mode or alerts; other tags pop back
 * to navigationFragment, keeping it on the stack.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.activity.OnBackPressedCallback

import coil.util._Collections

import com.cyrolix.bikeapp.R

class EditModeBackPressCallback(
    private val fragment: RouteChoiceFragment,
    private val tag: Byte,
) : OnBackPressedCallback(false) {
  override fun handleOnBackPressed() {
    when (tag.toInt()) {
        0 -> {
          fragment.cancelEditModeOrAlert()
        }
        else -> {
          _Collections.findNavController(fragment).popBackStack(R.id.navigationFragment, false)
        }
    }
  }
}
