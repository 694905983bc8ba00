/*
 * Renders a fixed circuit-board pattern once into an offscreen bitmap and then copies that bitmap
 * onto the view on every draw. The first onDraw with a nonzero size builds the image in this
 * order: one long open trace, an arrow with tick marks on the left edge, a black-backed ring on
 * the bottom trace, and a set of dots. All geometry is scaled from the view size through unitX and
 * unitY. onSizeChanged discards the cached bitmap so the next onDraw rebuilds it at the new size.
 * strokePaint and path are shared by every shape and are changed in place as drawing goes on.
 */
package com.cyroza.hitechlauncher.customviews.circuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Draws the circuit board on the background
 */
public class CircuitBoardView extends RelativeLayout
{
    /**
     * Used only to copy the cached bitmap onto the view's canvas, never to draw shapes.
     */
    Paint bitmapPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    /**
     * Shared by every shape: color, stroke width and style are changed in place, so each section
     * must set all three before it draws.
     */
    Paint strokePaint;
    Path path;
    /**
     * Cached image; null means the next onDraw must rebuild it, and onSizeChanged sets it back to
     * null.
     */
    Bitmap bitmap = null;
    /**
     * Wraps bitmap for the build step; onDraw's parameter, also named canvas, is the view's canvas
     * and is a different object.
     */
    Canvas canvas = null;
    /**
     * Six hex digits with no '#'; every use prefixes '#' for Color.parseColor, which throws
     * IllegalArgumentException if the result does not parse.
     */
    String color = "00FF00";

