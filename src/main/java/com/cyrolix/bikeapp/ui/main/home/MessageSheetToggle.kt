/*
 * Suspend block that acts only when the bottom sheet is hidden. The first time, it records the
 * opening in isSheetOpened and shows the sheet. On any later hidden state it treats the sheet as
 * closed and calls onSheetClosed; other states are only logged.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
class MessageScreenMessageScreenClosure5x1(
  private val sheetState: SheetState,
  private val onSheetClosed: (() -> Unit)?,
  private val isSheetOpened: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when (sheetState.currentValue) {
      SheetValue.Hidden -> {
        // Nothing here resets this flag. Once the sheet has been shown, every later Hidden state
        // calls onSheetClosed, if it is set.
        if (isSheetOpened.value) {
          onSheetClosed?.invoke()
        } else {
          isSheetOpened.value = true
          // Opens partially expanded when that anchor exists, otherwise fully expanded
          sheetState.show()
        }
      }
      else -> Timber.v("Bottom sheet %s state", sheetState.currentValue)
    }
  }
}
