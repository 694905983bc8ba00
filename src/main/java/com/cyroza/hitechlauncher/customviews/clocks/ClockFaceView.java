/*
 * Draws a decorative clock face once into an off-screen ARGB_4444 bitmap, then only blits that
 * bitmap. The face has a grey outer ring with two marker dots, white and grey inner arcs, an
 * accent-colored ring of dashed ticks and a small centre triangle. onDraw builds the bitmap when
 * buffer is null and the view has a nonzero size, deriving every size from distance (width/30) and
 * from the shorter half-dimension. onSizeChanged recycles and nulls buffer so the next onDraw
 * rebuilds it at the new size.
 */
package com.cyroza.hitechlauncher.customviews.clocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RelativeLayout;

public class ClockFaceView extends RelativeLayout {

    /**
     * strokePaint is reused for every shape, so color, style, width and path effect carry over
     * from one step to the next unless a step sets them; paint only blits the buffer.
     */
    Paint strokePaint, paint;
    RectF bounds;
    Bitmap buffer=null;
    Canvas bufferCanvas=null;
    /**
     * Prefixed with "#" and passed to Color.parseColor, so it must be six or eight hex digits, or
     * parseColor throws when the buffer is first drawn.
     */
    String colorHex;
    Path path;
    int viewWidth, viewHeight;

    public ClockFaceView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;
        bounds = new RectF();
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Get view dimension
        viewWidth = getWidth(); viewHeight = getHeight();
        // distance is the unit for every radius, width and gap below: a 300-px-wide view gives
        // distance 10, and integer division rounds fractions down (10/5 = 2, 10/10 = 1).
        int distance = viewWidth/30, stroke = viewWidth / 40;
        // Bitmap.createBitmap rejects a zero width or height, so drawing waits until layout has
        // sized the view.
        if (viewWidth==0 || viewHeight==0) return;

        int cx = viewWidth / 2, cy = viewHeight / 2;
        // Half the shorter side less one distance: a 300x400 view gives 150 - 10 = 140, and the
        // radii below subtract multiples of distance from it.
        int radius = viewWidth < viewHeight ? (viewWidth / 2 - distance) : (viewHeight / 2 - distance);

        // Set canvas to software mode on API 15 or newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (buffer==null) {
            buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            //region Draw clock ring
            int heartRadius=radius-distance;
            strokePaint.setColor(Color.parseColor("#D3D3D3"));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(distance/5);
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            // With distance 10, the grey arcs start at 0 sweeping 268 degrees, at 272 sweeping 90,
            // and at 303 sweeping 57, measured clockwise from three o'clock.
            bufferCanvas.drawArc(bounds, 0, 270-distance/5, false, strokePaint);
            bufferCanvas.drawArc(bounds, 270+distance/5, 90, false, strokePaint);
            bufferCanvas.drawArc(bounds, 270+27+distance/10+distance/2, 360-(270+27+distance/10+distance/2), false, strokePaint);

