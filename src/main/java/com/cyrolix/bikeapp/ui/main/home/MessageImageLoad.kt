/*
 * Runs a Coil image request as a suspend block and publishes the outcome to Compose state.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.compose.runtime.MutableState
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope

class MessageScreenSuccessClosure(
  private val loader: ImageLoader,
  private val request: ImageRequest,
  private val state: MutableState<SuccessResult?>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The `as?` cast turns any non-success result into null, which replaces whatever image the
    // state held before.
    state.value = loader.execute(request) as? SuccessResult
  }
}
