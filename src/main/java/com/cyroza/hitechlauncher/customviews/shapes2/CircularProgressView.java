/*
 * Draws a battery gauge: an opaque black disc with a thin colored outline, a faint full ring, and
 * a brighter arc whose sweep follows the charge level from AppUtils.getBatteryLevel. Everything is
 * rendered into a cached ARGB_4444 bitmap when buffer is null. The level is read only at that
 * moment, so the gauge shows the charge from when the buffer was last rebuilt. onSizeChanged
 * recycles and nulls the buffer to force that rebuild.
 */
package com.cyroza.hitechlauncher.customviews.shapes2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.AppUtils;

public class CircularProgressView extends RelativeLayout {

    /**
     * Kept for the battery-level query made while building the buffer.
     */
    Context context;
    Paint strokePaint, bitmapPaint; float ratio=.49f;
    Path path; RectF bounds;
    Bitmap buffer=null;
    Canvas bufferCanvas=null;
    String colorHex="00FF00";

    public CircularProgressView(Context context, String colorHex) {
        super(context);
        this.context=context;
        this.colorHex=colorHex;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG); strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG); path = new Path(); bounds=new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(); int stroke = w / 80;
        int cx = w / 2, cy = h / 2; float radius;
        if (w==0 || h==0) return;
        // 49% of the shorter side: a 200x300 view gives 98.
        radius = w > h ? h * ratio : w * ratio;
        if (buffer==null) {
            // Draw into the bitmap with a software layer
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Charge level in percent
            int charge=(int)AppUtils.getBatteryLevel(context);

            // Draw base circle
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.FILL);
            // The opaque black disc covers the area behind the rings.
            bufferCanvas.drawCircle(cx, cy, radius, strokePaint);
            // Draw outer circle
            strokePaint.setStrokeWidth(stroke/2);
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            bufferCanvas.drawCircle(cx, cy, radius, strokePaint);

            strokePaint.setStrokeWidth(stroke*15);
            // The ring centreline is inset by radius/5; the width set just above is replaced
            // before any arc is drawn.
            bounds.set(cx-radius+radius/5, cy-radius+radius/5, cx+radius-radius/5, cy+radius-radius/5);
            strokePaint.setStrokeWidth(stroke*7);
            // The "#4D" and "#80" prefixes are ARGB alpha bytes (about 30% and 50% opacity), so
            // colorHex must be exactly six hex digits here or parseColor throws.
            strokePaint.setColor(Color.parseColor("#4D"+colorHex));
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            strokePaint.setColor(Color.parseColor("#80"+colorHex));
            // Starts at 12 o'clock and sweeps clockwise 3.6 degrees per percent, so a charge of 75
            // sweeps 270 degrees.
            bufferCanvas.drawArc(bounds, -90, (float)(charge*3.6), false, strokePaint);

            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
    }
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces a rebuild at the new size, which also rereads the charge level.
        if (buffer!=null) {buffer.recycle(); buffer=null;}
    }
}
