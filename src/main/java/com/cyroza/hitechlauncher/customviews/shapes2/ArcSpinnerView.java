/*
 * Draws four thick arcs, each 20 degrees wide and centered on 0, 90, 180 and 270 degrees, into a
 * cached ARGB_4444 bitmap. The bitmap is built on the first onDraw with a nonzero size and simply
 * blitted afterwards. onSizeChanged recycles it so the next draw rebuilds it at the new size.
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

public class ArcSpinnerView extends RelativeLayout {

    /**
     * ratio sets the radius to 49% of the shorter side.
     */
    Paint strokePaint, bitmapPaint; float ratio=.49f;
    Path path; RectF bounds;
    Bitmap buffer=null;
    Canvas bufferCanvas=null;
    /**
     * The arc color is "#" plus this value, so it must be six or eight hex digits for
     * Color.parseColor.
     */
    String colorHex="00FF00";

    public ArcSpinnerView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG); strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG); path = new Path(); bounds=new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(); int stroke = w / 80;
        int cx = w / 2, cy = h / 2; float radius = w > h ? h * ratio : w * ratio;
        // Bitmap.createBitmap rejects a zero size, so nothing is drawn until layout.
        if (w==0 || h==0) return;
        if (buffer==null) {
            // Draw into the bitmap with a software layer
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Set stroke
            strokePaint.setStrokeWidth(stroke/2);
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            // This width replaces the one set above; a 200-px-wide view gives stroke 2 and a 30-px
            // arc.
            strokePaint.setStrokeWidth(stroke*15);
            // Inset by radius/5, so the arc centreline sits at 0.8·radius (98 becomes 78.4), and
            // the thick stroke straddles it.
            bounds.set(cx-radius+radius/5, cy-radius+radius/5, cx+radius-radius/5, cy+radius-radius/5);
            // Draw four arcs spread on the perimeter of virtual circle
            bufferCanvas.drawArc(bounds, 350, 20, false, strokePaint);
            bufferCanvas.drawArc(bounds, 80, 20, false, strokePaint);
            bufferCanvas.drawArc(bounds, 170, 20, false, strokePaint);
            bufferCanvas.drawArc(bounds, 260, 20, false, strokePaint);

            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
    }
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nulling after recycle makes the next onDraw rebuild the buffer instead of drawing a
        // recycled bitmap.
        if (buffer!=null) {buffer.recycle(); buffer=null;}
    }
}
