/*
 * Runs one of six bodies chosen by classId, each taking a single argument whose type depends on
 * the branch. Branch 0 counts badge rows on an SQLite connection, branch 1 places measured
 * staggered-grid items, branches 2 to 4 update an intro login analytics session, and the default
 * branch sets a colour state. The three fields hold different captured values per branch, so a
 * field may be a user id, an item list, a reference cell or a colour. Callers must pass
 * constructor values that fit the classId they choose, because invoke casts them to the branch's
 * types.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsRecorder
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsSession
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAttemptOutcome
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginSeenSlide
import kotlin.jvm.internal.Ref
import kotlin.text.RegexKt

@Suppress("UNCHECKED_CAST")
public class BadgeDaoSyntheticLambda4 : Function1<Any?, Any?> {
  /**
   * Picks the branch in invoke. The first constructor fixes it at 0, and any value other than 0 to
   * 4 falls to the colour branch.
   */
  public val classId: Byte
  /**
   * Holds the user id for branch 0, the item list for 1, a reference cell for 2 and 4, the session
   * transform for 3, and a nullable colour otherwise.
   */
  public val `$userId`: Any?
  public val `$minSyncedAt`: Long
  /**
   * Holds the badge id for branch 0, the measure scope for 1, the slide for 2, the action factory
   * for 3, the outcome for 4, and the colour state otherwise.
   */
  public val `$badgeId`: Any?

  public constructor(userId: String, badgeId: String, minSyncedAt: Long) {
    // Only this constructor builds the badge count query branch.
    classId = 0
    `$userId` = userId
    `$badgeId` = badgeId
    `$minSyncedAt` = minSyncedAt
  }

  public constructor(
    recorder: IntroLoginAnalyticsRecorder,
    minSyncedAt: Long,
    userId: Any?,
    badgeId: Any?,
    classId: Byte,
  ) {
    this.classId = classId
    `$minSyncedAt` = minSyncedAt
    `$userId` = userId
    `$badgeId` = badgeId
  }

  public constructor(
    classId: Byte,
    minSyncedAt: Long,
    userId: Any?,
    badgeId: Any?,
  ) {
    this.classId = classId
    `$userId` = userId
    `$minSyncedAt` = minSyncedAt
    `$badgeId` = badgeId
  }

  public override fun invoke(p0: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        val _connection: SQLiteConnection = p0 as SQLiteConnection
        // Counts only rows synced strictly after the bound time. An aggregate COUNT returns one
        // row even when nothing matches, so a no-match case returns 0, not null.
        val _sql: String = "SELECT COUNT(*) FROM badges WHERE userId = ? AND badgeId = ? AND syncedAt > ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // The finally block closes the prepared statement on every path, including a failed bind
        // or step.
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, `$userId` as String)
          _argIndex = 2
          _stmt.bindText(_argIndex, `$badgeId` as String)
          _argIndex = 3
          _stmt.bindLong(_argIndex, `$minSyncedAt`)
          val _result: Long?
          if (_stmt.step()) {
            val _tmp: Long?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      1 -> {
        val items = `$userId` as ArrayList<*>
        val measureScope = `$badgeId` as LazyLayoutMeasureScopeImpl
        val scope = p0 as Placeable.PlacementScope
        val size = items.size
        for (i in 0 until size) {
          val item = items[i] as LazyStaggeredGridMeasuredItem
          // Whether this pass is a lookahead decides below whether the animation only records a
          // target or is actually advanced.
          val lookingAhead = measureScope.subcomposeMeasureScope.isLookingAhead
          val isVertical = item.isVertical
          // Items must be positioned before placement. A main-axis size still at Int.MIN_VALUE
          // throws.
          if (item.mainAxisLayoutSize == Int.MIN_VALUE) {
            throwIllegalArgumentException("position() should be called first")
          }
          val placeables = item.placeables
          val placeablesCount = placeables.size
          for (index in 0 until placeablesCount) {
            val placeable: Placeable = placeables[index]
            // Moves the lower bound back by the placeable's main-axis extent, which is its height
            // when vertical and its width otherwise. For example, a minimum of 100 with a height
            // of 40 gives 60.
            val minOffset = item.minMainAxisOffset - if (isVertical) placeable.height else placeable.width
            val maxOffset = item.maxMainAxisOffset
            var offset: IntOffset = item.offset
            val animation: LazyLayoutItemAnimation? = item.animator.getAnimation(index, item.key)
            val layer: GraphicsLayer?
            if (animation != null) {
              if (lookingAhead) {
                // Lookahead only records where the item will go. The real pass reads this value
                // back.
                animation.lookaheadOffset = offset
              } else {
                // IntOffset(Int.MAX_VALUE, Int.MAX_VALUE) marks a lookahead offset that was never
                // set, in which case the current offset is used. The placement delta is then added
                // to the chosen base.
                val targetOffset = (if (animation.lookaheadOffset != IntOffset(Int.MAX_VALUE, Int.MAX_VALUE)) {
                  animation.lookaheadOffset
                } else {
                  offset
                }) + animation.placementDelta
                // no animation when the item stays beyond the same bound before and after the move
                if (item.getMainAxis(offset) <= minOffset && item.getMainAxis(targetOffset) <= minOffset ||
                    item.getMainAxis(offset) >= maxOffset && item.getMainAxis(targetOffset) >= maxOffset) {
                  animation.cancelPlacementAnimation()
                }
                offset = targetOffset
              }
              layer = animation.layer
            } else {
              layer = null
            }
            // The Long in $minSyncedAt is reused here as a packed offset and added to every
            // placeable's position.
            val position = offset + IntOffset(`$minSyncedAt`)
            if (!lookingAhead && animation != null) {
              // Stores the final position so the animation knows where the item was actually
              // drawn.
              animation.placementOffset = position
            }
            with(scope) {
              if (layer != null) {
                placeable.placeRelativeWithLayer(position, layer)
              } else {
                placeable.placeRelativeWithLayer(position)
              }
            }
          }
        }
        return Unit
      }
      2 -> {
        val slideAdded = `$userId` as Ref.BooleanRef
        val slide = `$badgeId` as IntroLoginCarouselSlide
        // Returns null for a null session and for any session that active rejects at this time.
        val session = p0 as IntroLoginAnalyticsSession?
        if (session != null) {
          val active = IntroLoginAnalyticsRecorder.active(session, `$minSyncedAt`)
          if (active != null) {
            val nextSequence = active.nextSequence
            val seenSlides = active.seenSlides
            // When the slide is already recorded, the session comes back unchanged and the flag is
            // left alone, so the flag tells whether this call added the slide.
            if (seenSlides.any { it.slide == slide }) {
              return active
            }
            slideAdded.element = true
            // Elapsed time is clamped to 0..Int.MAX_VALUE before narrowing. For example, a clock 5
            // ms behind creation gives 0, not -5. The sequence advances by one.
            return active.copy(
              seenSlides = seenSlides + IntroLoginSeenSlide(slide, nextSequence,
                  (`$minSyncedAt` - active.createdAtEpochMillis).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()),
              nextSequence = nextSequence + 1,
            )
          }
        }
        return null
      }
      3 -> {
        val transform = `$userId` as Function1<IntroLoginAnalyticsSession, IntroLoginAnalyticsSession>
        val actionFactory = `$badgeId` as Function2<Int, Int, IntroLoginAction>
        val session = p0 as IntroLoginAnalyticsSession?
        if (session != null) {
          val active = IntroLoginAnalyticsRecorder.active(session, `$minSyncedAt`)
          if (active != null) {
            // Transforming first means the action gets the updated session's nextSequence and
            // creation time.
            val updated = transform.invoke(active)
            return IntroLoginAnalyticsRecorder.appendAction(updated, actionFactory.invoke(updated.nextSequence,
                (`$minSyncedAt` - updated.createdAtEpochMillis).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()))
          }
        }
        return null
      }
      4 -> {
        val pendingAttempt = `$userId` as Ref.ObjectRef<Any?>
        val outcome = `$badgeId` as IntroLoginAttemptOutcome
        val session = p0 as IntroLoginAnalyticsSession?
        if (session != null) {
          val active = IntroLoginAnalyticsRecorder.active(session, `$minSyncedAt`)
          if (active != null) {
            // Exposes the attempt that was pending before finishing, since the returned session
            // may no longer hold it.
            pendingAttempt.element = active.pendingLoginAttempt
            return IntroLoginAnalyticsRecorder.finishPendingAttempt(active, outcome)
          }
        }
        return null
      }
      else -> {
        val color = `$userId` as Color?
        val state = `$badgeId` as MutableState<Color>
        // Uses the given colour's packed value. When the colour is null, it uses the value that
        // RegexKt.darken_8_81llA derives from $minSyncedAt.
        val colorValue: Long = if (color != null) color.value.toLong() else RegexKt.darken_8_81llA(`$minSyncedAt`)
        state.value = Color(colorValue.toULong())
        return Unit
      }
    }
  }
}
