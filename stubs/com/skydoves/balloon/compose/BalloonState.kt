// Stand-in for the balloon-compose 1.7 additions (not served here; balloon 1.6.13 is):
// BalloonState, rememberBalloonState and Modifier.balloon, built on the served 1.6.13
// BalloonComposeView / BalloonWindow. The balloon's anchor is the hosting view; the element's
// position inside it is kept so that showAlignTop points at the element.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.skydoves.balloon.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import com.skydoves.balloon.Balloon
import java.util.UUID

class BalloonState(val builder: Balloon.Builder) {
    var balloonWindow: BalloonWindow? = null
        internal set
    internal var anchorBounds: Rect? = null
    private var onDismiss: (() -> Unit)? = null

    internal fun attach(window: BalloonWindow) {
        balloonWindow = window
        onDismiss?.let { window.setOnBalloonDismissListener(it) }
    }

    fun showAlignTop(xOff: Int = 0, yOff: Int = 0) {
        val window = balloonWindow ?: return
        val bounds = anchorBounds
        val host: View = window.anchorView
        if (bounds == null) {
            window.showAlignTop(xOff, yOff)
        } else {
            window.showAlignTop(
                (bounds.center.x - host.width / 2f).toInt() + xOff,
                bounds.top.toInt() + yOff,
            )
        }
    }

    fun showAlignBottom(xOff: Int = 0, yOff: Int = 0) {
        val window = balloonWindow ?: return
        val bounds = anchorBounds
        val host: View = window.anchorView
        if (bounds == null) {
            window.showAlignBottom(xOff, yOff)
        } else {
            window.showAlignBottom(
                (bounds.center.x - host.width / 2f).toInt() + xOff,
                (bounds.bottom - host.height).toInt() + yOff,
            )
        }
    }

    fun dismiss() {
        balloonWindow?.dismiss()
    }

    fun setOnBalloonDismissListener(block: () -> Unit) {
        onDismiss = block
        balloonWindow?.setOnBalloonDismissListener(block)
    }
}

@Composable
fun rememberBalloonState(builder: Balloon.Builder, vararg keys: Any?): BalloonState =
    remember(builder, *keys) { BalloonState(builder) }

fun Modifier.balloon(
    state: BalloonState,
    key: Any? = null,
    balloonContent: @Composable () -> Unit,
): Modifier =
    composed {
        val host = LocalView.current
        val compositionContext = rememberCompositionContext()
        val window =
            remember(state, key) {
                BalloonComposeView(host, true, state.builder, UUID.randomUUID()).also { view ->
                    view.setContent(compositionContext) { balloonContent() }
                    state.attach(view)
                }
            }
        DisposableEffect(window) {
            onDispose {
                window.dismiss()
                if (state.balloonWindow === window) state.balloonWindow = null
            }
        }
        onGloballyPositioned { state.anchorBounds = it.boundsInRoot() }
    }
