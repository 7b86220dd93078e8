/*
 * Callback that hides a bottom sheet by launching sheetState.hide() in the given coroutine scope.
 * Both classId branches do the same thing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyrolix.bikeapp.ui.main.home

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessageScreenMessageScreenClosure4(
  private val scope: CoroutineScope,
  private val sheetState: SheetState,
  private val classId: Int,
) : () -> Unit {

  override fun invoke() {
    hideSheet()
  }

  fun hideSheet() {
    when (this.classId) {
      0 -> {
        // hide() is a suspend function and invoke is not, so the call runs in a launched
        // coroutine.
        scope.launch { sheetState.hide() }
      }
      else -> {
        scope.launch { sheetState.hide() }
      }
    }
  }
}