            double angle= Math.PI;
            // Points use x = cx + r·sin and y = cy + r·cos, so angle 0 is straight down and PI
            // straight up; this dot sits at the top of the grey ring.
            float x=(float)(cx + heartRadius * Math.sin(angle)), y=(float)(cy + heartRadius * Math.cos(angle));
            strokePaint.setColor(Color.parseColor("#000000"));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bufferCanvas.drawCircle(x, y, distance, strokePaint);
            strokePaint.setStrokeWidth(distance/5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            bufferCanvas.drawCircle(x, y, distance, strokePaint);

            angle= 2.5307274153917776; // 145 degrees in radians
            // sin 145° ≈ 0.57 and cos 145° ≈ -0.82, so this dot sits up and to the right of
            // centre.
            x=(float)(cx + heartRadius * Math.sin(angle)); y=(float)(cy + heartRadius * Math.cos(angle));
            strokePaint.setColor(Color.parseColor("#000000"));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bufferCanvas.drawCircle(x, y, distance, strokePaint);
            strokePaint.setStrokeWidth(distance/5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            bufferCanvas.drawCircle(x, y, distance, strokePaint);

            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            strokePaint.setStrokeWidth(distance/5);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bufferCanvas.drawCircle(x, y, distance/5, strokePaint);
            //endregion

            //region Draw clock main ring
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(distance+distance/2);
            // 140 - 9·10 = 50 in the running example.
            heartRadius=radius-distance*9;

            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            strokePaint.setStrokeWidth(distance/5);
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            // These arcs leave gaps from 65 to 145 and from 245 to 325 degrees.
            bufferCanvas.drawArc(bounds, -35, 100, false, strokePaint); // Right
            bufferCanvas.drawArc(bounds, 180-35, 100, false, strokePaint); // Left

            // Half a distance further in (45 in the example), the bottom and top arcs cover 35–170
            // and 215–350 degrees, spanning those gaps.
            heartRadius=heartRadius-distance/2;
            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            strokePaint.setStrokeWidth(distance/5);
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            bufferCanvas.drawArc(bounds, 35, 135, false, strokePaint); // Bottom
            bufferCanvas.drawArc(bounds, 180+35, 135, false, strokePaint); // Top
            //endregion

            //region Draw hour, minute marks and triangle
            heartRadius=radius-distance*10-distance/2;
            // radius - 10.5·distance, 35 in the example.
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(distance/5);
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint); //Inner

            strokePaint.setStrokeWidth(distance/2);
            // The thicker second pass is dashed 2 px on and 2 px off, forming short ticks over the
            // solid circle; the effect is cleared right after so later shapes stay solid.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 2));
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            strokePaint.setPathEffect(null);

            strokePaint.setColor(Color.parseColor("#D3d3d3"));
            strokePaint.setStrokeWidth(distance/2);
            heartRadius=radius-distance*10;
            // Radius 40 in the example, between the tick ring and the main ring.
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            bufferCanvas.drawArc(bounds, -25, 75, false, strokePaint); //Right
            bufferCanvas.drawArc(bounds, 155, 75, false, strokePaint); //Left

            heartRadius=radius-distance*9-distance/2-distance/10;
            strokePaint.setColor(Color.parseColor("#D3d3d3"));
            strokePaint.setStrokeWidth(distance/2);
            // Radius 140 - 90 - 5 - 1 = 44 in the example.
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            bufferCanvas.drawArc(bounds, 0, 25, false, strokePaint); // Right
            bufferCanvas.drawArc(bounds, 180, 25, false, strokePaint); // Left

            heartRadius=radius-distance*12;
            strokePaint.setMaskFilter(null);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#FFFFFF"));
            strokePaint.setStrokeWidth(distance/5);
            bounds.set(cx-heartRadius, cy-heartRadius, cx+heartRadius, cy+heartRadius);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint); //Inner

            path.reset();
            // The vertices lie distance from the centre at 0, 120 and 240 degrees in the sin/cos
            // convention above, so one points straight down; the paint is still in STROKE style,
            // so only the outline is drawn.
            path.moveTo((float)(cx+distance*Math.sin(0*Math.PI*2/3)), (float)(cy +distance*Math.cos(0*Math.PI*2/3)));
            path.lineTo((float)(cx+distance*Math.sin(Math.PI*2/3)), (float)(cy +distance*Math.cos(Math.PI*2/3)));
            path.lineTo((float)(cx+distance*Math.sin(2*Math.PI*2/3)), (float)(cy +distance*Math.cos(2*Math.PI*2/3)));
            path.lineTo((float)(cx+distance*Math.sin(0*Math.PI*2/3)), (float)(cy +distance*Math.cos(0*Math.PI*2/3)));
            bufferCanvas.drawPath(path, strokePaint); // Triangle
            //endregion

            canvas.drawBitmap(buffer, 0, 0, paint);
        } else canvas.drawBitmap(buffer, 0, 0, paint);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next onDraw rebuilds the buffer at the new size.
        if (buffer != null) {
            // Drawing a recycled bitmap throws, so buffer must be nulled after recycle.
            buffer.recycle();
            buffer = null;
        }
    }
}
