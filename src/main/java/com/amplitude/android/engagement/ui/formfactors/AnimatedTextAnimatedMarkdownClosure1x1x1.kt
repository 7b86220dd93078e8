package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.mapbox.maps.extension.compose.MapStateBindToMapInvokeInlinedOnDisposeClosure1x1
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import kotlin.jvm.internal.Lambda

// Several one-argument lambdas sharing a single class; classId selects which one runs.
class AnimatedTextAnimatedMarkdownClosure1x1x1(
    val displayedContent: MutableState<Any?>,
    val classId: Int,
) : Lambda<Any?>(
    1,
), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (classId) {
            // Each branch casts its argument, so a classId paired with the wrong value type throws
            // ClassCastException.
            0 -> displayedContent.value = value as String
            // Any true stored flag gives alpha 1, anything false gives 0; the cast throws if the
            // state does not hold a Boolean.
            1 -> (value as GraphicsLayerScope).alpha = if (displayedContent.value as Boolean) 1.0f else 0.0f
            2 -> return MapStateBindToMapInvokeInlinedOnDisposeClosure1x1(displayedContent, 17)
            3 -> displayedContent.value = value as YouTubePlayerView
            else -> displayedContent.value = value as Boolean
        }
        // Every branch except 2 returns Unit.
        return Unit
    }
}
