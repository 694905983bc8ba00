/*
 * Paints a static decorative dial: concentric rings, groups of short arc segments, a few small
 * dots and a blurred disc in the center. Most parts use the caller's color at different alphas.
 * All geometry derives from strokeWidth (width / 30) and outerRadius (half the shorter side less
 * one strokeWidth). onDraw and onSizeChanged share the cached bitmap: the first draw at a non-zero
 * size fills it, later draws copy it, and a resize recycles it.
 */
package com.cyroza.hitechlauncher.customviews.clocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RelativeLayout;

/**
 * Draws the dial into an offscreen bitmap once, then reuses it until the size changes. colorHex
 * must be six hex digits RRGGBB with no '#': it gets "#" or an alpha prefix such as "#4D", and any
 * other form makes Color.parseColor throw.
 */
public class LoadingSpinnerView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    /**
     * Overwritten from getWidth and getHeight at the start of every onDraw, then used to size the
     * bitmap.
     */
    int viewHeight;
    int viewWidth;
    Path path;

    /**
     * One RectF reused for every ring. It must be reset with the new radius before each drawArc,
     * or the arc lands on the previous ring.
     */
    RectF arcBounds;
    String colorHex;

    public LoadingSpinnerView(final Context context, final String colorHex) {
        super(context);
        this.colorHex = colorHex;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
        int width = this.viewWidth;
        // Worked example for a 300×300 view: strokeWidth is 10, outerRadius is 140, and
        // strokeWidth / 5 gives 2-px lines. Under 150 px wide that division yields 0, which Paint
        // draws as a hairline.
        int strokeWidth = width / 30;
        int hourRectSize = width / 40;

        if (width != 0 && viewHeight != 0) {
            int strokeColor;
            double clockCenterX; // Center coordinates
            double clockCenterY;
            int outerRadius;
            int radius;

            clockCenterX = width / 2;
            clockCenterY = viewHeight / 2;

            // The radius follows the shorter side so the dial fits, but strokeWidth always comes
            // from width. A wide, short view therefore gets thicker strokes relative to its
            // radius.
            if (width < viewHeight) {
                outerRadius = (width / 2) - strokeWidth;
            } else {
                outerRadius = (viewHeight / 2) - strokeWidth;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
            }

            // The bitmap is built on the first non-empty draw and reused on every later draw until
            // the size changes.
            if (buffer != null) {
                canvas.drawBitmap(buffer, 0, 0, paint);
            } else {
                buffer = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_4444);
                bufferCanvas = new Canvas(buffer);
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokeColor = Color.parseColor("#" + colorHex); // Inner ring in the theme color
                // At 300 px this ring has radius 137 and a 2-px stroke. The three 100° arcs
                // starting at 40, 160 and 280 leave 20° gaps; drawArc measures degrees clockwise
                // from 3 o'clock.
                radius = outerRadius - (strokeWidth / 3);
                strokePaint.setColor(strokeColor);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth / 5);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 40, 100, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 160, 100, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 280, 100, false, strokePaint);

                strokeColor = Color.parseColor("#D3D3D3");
                radius = outerRadius - strokeWidth;
                strokePaint.setColor(strokeColor);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                float x = (float) (clockCenterX + radius * Math.sin(Math.PI));
                float y = (float) (clockCenterY + radius * Math.cos(Math.PI));
                strokeColor = Color.parseColor("#000000");
                strokePaint.setColor(strokeColor);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#FFFFFF"));

                // 145 degrees
                x = (float) (clockCenterX + radius * Math.sin(2.5307274153917776));
                y = (float) (clockCenterY + radius * Math.cos(2.5307274153917776));
                strokeColor = Color.parseColor("#000000");
                strokePaint.setColor(strokeColor);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#FFFFFF"));

                strokeColor = Color.parseColor("#FFFFFF");
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // First segment band: at 300 px, radius 105 with a 40-px stroke. Each segment
                // spans 5° and the next starts 7° later, leaving 2° gaps, so four segments cover
                // 77° to 103°. The '#4D' prefix is the alpha byte of #AARRGGBB, about 30% opacity.
                radius = outerRadius - (strokeWidth * 3) - (strokeWidth / 2);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                strokePaint.setStrokeWidth(strokeWidth * 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 77, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 84, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 91, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 98, 5, false, strokePaint);

                // Second band: radius 90 with a 30-px stroke. Six tinted segments run from 270° to
                // 310°, then one grey segment follows at 312° on the same 7° step.
                radius = outerRadius - (strokeWidth * 3) - (strokeWidth * 2);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                strokePaint.setStrokeWidth(strokeWidth * 3);
                strokePaint.setStyle(Paint.Style.STROKE);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 270, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 277, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 284, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 291, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 298, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 305, 5, false, strokePaint);

                strokePaint.setColor(Color.parseColor("#D3d3d3"));
                bufferCanvas.drawArc(arcBounds, 312, 5, false, strokePaint);
                // A narrower grey arc continues the band from 319° for 115°. Its end at 434° wraps
                // past 360° to 74°.
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setColor(Color.parseColor("#D3d3d3"));
                bufferCanvas.drawArc(arcBounds, 319, 115, false, strokePaint);

                // At 300 px this thin grey ring sits at radius 100 with a 2-px stroke. Its two
                // arcs, 319° to 424° and 110° to 265°, leave open gaps at 64°–110° and 265°–319°.
                radius = radius + (strokeWidth);
                strokePaint.setStrokeWidth(strokeWidth / 5);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 319, 105, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 110, 155, false, strokePaint);

                // Radius 110 with a 15-px stroke. Five segments from 22° to 55° keep the light
                // grey set above, because the color is not changed here.
                radius = outerRadius - (strokeWidth * 3);
                strokePaint.setStrokeWidth((strokeWidth * 3) / 2);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 22, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 29, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 36, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 43, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 50, 5, false, strokePaint);

                // Full-strength theme color: two groups of three segments at radius 90 with a
                // 50-px stroke, one group from 225° to 244° and one from 124° to 143°.
                strokeColor = Color.parseColor("#" + colorHex);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth * 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                radius = outerRadius - (strokeWidth * 5);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 225, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 232, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 239, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 124, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 131, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 138, 5, false, strokePaint);

                // Radius 80 with a 20-px stroke: two more groups of three, from 204° and from
                // 145°. This radius is not changed again before the center rings below, which
                // start from it.
                radius = outerRadius - (strokeWidth * 6);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                strokePaint.setStrokeWidth((strokeWidth * 2));
                bufferCanvas.drawArc(arcBounds, 204, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 211, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 218, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 145, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 152, 5, false, strokePaint);
                bufferCanvas.drawArc(arcBounds, 159, 5, false, strokePaint);

                // DOTS, placed on the thin ring drawn above
                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setColor(Color.BLACK);
                // At 300 px this is 140 - 50 + 10 = 100. The dots take x from sin and y from cos,
                // so angle 0 points straight down and angles grow toward 3 o'clock,
                // counterclockwise on screen. This is unlike drawArc's clockwise-from-3-o'clock
                // degrees.
                double dotRadius = outerRadius - (strokeWidth * 5) + strokeWidth;
                double ni = 1.9198621771937625; // 110 degrees
                float cx = (float) (clockCenterX + dotRadius * Math.sin(ni));
                float cy = (float) (clockCenterY + dotRadius * Math.cos(ni));
                // Black disc of half a strokeWidth, then a white outline at the same radius.
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 2, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 2, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setColor(Color.WHITE);
                ni = 1.3962634015954636; // 80 degrees
                cx = (float) (clockCenterX + dotRadius * Math.sin(ni));
                cy = (float) (clockCenterY + dotRadius * Math.cos(ni));
                // A filled white dot with a radius of one full strokeWidth.
                bufferCanvas.drawCircle(cx, cy, strokeWidth, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                ni = 0.4886921905584123; // 28 degrees
                cx = (float) (clockCenterX + dotRadius * Math.sin(ni));
                cy = (float) (clockCenterY + dotRadius * Math.cos(ni));
                // A white ring of half a strokeWidth, then a small filled center of strokeWidth /
                // 5. The dot at 18° below repeats this pattern.
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 2, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 5, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                ni = 0.3141592653589793; // 18 degrees
                cx = (float) (clockCenterX + dotRadius * Math.sin(ni));
                cy = (float) (clockCenterY + dotRadius * Math.cos(ni));
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 2, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bufferCanvas.drawCircle(cx, cy, strokeWidth / 5, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 5);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setColor(Color.BLACK);
                double nj = 4.625122517784973; // 265 degrees
                cx = (float) (clockCenterX + dotRadius * Math.sin(nj));
                cy = (float) (clockCenterY + dotRadius * Math.cos(nj));
                // The largest dot: a black fill and a white outline, both with a radius of one
                // strokeWidth.
                bufferCanvas.drawCircle(cx, cy, strokeWidth, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                bufferCanvas.drawCircle(cx, cy, strokeWidth, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);

                // Center rings and glow
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                strokePaint.setStrokeWidth(strokeWidth / 5);
                // radius still holds the 80 from the last segment band, so this thin full circle
                // runs through the middle of that band's 70–90 px span.
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);

                // At 300 px the next ring has radius 80 - 10 - 5 = 65 and a 10-px stroke.
                radius = radius - strokeWidth - (strokeWidth / 2);
                strokePaint.setStrokeWidth(strokeWidth);
                arcBounds.set((int) clockCenterX - radius,
                        (int) clockCenterY - radius,
                        (int) clockCenterX + radius,
                        (int) clockCenterY + radius
                );
                bufferCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);

                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setColor(Color.parseColor("#E6" + colorHex));
                // At 300 px the blur radius is 95 and the disc radius is 85, so the disc's edge
                // spreads into a soft glow. The '#E6' alpha prefix makes the disc nearly opaque.
                strokePaint.setMaskFilter(new BlurMaskFilter(((strokeWidth * 9) + (strokeWidth / 2)), BlurMaskFilter.Blur.NORMAL));
                bufferCanvas.drawCircle((float) clockCenterX, (float) clockCenterY, (strokeWidth * 8) + (strokeWidth / 2), strokePaint);

                // The screen receives the bitmap only after every part of the dial has been
                // painted into it.
                canvas.drawBitmap(buffer, 0, 0, paint);

            }
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next onDraw rebuilds the buffer at the new size.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
