/*
 * Applies one drag movement to the square crop box, whose top-left corner is boxOffset and whose
 * side is boxSize, inside a containerW by containerH area. The handle stored in activeDragHandle
 * picks the rule: BODY moves the box, the four corners and four edges resize it, and NONE changes
 * nothing.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class CropProfileImageDragHandler(
  private val containerW: Float,
  private val containerH: Float,
  private val activeDragHandle: MutableState<DragHandle>,
  private val boxOffset: MutableState<Offset>,
  private val boxSize: ParcelableSnapshotMutableFloatState,
) : Function2<PointerInputChange, Offset, Unit> {
  override fun invoke(p0: PointerInputChange, p1: Offset) {
    val change = p0
    val dragAmount = p1
    // Consuming the change stops other pointer handlers from also reacting to this movement, even
    // when no handle is active.
    change.consume()
    if (activeDragHandle.value == DragHandle.BODY) {
      // A move clamps each axis to 0 up to container minus side, so the box stops at the
      // container's edges instead of the move being refused.
      boxOffset.value =
        Offset(
          (dragAmount.x + boxOffset.value.x).coerceIn(0.0F, containerW - boxSize.floatValue),
          (dragAmount.y + boxOffset.value.y).coerceIn(0.0F, containerH - boxSize.floatValue),
        )
    } else if (activeDragHandle.value != DragHandle.NONE) {
      val oldSize = boxSize.floatValue
      val currentOffset = boxOffset.value
      // Corner handles resize by the average of both drag components; edge handles give null here.
      val scaleDelta: Float? =
        when (activeDragHandle.value) {
          DragHandle.TOP_LEFT -> (-dragAmount.x - dragAmount.y) / 2.0F
          DragHandle.TOP_RIGHT -> (dragAmount.x - dragAmount.y) / 2.0F
          DragHandle.BOTTOM_LEFT -> (dragAmount.y + -dragAmount.x) / 2.0F
          DragHandle.BOTTOM_RIGHT -> (dragAmount.y + dragAmount.x) / 2.0F
          else -> null
        }
      val newSize: Float
      val newOffset: Offset
      if (scaleDelta != null) {
        // The side never drops below 100; a side of 110 shrunk by 30 ends at 100, and scaleChange
        // is then -10, not -30, so the offset shift matches the real change.
        newSize = (scaleDelta + oldSize).coerceAtLeast(100.0F)
        val scaleChange = newSize - oldSize
        // BOTTOM_RIGHT keeps the offset, so the box grows right and down; the other corners shift
        // the offset so their opposite corner stays fixed.
        newOffset =
          when (activeDragHandle.value) {
            // Example: TOP_LEFT dragged by (-10, -20) gives a delta of 15, so 200 becomes 215 and
            // the offset moves by -15 on both axes, keeping the bottom-right corner in place.
            DragHandle.TOP_LEFT ->
              Offset(currentOffset.x - scaleChange, currentOffset.y - scaleChange)
            DragHandle.TOP_RIGHT -> Offset(currentOffset.x, currentOffset.y - scaleChange)
            DragHandle.BOTTOM_LEFT -> Offset(currentOffset.x - scaleChange, currentOffset.y)
            else -> currentOffset
          }
      } else {
        val edgeDelta =
          when (activeDragHandle.value) {
            DragHandle.TOP_EDGE -> -dragAmount.y
            DragHandle.BOTTOM_EDGE -> dragAmount.y
            DragHandle.LEFT_EDGE -> -dragAmount.x
            DragHandle.RIGHT_EDGE -> dragAmount.x
            else -> 0.0F
          }
        newSize = (oldSize + edgeDelta).coerceAtLeast(100.0F)
        val scaleChange = newSize - oldSize
        // Edge handles keep the box centered along the other axis.
        val centerShiftX = scaleChange / 2.0F
        val centerShiftY = scaleChange / 2.0F
        newOffset =
          when (activeDragHandle.value) {
            // Example: TOP_EDGE dragged by y = -20 turns 200 into 220 and moves the offset by
            // (-10, -20), so the box grows upward and by 10 to each side.
            DragHandle.TOP_EDGE ->
              Offset(currentOffset.x - centerShiftX, currentOffset.y - scaleChange)
            DragHandle.BOTTOM_EDGE -> Offset(currentOffset.x - centerShiftX, currentOffset.y)
            DragHandle.LEFT_EDGE ->
              Offset(currentOffset.x - scaleChange, currentOffset.y - centerShiftY)
            DragHandle.RIGHT_EDGE -> Offset(currentOffset.x, currentOffset.y - centerShiftY)
            else -> currentOffset
          }
      }

      // A resize that would leave the container is dropped whole for this event, size and offset
      // together, rather than clamped, so the box keeps its last valid state.
      if (newOffset.x >= 0.0F &&
        newOffset.y >= 0.0F &&
        newOffset.x + newSize <= containerW &&
        newOffset.y + newSize <= containerH
      ) {
        boxSize.floatValue = newSize
        boxOffset.value = newOffset
      }
    }
  }
}
