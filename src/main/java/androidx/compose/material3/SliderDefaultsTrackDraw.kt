/*
 * Draws a slider track into a DrawScope. It turns the state's coerced fraction into a pixel offset
 * along the track, draws the inactive segment beyond the thumb with a stop indicator at its far
 * end, then draws the active segment before the thumb, and finally the tick marks. An empty gap of
 * half the thumb size plus thumbTrackGapSize is left on each side of the thumb, and ticks inside
 * it are skipped. Horizontal right-to-left layouts are mirrored by measuring from the right edge,
 * while vertical tracks run from the top down.
 */
package androidx.compose.material3

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import coil.size.Dimension

/**
 * Colors are kept as packed Long values and turned into Color only for drawTick. When
 * drawStopIndicator is null, no stop is drawn and the last tick is kept.
 */
class SliderDefaultsTrackDraw(
    private val state: SliderState,
    private val inactiveTrackColor: Long,
    private val activeTrackColor: Long,
    private val inactiveTickColor: Long,
    private val activeTickColor: Long,
    private val thumbTrackGapSize: Float,
    private val trackInsideCornerSize: Float,
    private val drawStopIndicator: ((DrawScope, Offset) -> Unit)?,
    private val drawTick: (DrawScope, Offset, Color) -> Unit,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val scope = o as DrawScope
        val sizeUnspecified = Dp.equals_impl0(Float.NaN, Float.NaN)
        val vertical = Orientation.Vertical
        // Corner radius: half the track thickness unless a size is given
        val cornerRadius = if (sizeUnspecified) {
            (if (state.orientation == vertical) {
                // Size packs width in the high 32 bits and height in the low 32 bits. A vertical
                // track therefore takes its thickness from the width and a horizontal one from the
                // height; a horizontal track 16 px high gets an 8 px radius.
                Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt())
            } else {
                Float.fromBits((scope.getSize_NH_jbRc() and 0xffffffffL).toInt())
            }) / 2.0f
        } else {
            scope.toPx_0680j_4(Float.NaN)
        }
        val tickFractions = state.tickFractions
        val coercedValueAsFraction = state.getCoercedValueAsFraction()
        val startThumbWidth = scope.toDp_u2uoSUM(0)
        val startThumbHeight = scope.toDp_u2uoSUM(0)
        val endThumbWidth = scope.toDp_u2uoSUM(state.`thumbWidth$delegate`.getIntValue())
        val endThumbHeight = scope.toDp_u2uoSUM(state.`thumbHeight$delegate`.getIntValue())
        val cornerSize = scope.toDp_u2uoSUM_2(cornerRadius)
        val orientation = state.orientation
        val isVertical = orientation == vertical
        val isRtl = scope.getLayoutDirection() == LayoutDirection.Rtl
        // Only horizontal tracks are mirrored for right-to-left layouts; vertical tracks ignore
        // layout direction.
        val mirrored = isRtl && !isVertical
        val cornerPx = scope.toPx_0680j_4(cornerSize)
        // Length runs along the axis opposite the thickness: height when vertical, width
        // otherwise.
        val trackLength = Float.fromBits(
            (if (isVertical) scope.getSize_NH_jbRc() and 0xffffffffL else scope.getSize_NH_jbRc() shr 32).toInt()
        )
        val startAtTick = 0.0f == tickFractions.firstOrNull() || 0.0f == tickFractions.lastOrNull()
        val valueAtEdgeTick = coercedValueAsFraction == tickFractions.firstOrNull() ||
            coercedValueAsFraction == tickFractions.lastOrNull()
        // When ticks exist and the value is not on the first or last tick, the thumb travels only
        // between the two corner insets, the same range the ticks use below. For example, length
        // 200, corner 8 and fraction 0.25 give 184 × 0.25 + 8 = 54 instead of 50.
        val valueOffset = if (tickFractions.isEmpty() || valueAtEdgeTick) {
            (trackLength - 0.0f) * coercedValueAsFraction + 0.0f
        } else {
            (trackLength - 0.0f - cornerPx * 2.0f) * coercedValueAsFraction + 0.0f + cornerPx
        }
        val insideCornerPx = scope.toPx_0680j_4(trackInsideCornerSize)
        val gap = thumbTrackGapSize
        // Distance from the thumb centre to where the track resumes
        val thumbGapPx: Float
        // With a positive gap, the empty space reaches half the thumb plus the gap, so a 4 px
        // thumb and a 6 px gap give 2 + 6 = 8 px on each side. Otherwise the two segments meet at
        // the thumb centre.
        if (Dp.compareTo_0680j_4(gap, 0.0f) > 0) {
            val halfThumb: Float
            val gapPx: Float
            if (isVertical) {
                scope.toPx_0680j_4(startThumbHeight)
                scope.toPx_0680j_4(gap)
                halfThumb = scope.toPx_0680j_4(endThumbHeight) / 2.0f
                gapPx = scope.toPx_0680j_4(gap)
            } else {
                scope.toPx_0680j_4(startThumbWidth)
                scope.toPx_0680j_4(gap)
                halfThumb = scope.toPx_0680j_4(endThumbWidth) / 2.0f
                gapPx = scope.toPx_0680j_4(gap)
            }
            thumbGapPx = gapPx + halfThumb
        } else {
            thumbGapPx = 0.0f
        }
        val center = scope.getCenter_F1C5BW0()
        Float.fromBits((if (isVertical) center and 0xffffffffL else center shr 32).toInt())

        // Offsets and sizes are packed with x in the high and y in the low 32 bits.
        if (valueOffset < trackLength - thumbGapPx - cornerPx) {
            // The end touching the thumb gets the inside corner and the far end gets the full
            // radius; mirrored tracks are drawn from the left edge, so the two are swapped.
            val startCorner = if (mirrored) cornerPx else insideCornerPx
            val endCorner = if (mirrored) insideCornerPx else cornerPx
            val inactiveStart = valueOffset + thumbGapPx
            val inactiveLength = trackLength - inactiveStart
            val topLeftX: Long
            val topLeftY: Int
            // With offset 100, the segment starts at x 108 with length 92 left to right. Right to
            // left, it starts at x 0 with width minus 108. Vertically, it starts at y 108.
            if (isVertical) {
                topLeftX = 0.0f.toRawBits().toLong()
                topLeftY = inactiveStart.toRawBits()
            } else if (isRtl) {
                topLeftX = 0.0f.toRawBits().toLong()
                topLeftY = 0.0f.toRawBits()
            } else {
                topLeftX = inactiveStart.toRawBits().toLong()
                topLeftY = 0.0f.toRawBits()
            }
            val topLeft = (topLeftX shl 32) or (topLeftY.toLong() and 0xffffffffL)
            val sizeX: Long
            val sizeY: Long
            if (isVertical) {
                sizeX = Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt()).toRawBits().toLong()
                sizeY = inactiveLength.toRawBits().toLong()
            } else {
                val heightBits: Int
                if (isRtl) {
                    val width = Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt()) - inactiveStart
                    val height = Float.fromBits((scope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    sizeX = width.toRawBits().toLong()
                    heightBits = height.toRawBits()
                } else {
                    val height = Float.fromBits((scope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    sizeX = inactiveLength.toRawBits().toLong()
                    heightBits = height.toRawBits()
                }
                sizeY = heightBits.toLong()
            }
            val trackSize = (sizeY and 0xffffffffL) or (sizeX shl 32)
            SliderDefaults.drawTrackPath_zXTsYAs(scope, orientation, topLeft, trackSize, inactiveTrackColor, startCorner, endCorner)
            val stopOffset: Long
            // The stop sits one corner radius in from the far end, centred across the track. On a
            // 200 px track it lands at x 192 left to right, at x 8 when mirrored, and at y 192
            // when vertical.
            if (isVertical) {
                val x = Float.fromBits((scope.getCenter_F1C5BW0() shr 32).toInt()).toRawBits().toLong()
                stopOffset = ((trackLength - cornerPx).toRawBits().toLong() and 0xffffffffL) or (x shl 32)
            } else if (isRtl) {
                val y = Float.fromBits((scope.getCenter_F1C5BW0() and 0xffffffffL).toInt())
                stopOffset = (cornerPx.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            } else {
                val y = Float.fromBits((scope.getCenter_F1C5BW0() and 0xffffffffL).toInt())
                val x = (trackLength - cornerPx).toRawBits().toLong()
                stopOffset = (y.toRawBits().toLong() and 0xffffffffL) or (x shl 32)
            }
            drawStopIndicator?.invoke(scope, Offset(stopOffset))
        }

        // The active segment ends where the thumb gap begins: offset 100 with gap 8 gives 92. It
        // is drawn from the start edge, or from x = width − 92 when mirrored.
        val activeEnd = valueOffset - thumbGapPx
        // Here the outer start gets the full radius and the thumb side gets the inside corner,
        // swapped again when mirrored.
        val startCorner = if (!mirrored) cornerPx else insideCornerPx
        val endCorner = if (mirrored) cornerPx else insideCornerPx
        val activeLength = if (mirrored) activeEnd else activeEnd - 0.0f
        // Nothing is drawn while the segment is no longer than its start-side corner; with an 8 px
        // corner, lengths up to 8 draw no active track.
        if (activeLength > startCorner) {
            val topLeftX: Long
            val topLeftY: Int
            if (isVertical) {
                topLeftX = 0.0f.toRawBits().toLong()
                topLeftY = 0.0f.toRawBits()
            } else if (isRtl) {
                topLeftX = (Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt()) - activeEnd).toRawBits().toLong()
                topLeftY = 0.0f.toRawBits()
            } else {
                topLeftX = 0.0f.toRawBits().toLong()
                topLeftY = 0.0f.toRawBits()
            }
            val topLeft = (topLeftX shl 32) or (topLeftY.toLong() and 0xffffffffL)
            val trackSize: Long
            if (isVertical) {
                val x = Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt()).toRawBits().toLong()
                trackSize = (activeLength.toRawBits().toLong() and 0xffffffffL) or (x shl 32)
            } else {
                val x: Long
                val heightBits: Int
                if (isRtl) {
                    val height = Float.fromBits((scope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    x = activeEnd.toRawBits().toLong()
                    heightBits = height.toRawBits()
                } else {
                    val height = Float.fromBits((scope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    x = activeLength.toRawBits().toLong()
                    heightBits = height.toRawBits()
                }
                trackSize = (x shl 32) or (heightBits.toLong() and 0xffffffffL)
            }
            SliderDefaults.drawTrackPath_zXTsYAs(scope, orientation, topLeft, trackSize, activeTrackColor, startCorner, endCorner)
        }

        // Ticks span the same inset range used for valueOffset, from one corner radius after the
        // start to one corner radius before the end.
        val tickStart = 0.0f + cornerPx
        val tickEnd = trackLength - cornerPx
        // Ticks that fall in the window around the thumb, for example 92 to 108, are not drawn, so
        // none appear in the empty gap.
        val gapStart = valueOffset - thumbGapPx
        val gapEnd = valueOffset + thumbGapPx
        var index = 0
        for (fraction in tickFractions) {
            // The last tick is replaced by the stop indicator when one is drawn
            if (drawStopIndicator == null || index != tickFractions.size - 1) {
                val tickOffset = Dimension.lerp(tickStart, tickEnd, fraction)
                // Ticks under the thumb gap are skipped
                if (!(tickOffset >= gapStart) || !(tickOffset <= gapEnd)) {
                    val x: Long
                    val y: Long
                    if (isVertical) {
                        x = Float.fromBits((scope.getCenter_F1C5BW0() shr 32).toInt()).toRawBits().toLong()
                        y = tickOffset.toRawBits().toLong()
                    } else {
                        val yBits: Int
                        if (isRtl) {
                            // Right to left, each tick position is measured back from the right
                            // edge of the draw area.
                            val mirroredOffset = Float.fromBits((scope.getSize_NH_jbRc() shr 32).toInt()) - tickOffset
                            val centerY = Float.fromBits((scope.getCenter_F1C5BW0() and 0xffffffffL).toInt())
                            x = mirroredOffset.toRawBits().toLong()
                            yBits = centerY.toRawBits()
                        } else {
                            val centerY = Float.fromBits((scope.getCenter_F1C5BW0() and 0xffffffffL).toInt())
                            x = tickOffset.toRawBits().toLong()
                            yBits = centerY.toRawBits()
                        }
                        y = yBits.toLong()
                    }
                    val offset = Offset((y and 0xffffffffL) or (x shl 32))
                    // Color is chosen from the unmirrored offset, so ticks from the start up to
                    // the active end get the active color; for example, a tick at 60 with active
                    // end 92 is active.
                    val tickColor = if (tickOffset >= 0.0f && tickOffset <= activeEnd) activeTickColor else inactiveTickColor
                    drawTick(scope, offset, Color(tickColor))
                }
            }
            // index counts every fraction, including skipped ones, so the last-tick check compares
            // against the full list size.
            index++
        }
        return Unit
    }
}
