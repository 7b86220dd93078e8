/*
 * Decodes animated images through Android's ImageDecoder and wraps the result for Coil. decode
 * runs decodeDrawable inside runInterruptible, passing it a BooleanRef that is handed on to the
 * decode callback. Once decoding ends, the BooleanRef's value is reported as isSampled.
 * wrapDrawable then sets the repeat count and animation callbacks on animated results and wraps
 * them in a ScaleDrawable.
 */
package coil3.gif

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.decode.`StaticImageDecoder$decode$lambda$0$0$$inlined$decodeBitmap$1`
import coil3.decode.maybeWrapImageSourceToRewriteFrameDelay
import coil3.decode.toImageDecoderSourceOrNull
import coil3.getExtra
import coil3.request.Options
import coil3.size.ScaleDrawable
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

/**
 * A [Decoder] that uses [ImageDecoder] to decode animated images.
 */
@RequiresApi(28)
class AnimatedImageDecoder(
    @JvmField val source: ImageSource,
    @JvmField val options: Options,
    @JvmField val enforceMinimumFrameDelay: Boolean,
) : Decoder {

    override suspend fun decode(): DecodeResult {
        val isRgb565 = Ref.BooleanRef()
        // runInterruptible lets coroutine cancellation interrupt the blocking decode; it runs on
        // the caller's dispatcher.
        val drawable = runInterruptible { decodeDrawable(isRgb565) }
        return DecodeResult(image = wrapDrawable(drawable).asImage(), isSampled = isRgb565.element)
    }

    @RequiresApi(30)
    fun decodeDrawable(isRgb565: Ref.BooleanRef): Drawable {
        // When enforceMinimumFrameDelay is set, the source may be wrapped to rewrite frame delays;
        // the resulting source is the one that is closed.
        val source = source.maybeWrapImageSourceToRewriteFrameDelay(enforceMinimumFrameDelay)
        return source.use {
            ImageDecoder.decodeDrawable(
                source.toImageDecoderSourceOrNull(options, true) ?: run {
                    // Read the whole source into a direct buffer.
                    val byteBuffer = source.source().use { bufferedSource ->
                        bufferedSource.request(Long.MAX_VALUE)
                        // request(Long.MAX_VALUE) pulls the whole stream into the buffer, so its
                        // size is the full byte count.
                        val buffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                        while (!bufferedSource.buffer.exhausted()) {
                            // Each read may copy only part of the data, so reading repeats until
                            // the buffer is exhausted.
                            bufferedSource.buffer.read(buffer)
                        }
                        // Flipping sets the limit to the bytes written and the position to zero,
                        // so the decoder reads from the start.
                        buffer.flip()
                        buffer
                    }
                    ImageDecoder.createSource(byteBuffer)
                },
                `StaticImageDecoder$decode$lambda$0$0$$inlined$decodeBitmap$1`(this, isRgb565, 1),
            )
        }
    }

    suspend fun wrapDrawable(drawable: Drawable) = when {
        // Drawables that are not animated are returned as they are, without the ScaleDrawable
        // wrapper.
        drawable !is AnimatedImageDrawable -> drawable
        else -> {
            // Update the repeat count; -2 keeps the drawable's own repeat count.
            if (options.getExtra(repeatCountKey) != -2) {
                drawable.repeatCount = options.getExtra(repeatCountKey)
            }

            // Register the animation callbacks on the main thread.
            val start = options.getExtra(animationStartCallbackKey)
            val end = options.getExtra(animationEndCallbackKey)
            // The hop to the main thread is skipped when neither callback is set.
            if (start != null || end != null) {
                // The immediate dispatcher runs the block in place when already on the main
                // thread.
                withContext(Dispatchers.Main.immediate) {
                    drawable.registerAnimationCallbacks(start, end)
                }
            }

            // Scale the drawable if necessary.
            ScaleDrawable(drawable, options.scale)
        }
    }
}
