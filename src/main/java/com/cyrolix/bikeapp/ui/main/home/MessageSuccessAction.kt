/*
 * Callback that passes the captured success state's record to onAction. Every classId path makes
 * this same call, so the outcome does not depend on classId.
 */
package com.cyrolix.bikeapp.ui.main.home

import com.cyrolix.bikeapp.persistence.model.MessageRecord

class MessageScreenSuccessClosure7(
  private val onAction: (MessageRecord) -> Unit,
  private val state: MessageViewState.Success,
  private val classId: Int,
) : () -> Unit {

  /**
   * The record is read from the Success state captured at construction.
   */
  override fun invoke() {
    when (this.classId) {
      0 -> {
        when (this.classId) {
          0 -> this.onAction(state.record)
          else -> this.onAction(state.record)
        }
      }
      else -> {
        when (this.classId) {
          0 -> this.onAction(state.record)
          else -> this.onAction(state.record)
        }
      }
    }
  }
}
