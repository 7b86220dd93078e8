/*
 * Replays the color-only Decoration call with the captured color and content when its group
 * restarts.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

// Restart lambda that recomposes the color-only decoration.
class TextFieldImplLambda8(
    val contentColor: Long,
    val content: Function2<Composer, Int, Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerChanged: Int) {
        // The mask is built from the constant 1 alone, so the changed constructor value is never
        // read here.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
        TextFieldImplKt.Decoration_Iv8Zu3U(contentColor, content, composer, updateChangedFlags)
    }
}
