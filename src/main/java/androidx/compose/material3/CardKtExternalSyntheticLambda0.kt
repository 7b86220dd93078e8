/*
 * Stores the arguments of one composable call so the runtime can run it again with a composer. On
 * invoke it dispatches on kind to Card, PreviewRootScreen, DropDownQuestion or UploadFileQuestion.
 * The five loosely typed args are cast to the chosen function's parameter types only at call time,
 * so a kind paired with the wrong arguments fails only when invoked.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyData
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestion
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestion
import okio._SegmentedByteString

class CardKtExternalSyntheticLambda0(
    val modifier: Modifier,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Function<*>?,
    val changed: Int,
    flags: Int,
    val kind: Byte,
) : Function2<Any?, Any?, Any> {
    /**
     * Only the low eight bits of flags are kept. For example, flags = 0x105 becomes 5, so only
     * masks that fit in a byte reach the target call.
     */
    val bits: Byte = flags.toByte()

    override fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as GapComposer
        // Bit 0 is forced on before the value goes through Updater.updateChangedFlags. For
        // example, changed = 0x30 becomes 0x31.
        val changed2 = Updater.updateChangedFlags(changed or 1)
        val bits = this.bits.toInt()
        when (kind.toInt()) {
            0 -> {
                // Only the border cast allows null. The other casts are non-null, so a null there
                // throws. p2 is never read.
                Card(
                    modifier,
                    arg1 as Shape,
                    arg2 as CardColors,
                    arg3 as CardElevation,
                    arg4 as BorderStroke?,
                    arg5 as ComposableLambdaImpl,
                    c,
                    changed2,
                    bits,
                )
            }
            1 -> {
                _SegmentedByteString.PreviewRootScreen(
                    modifier,
                    arg1 as IntercomPreviewArgs,
                    arg2 as PreviewViewModel,
                    arg3 as Function1<*, *>,
                    arg4 as Function1<*, *>,
                    arg5 as Function1<*, *>,
                    c,
                    changed2,
                    bits,
                )
            }
            2 -> {
                DropDownQuestion(
                    modifier,
                    arg1 as SurveyData.Step.Question.DropDownQuestionModel,
                    arg2 as Answer,
                    arg3 as Function1<*, *>,
                    arg4 as SurveyUiColors,
                    arg5 as Function2<*, *, *>,
                    c,
                    changed2,
                    bits,
                )
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, and the result is always Unit.
                UploadFileQuestion(
                    modifier,
                    arg1 as SurveyData.Step.Question.UploadFileQuestionModel,
                    arg2 as Answer,
                    arg3 as Function1<*, *>,
                    arg4 as Function1<*, *>,
                    arg5 as Function2<*, *, *>,
                    c,
                    changed2,
                    bits,
                )
            }
        }
        return Unit
    }
}
