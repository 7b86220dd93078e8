/*
 * Connects drag detection for the crop box: detectDragGestures reports the start, each movement
 * and the end of a drag to three handlers. All three share the same activeDragHandle state, so the
 * handle chosen when a drag starts decides how CropProfileImageDragHandler moves or resizes the
 * box; the start and move handlers also share boxOffset and boxSize.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.cyrolix.bikeapp.ui.map.DragStartHandler
import com.cyrolix.bikeapp.ui.ride.DragEndHandler

class CropProfileImageDragGestures(
  private val containerW: Float,
  private val containerH: Float,
  private val boxOffset: MutableState<Offset>,
  private val activeDragHandle: MutableState<DragHandle>,
  private val boxSize: ParcelableSnapshotMutableFloatState,
) : PointerInputEventHandler {
  override suspend fun PointerInputScope.invoke() {
    detectDragGestures(
      onDragStart = DragStartHandler(boxOffset, boxSize, activeDragHandle, 5),
      onDragEnd = DragEndHandler(activeDragHandle, 10),
      onDrag =
        CropProfileImageDragHandler(
          containerW,
          containerH,
          activeDragHandle,
          boxOffset,
          boxSize,
        ),
    )
  }
}
