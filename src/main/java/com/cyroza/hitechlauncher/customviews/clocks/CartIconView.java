/*
 * Draws a small cart shape in a caller-given color: a two-segment line ending in a ringed dot near
 * the lower left of the view. The shape is painted once into an offscreen ARGB_4444 bitmap on the
 * first draw where both width and height are non-zero. Every later draw copies that bitmap.
 * onSizeChanged discards the bitmap, so the next draw rebuilds it at the new size.
 */
package com.cyroza.hitechlauncher.customviews.clocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class CartIconView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    /**
     * The constructor always replaces this value. It must be six hex digits with no '#', because
     * onDraw prefixes '#' before calling Color.parseColor, which throws on any other form.
     */
    String colorHex ="00FF00";
    Path path;

    public CartIconView(final Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int viewHeight = this.getHeight();
        // Every offset and radius scales from width. At 240 px wide this is 3, so the line stroke
        // is 1 and the dot radii are 6 and 3. Below 80 px it is 0, which gives a hairline stroke
        // and zero-radius circles.
        int strokeWidth = width / 80;
        int strokeColor;

        if (width != 0 && viewHeight != 0) {


            if (buffer != null) {
                canvas.drawBitmap(buffer, 0, 0, paint);
            } else {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                buffer = Bitmap.createBitmap(width, viewHeight, Bitmap.Config.ARGB_4444);
                bufferCanvas = new Canvas(buffer);
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


                // Draw the cart
                strokeColor = Color.parseColor("#" + colorHex);
                strokePaint.setColor(strokeColor);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth / 3);
                path.reset();
                // The path starts three quarters across and one strokeWidth below height minus
                // height/7. It steps left by three stroke widths and down to the baseline at
                // height minus height/15, then runs left to x = width/10, where the dot is
                // centered.
                path.moveTo(width - (width / 4), viewHeight - (viewHeight / 7) + strokeWidth);
                path.lineTo(width - (width / 4) - (strokeWidth * 3), viewHeight - (viewHeight / 15));
                path.lineTo(width / 10, viewHeight - (viewHeight / 15));
                bufferCanvas.drawPath(path, strokePaint);
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL);
                // The black fill covers the line end under the dot first. The colored outline of
                // the same radius and a colored fill of half that radius then produce a ring with
                // a solid center.
                bufferCanvas.drawCircle(width / 10, viewHeight - (viewHeight / 15), strokeWidth * 2, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                bufferCanvas.drawCircle(width / 10, viewHeight - (viewHeight / 15), strokeWidth * 2, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                bufferCanvas.drawCircle(width / 10, viewHeight - (viewHeight / 15), strokeWidth, strokePaint);

                canvas.drawBitmap(buffer, 0, 0, paint);
            }
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap was sized and painted for the old dimensions, so freeing it here makes onDraw
        // rebuild it at the new size.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