    /**
     * Constructor
     * @param context Reference to context
     * @param color The color to draw the image
     */
    public CircuitBoardView( Context context, String color )
    {
        super(context);
        this.color = color;
        strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // width/80 is integer division before widening to float, so a width of 1080 gives 13.0,
        // not 13.5; unitY for a height of 1920 is 19.
        float unitX = width/80;
        int unitY = height/100;

        //width or height being 0 causes an exception
        if( width == 0 || height == 0 )
            return;

        if( bitmap == null ) {
            // From here on the view renders through a software layer.
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);
            // Clears the new bitmap to transparent so that only the strokes drawn below cover what
            // lies behind the view.
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setColor(Color.parseColor("#" + color));
            // Float division, so unitX 13.0 gives a stroke 3.25 px wide.
            strokePaint.setStrokeWidth(unitX/4);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The main trace is one open polyline: it starts on the top edge at width/3, runs
            // left, zig-zags down the left side with 2*unitX diagonal jogs, makes bracket-shaped
            // detours through the middle, crosses the bottom at height - 3*unitX, climbs the right
            // side through two more brackets and ends on the top edge at width - width/3. This
            // leaves a gap in the top edge that the dots fill.
            path.reset();

            //draw main circuit lines ----------------------------------
            path.moveTo(width/3, unitX);
            path.lineTo(unitX, unitX);
            path.lineTo(unitX, height/7);
            path.lineTo(3 * unitX, height/7 + 2 * unitX);
            path.lineTo(3 * unitX, height/3 + height/10);
            path.lineTo(unitX, height/3 + height/10 + 2 * unitX);
            path.lineTo(unitX, height - height/2);
            path.lineTo(3 * unitX, height - height/2 + 2 * unitX);
            path.lineTo(width/5, height - height/2 + 2 * unitX);
            path.lineTo(width/5 + unitX, height - height/2 + 3 * unitX);
            path.lineTo(width/5 + 2 * unitX, height - height/2 + 2 * unitX);
            path.lineTo(width - width/2, height - height/2 + 2 * unitX);
            path.lineTo(width - width/2 + 2 * unitX, height - height/2 + 4 * unitX);
            path.lineTo(width - width/2 + 2 * unitX, height - height/2 + height/10);
            path.lineTo(width - width/2, height - height/2 + height/10 + 2 * unitX);
            path.lineTo(width/5 + 2 * unitX, height - height/2 + height/10 + 2 * unitX);
            path.lineTo(width/5 + unitX, height - height/2 + height/10 + unitX);
            path.lineTo(width/5, height - height/2 + height/10 + 2 * unitX);
            path.lineTo(3 * unitX, height - height/2 + height/10 + 2 * unitX);
            path.lineTo(3 * unitX, height - height/2 + height/7);
            path.lineTo(width/4, height - height/2 + height/7);
            path.lineTo(width/4 + unitX, height - height/2 + height/7 + unitX);
            path.lineTo(width/4 + 2 * unitX, height - height/2 + height/7);
            path.lineTo(width - width/3, height - height/2 + height/7);
            path.lineTo(width - width/3 + 2 * unitX, height - height/2 + height/7 + 2 * unitX);
            path.lineTo(width - width/3 + 2 * unitX, height - height/2 + height/7 + height/12);
            path.lineTo(width - width/3, height - height/2 + height/7 + height/12 + 2 * unitX);
            path.lineTo(width/4 + 2 * unitX, height - height/2 + height/7 + height/12 + 2 * unitX);
            path.lineTo(width/4 + unitX, height - height/2 + height/7 + height/12 + unitX);
            path.lineTo(width/4, height - height/2 + height/7 + height/12 + 2 * unitX);
            path.lineTo(width/10, height - height/2 + height/7 + height/12 + 2 * unitX);
            path.lineTo(width/15, height - height/4 + unitX);
            path.lineTo(width/15, height - height/5);
            path.lineTo(3 * unitX, height - height/5 + 2 * unitX);
            path.lineTo(3 * unitX, height - height/7);
            path.lineTo(unitX, height - height/7 + 2 * unitX);
            path.lineTo(unitX, height - 3 * unitX);
            path.lineTo(width - unitX, height - 3 * unitX);
            path.lineTo(width - unitX, height - height/3 - height/15);
            path.lineTo(width - unitX, height - height/3 - height/15);
            path.lineTo(width - width/6, height - height/3 - height/15);
            path.lineTo(width - width/6 - 2 * unitX, height - height/3 - height/15 - 2 * unitX);
            path.lineTo(width - width/6 - 2 * unitX, height - height/3 - height/15 - height/12);
            path.lineTo(width - width/6, height - height/3 - height/15 - height/12 - 2 * unitX);
            path.lineTo(width - 2 * unitX, height - height/3 - height/15 - height/12 - 2 * unitX);
            path.lineTo(width - 2 * unitX, height - height/3 - height/15 - height/12 - 2 * unitX);
            path.lineTo(width - 2 * unitX, height - height/3 - height/15 - height/9);
            path.lineTo(width - width/6, height - height/3 - height/15 - height/9);
            path.lineTo(width - width/6 - 2 * unitX, height - height/3 - height/15 - height/9 - 2 * unitX);
            path.lineTo(width - width/6 - 2 * unitX, height - height/3 - height/15 - height/9 - height/12);
            path.lineTo(width - width/6, height - height/3 - height/15 - height/9 - height/12 - 2 * unitX);
            path.lineTo(width - unitX, height - height/3 - height/15 - height/9 - height/12 - 2 * unitX);
            path.lineTo(width - unitX, height/3);
            path.lineTo(width - 3 * unitX, height/3 - 2 * unitX);
            path.lineTo(width - 3 * unitX, height/5 - unitY);
            path.lineTo(width - unitX, height/5 - unitY - 2 * unitX);
            path.lineTo(width - unitX, height/15);
            path.lineTo(width - width/9, unitX);
            path.lineTo(width - width/3, unitX);
            this.canvas.drawPath(path, strokePaint);

            //draw arrow head
            strokePaint.setStyle(Paint.Style.FILL);
            // Right-pointing triangle with its base on x = unitX, spanning y0 to y0 + 2*unitY
            // where y0 = height/4 + height/30, and its tip at (2*unitX, y0 + unitY). It is built
            // now but only drawn after the ticks, using the FILL style set above.
            path.reset();
            path.moveTo(unitX, height/4 + height/30);
            path.lineTo(unitX, height/4 + height/30 + 2 * unitY);
            path.lineTo(2 * unitX, height/4 + height/30 + unitY);
            path.close();

            //draw tick marks above and below the arrow head
            for (int n = 0; n < 14; n++)
            {
                // Each pass draws one diagonal tick above the arrow and one below it, each unitY
                // tall; at n = 0 they touch the arrow's top (y0) and bottom (y0 + 2*unitY). With a
                // height of 1920, y0 = 544 and unitY = 19, so the upper ticks span y 278 to 544.
                this.canvas.drawLine(unitX, height/4 + height/30 - (n + 1) * unitY,
                        2 * unitX, height/4 + height/30 - n * unitY, strokePaint);
                this.canvas.drawLine(unitX, height/4 + height/30 + (n + 3) * unitY,
                        2 * unitX, height/4 + height/30 + (n + 2) * unitY, strokePaint);
            }

            this.canvas.drawPath(path, strokePaint);

            //draw circle background --------------------------------
            strokePaint.setColor(Color.BLACK);
            // The black disc sits on the bottom trace at height - 3*unitX and hides the part of
            // the line inside it; the colored outline must be drawn after it, or the disc would
            // cover the outline.
            strokePaint.setStrokeWidth(unitX/4);
            strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawCircle(width/2, height - 3 * unitX, 2 * unitX, strokePaint);

            //draw outer ring
            strokePaint.setColor(Color.parseColor("#" + color));
            // Restores the trace color after the black fill.
            strokePaint.setStrokeWidth(unitX/4);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.canvas.drawCircle(width/2, height - 3 * unitX, 2 * unitX, strokePaint);

            //draw dots
            strokePaint.setStyle(Paint.Style.FILL);
            // One center dot for the ring, then five dots on the top edge: both ends of the top
            // trace (width/3 and width - width/3) and three dots in the gap between them.
            this.canvas.drawCircle(width/2, height - 3 * unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width/3, unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width/2, unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width - width/3, unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width - width/3 - width/12, unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width/3 + width/12, unitX, unitX/2, strokePaint);

            // A corner dot, then a column of five dots at x = width - unitX, 3*unitY apart from
            // height/5, placed in the stretch where the trace steps in to width - 3*unitX.
            this.canvas.drawCircle(width - 2 * unitX, 2 * unitX, unitX/2, strokePaint);
            this.canvas.drawCircle(width - unitX, height/5, unitX/2, strokePaint);
            this.canvas.drawCircle(width - unitX, height/5 + 3 * unitY, unitX/2, strokePaint);
            this.canvas.drawCircle(width - unitX, height/5 + 6 * unitY, unitX/2, strokePaint);
            this.canvas.drawCircle(width - unitX, height/5 + 9 * unitY, unitX/2, strokePaint);
            this.canvas.drawCircle(width - unitX, height/5 + 12 * unitY, unitX/2, strokePaint);

            // Copies the freshly built image onto the view's canvas at its origin.
            canvas.drawBitmap(bitmap, 0,0, bitmapPaint);
        } else {
            // Later draws only copy the cached image and skip all the path work.
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw,oldh);

        // Recycling frees the old pixels, and the null makes the next onDraw rebuild at the new
        // size; before the first draw, bitmap is still null and nothing is done.
        if( bitmap != null )
        {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
