/*
 * Holds the arguments of one of three composables and reruns that composable when invoked as a
 * restart block. Selector 0 calls PauseResumeButton, 1 calls VoteBox, and any other value calls
 * UploadErrorDialog. The fields are loosely typed and cast back in invoke, so each constructor
 * must fill them in the order the selected branch reads them.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.room.TransactorKt
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.tracking.RecordingState
import kotlin.Unit

// Restart block shared by several composables; classId selects which one is recomposed.
public class InRideSheetDispatch private constructor(
    public val classId: Byte,
    public val subject: Any?,
    public val argument: Any?,
    public val function: Function<*>,
    public val extra: Any?,
    public val changed: Short,
    public val byteValue: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The runtime calls this with the composer; the second argument is not read. The stored
     * changed bits get bit 0 set so the rerun cannot be skipped. byteValue becomes the defaults
     * mask, or for VoteBox the integer it takes in fourth position.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val result: Any = when (this.classId.toInt()) {
            0 -> {
                PauseResumeButton(
                    this.subject as RecordingState,
                    this.argument as Function0<Unit>,
                    this.function as Function0<Unit>,
                    this.extra as Modifier,
                    composer as GapComposer,
                    Updater.updateChangedFlags(this.changed.toInt() or 0x1),
                    this.byteValue.toInt(),
                )
                Unit
            }
            1 -> {
                PlaceChooserChipsKt.VoteBox(
                    this.subject as String,
                    this.argument as ImmutableList<Nothing>,
                    this.extra as Modifier,
                    this.byteValue.toInt(),
                    this.function as ComposableLambdaImpl,
                    composer as GapComposer,
                    Updater.updateChangedFlags(this.changed.toInt() or 0x1),
                )
                Unit
            }
            else -> {
                TransactorKt.UploadErrorDialog(
                    this.subject as LoadState,
                    this.argument as Function0<Unit>,
                    this.function as Function0<Unit>,
                    this.extra as Function0<Unit>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(this.changed.toInt() or 0x1),
                    this.byteValue.toInt(),
                )
                Unit
            }
        }
        return result
    }

    /**
     * Builds a VoteBox rerun with selector 1: text goes to subject, list to argument, content to
     * function and modifier to extra.
     */
    public constructor(
        text: String,
        list: ImmutableList<*>,
        modifier: Modifier,
        value: Int,
        content: ComposableLambdaImpl,
        changed: Int,
    ) : this(
        classId = 0x1,
        subject = text,
        argument = list,
        function = content,
        extra = modifier,
        changed = changed.toShort(),
        byteValue = value.toByte(),
    )

    /**
     * Used for the other two composables, with the caller naming the selector; PauseResumeButton,
     * for example, passes 0 along with state, onClick, onClick1 and the modifier. changed and
     * defaults are narrowed to Short and Byte for storage.
     */
    public constructor(
        subject: Any?,
        argument: Function0<*>,
        function: Function0<*>,
        extra: Any?,
        changed: Int,
        byteValue: Int,
        classId: Byte,
    ) : this(
        classId = classId,
        subject = subject,
        argument = argument,
        function = function,
        extra = extra,
        changed = changed.toShort(),
        byteValue = byteValue.toByte(),
    )
}
