/*
 * Contract for painting a bitmap into previously set bounds on a canvas.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapPainter {
    void setBounds(Rect bounds);
    void draw(Canvas canvas, Paint paint, Bitmap bitmap);
}
