/*
 * Fills and outlines a closed polygon in the lower half of the view: a wide base with a narrow
 * central stem rising to the vertical centre. The fill uses the constructor's color at low alpha,
 * and the outline uses it fully opaque. Both are drawn once into a cached ARGB_4444 bitmap that
 * later draws just blit. onSizeChanged drops the bitmap so the next onDraw rebuilds it.
 */
package com.cyroza.hitechlauncher.customviews.shapes2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class PathFrameView extends RelativeLayout {

    Paint strokePaint, bitmapPaint; float ratio=.49f;
    Path path;
    Bitmap buffer=null;
    Canvas bufferCanvas=null;
    String colorHex="00FF00";

    public PathFrameView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG); strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG); path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(); int stroke = w / 80;
        // Bitmap.createBitmap rejects a zero size, so drawing waits for layout.
        if (w==0 || h==0) return;
        int cx = w / 2, cy = h / 2, radius = w > h ? (int)(h * ratio) : (int)(w * ratio);
        if (buffer==null) {
            // Draw into the bitmap with a software layer
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Draw frame fill
            strokePaint.setColor(Color.parseColor("#4D"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            // This width applies to the later outline pass; with stroke = w/80, a 240-px view
            // gives stroke 3 and a 1-px line.
            strokePaint.setStrokeWidth(stroke/2);
            // Configure path
            path.reset();
            // For a 240x240 view the points run (80,180), (80,168), (111,164), (111,120),
            // (129,120), (129,164), (160,168), (160,180); h-cy puts the stem top at the vertical
            // centre.
            path.moveTo(w/3, h-h/4); // L
            path.lineTo(w/3, (h-h/3)+h/30); // T
            path.lineTo(cx-stroke*3, (h-h/3)+h/50); // CT
            path.lineTo(cx-stroke*3, h-cy); // CB
            path.lineTo(cx+stroke*3, h-cy); // CB
            path.lineTo(cx+stroke*3, (h-h/3)+h/50); // CT
            path.lineTo(w-w/3, (h-h/3)+h/30); // T
            path.lineTo(w-w/3, h-h/4); // R
            // Closing joins the right foot back to the left foot, forming the bottom edge.
            path.close();
            bufferCanvas.drawPath(path, strokePaint);

            // Draw frame stroke
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            // The outline reuses the same path over the fill, so the two always line up.
            strokePaint.setStyle(Paint.Style.STROKE);
            bufferCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
    }
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing a recycled bitmap throws, so buffer is nulled and rebuilt on the next onDraw.
        if (buffer!=null) {buffer.recycle(); buffer=null;};
    }
}
