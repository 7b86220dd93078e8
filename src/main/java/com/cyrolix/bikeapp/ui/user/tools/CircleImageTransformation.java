/*
 * Picasso transformation that crops a bitmap to its centered square and paints that square as an
 * anti-aliased circle. It returns the new bitmap and recycles the source.
 */
package com.cyrolix.bikeapp.ui.user.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {

    /**
     * Holds one shared instance, created when the holder class is first loaded. The transformation
     * keeps no fields, so a single instance can serve every request.
     */
    public static class LazyHolder {
        public static final CircleImageTransformation INSTANCE = new CircleImageTransformation();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 300x200 source, size is 200, x is 50 and y is 0. The shader therefore shifts the
        // image 50 pixels left, and the circle covers the middle square.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(1);
        paint.setShader(shader);
        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, source.getConfig());
        new Canvas(squaredBitmap).drawOval(new RectF(0.0f, 0.0f, size, size), paint);
        // The source is recycled once the new bitmap is drawn, so no caller may use it after
        // transform returns.
        source.recycle();
        return squaredBitmap;
    }

    @Override
    public String key() {
        return "circleImageTransformation";
    }
}
