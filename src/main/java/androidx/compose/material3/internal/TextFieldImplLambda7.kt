/*
 * Replays one of two calls that take a content color, a text style and content when a group
 * restarts. classId 0 calls Decoration_3J_VO9M, and any other value calls
 * ProvideContentColorTextStyle_3J_VO9M, with identical captured arguments.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

// Restart lambda shared by two decorations; classId selects which one is recomposed.
class TextFieldImplLambda7(
    val contentColor: Long,
    val textStyle: TextStyle,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
    val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerChanged: Int) {
        when (classId) {
            0 -> {
                // Bit 0 is set on the captured mask before it is rebuilt, and the composer's flag
                // argument is not used.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                TextFieldImplKt.Decoration_3J_VO9M(contentColor, textStyle, content, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                `Icons$Filled`.ProvideContentColorTextStyle_3J_VO9M(contentColor, textStyle, content, composer, updateChangedFlags)
            }
        }
    }
}
