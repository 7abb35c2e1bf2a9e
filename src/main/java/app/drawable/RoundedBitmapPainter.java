/*
 * Draws a bitmap stretched to fill a rectangle, with its corners rounded by a radius that is
 * clamped at zero. setBounds and setRadius record the target geometry and drop any cached shader.
 * When the radius is zero, draw paints the bitmap directly; otherwise it builds a clamped
 * BitmapShader mapped onto the bounds, once, and fills a rounded rectangle with it.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class RoundedBitmapPainter implements BitmapPainter {
    private final RectF bounds;
    /**
     * Cached between draws; null means it must be rebuilt from the bitmap passed to the next draw.
     */
    private Shader shader;
    private float radius;

    public RoundedBitmapPainter(@FloatRange(from = 0) float radius) {
        bounds = new RectF();
        updateRadius(radius);
    }

    private void updateRadius(@FloatRange(from = 0) float radius) {
        radius = Math.max(0, radius);
        // Only a real change clears the shader. A negative argument becomes 0, which makes draw
        // take the plain bitmap path.
        if (radius != this.radius) {
            this.radius = radius;
            shader = null;
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);
        shader = null;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Bitmap bitmap) {
        if (radius == 0) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }

        // The shader keeps the bitmap from the draw that built it, so later draws reuse that
        // bitmap until the bounds or radius change.
        if (shader == null) {
            shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            matrix.setTranslate(bounds.left, bounds.top);
            // The scale runs before the translation. A 100x50 bitmap in bounds at (10,20) sized
            // 200x100 is scaled by 2 on each axis, then shifted so its top-left corner lands at
            // (10,20).
            matrix.preScale(bounds.width() / (float) bitmap.getWidth(),
                    bounds.height() / (float) bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }

        // The shader stays set on the caller's paint after this call.
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0)
    public float getRadius() {
        return radius;
    }

    public void setRadius(@FloatRange(from = 0) float radius) {
        RoundedBitmapPainter.this.updateRadius(radius);
    }
}
