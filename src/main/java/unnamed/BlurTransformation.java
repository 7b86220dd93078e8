/*
 * A Coil image transformation that blurs a bitmap with RenderScript after resizing it to fit
 * within 400 by 400 pixels. The radius given at construction drives both the blur and the cache
 * key, so results for different radii are cached apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import coil.intercept.EngineInterceptor$transform$3;
import coil.size.Size;
import coil.transform.Transformation;

import kotlin.math.MathKt;

public final class BlurTransformation implements Transformation {
    public final Context context;
    public final String cacheKey;
    public final float radius;

    public BlurTransformation(float radius, Context context) {
        context.getClass();
        this.context = context;
        this.radius = radius;
        // For example, a radius of 10 gives the class name followed by -10.0.
        this.cacheKey = new StringBuilder(BlurTransformation.class.getName()).append('-').append(radius).toString();
    }

    @Override // coil.transform.Transformation
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override // coil.transform.Transformation
    public final Bitmap transform(Bitmap bitmap, Size size, EngineInterceptor$transform$3 continuation) {
        bitmap.getClass();
        Context context = this.context;
        context.getClass();
        float radius = this.radius;
        // Radii below 1 skip all work and return the input bitmap itself.
        if (radius < 1.0f) {
            return bitmap;
        }
        // RenderScript's blur supports radii up to 25
        float blurRadius = Math.min(radius, 25.0f);
        // The smaller ratio makes both sides fit within 400 while keeping the aspect ratio. A
        // 1600x800 bitmap gives 0.25 and becomes 400x200, while a 100x50 bitmap is enlarged by 4
        // to the same size.
        float scale = Math.min(400.0f / bitmap.getWidth(), 400.0f / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, MathKt.roundToInt(bitmap.getWidth() * scale), MathKt.roundToInt(bitmap.getHeight() * scale), true);
        scaled.getClass();
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, scaled);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(blurRadius);
        blur.setInput(input);
        blur.forEach(output);
        Bitmap.Config config = bitmap.getConfig();
        // A bitmap without a config gets no result, so the scaled but unblurred copy is returned.
        Bitmap result = config != null ? Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), config) : null;
        if (result != null) {
            output.copyTo(result);
        }
        // Releases the native allocations, the script and the context once the pixels have been
        // copied out.
        input.destroy();
        output.destroy();
        blur.destroy();
        renderScript.destroy();
        if (result == null) {
            return scaled;
        }
        return result;
    }
}
