/*
 * Draws a row of vertical bars of random heights rising from a thick bottom bar, rendered once
 * into a cached bitmap. drawLines picks five random offsets and shares them among 22 bars, so bars
 * using the same offset move together. onDraw builds the bitmap on the first draw with a nonzero
 * size and copies it onto the view afterwards. onSizeChanged drops the cache, so the next draw
 * rebuilds the image with new random heights.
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

import java.util.Random;

/**
 * Draws a view which draws random lines
 */
public class RandomLinesView extends RelativeLayout
{
    Paint bitmapPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    Paint strokePaint;
    Path path;
    Bitmap bitmap = null;
    // The color of the image
    String color = "00FF00";
    Canvas canvas = null;

    /**
     * Constructor
     * @param context Reference to context
     * @param color The color of the image
     */
    public RandomLinesView( Context context, String color )
    {
        super( context );

        this.color = color;

        strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        path = new Path();
    }

    /**
     * Draws random lines
     * @param c		 		 Reference to canvas to draw
     * @param width			Width of the view
     * @param height		Height of the view
     * @param unitX			Horizontal unit of the grid
     * @param unitY			Vertical unit of the grid
     */
    private void drawLines(Canvas c, int width, int height, int unitX, int unitY)
    {
        // Unseeded and created on each call, so every rebuild (the first draw and each one after a
        // size change) picks a different layout.
        Random rnd = new Random();

        int x0, y0, x1, y1;
        int l0,l1,l2,l3,l4;

        // nextInt(n) returns 0 to n-1, so the offsets range over 0–14, 0–9, 0–6, 0–4 and 0–19
        // steps of unitY; l3 and l4 each drive six bars, l0 drives four, and l1 and l2 drive three
        // each.
        l0 = rnd.nextInt(15);
        l1 = rnd.nextInt(10);
        l2 = rnd.nextInt(7);
        l3 = rnd.nextInt(5);
        l4 = rnd.nextInt(20);

        strokePaint.setColor(Color.parseColor("#" + color));
        // Integer division: unitX 13 gives a 6 px stroke.
        strokePaint.setStrokeWidth(unitX/2);
        strokePaint.setStyle(Paint.Style.STROKE);

        //Draw Start of lines

        x0 = 3 * unitX;
        // Assigned only once: every bar below reuses this start point one unitX above the bottom
        // edge.
        y0 = height - unitX;
        x1 = 3 * unitX;
        // Only the top end is random. With a height of 400, unitY is 16, so l3 = 4 puts the top at
        // 133 + 64 = 197.
        y1 = height/3 + l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        // Bars follow every 4*unitX, from 3*unitX to 87*unitX (22 in all), and x0 always equals
        // x1, so each bar is vertical.
        x0 = 7 * unitX;
        x1 = 7 * unitX;
        y1 = height/2 + l2 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 11 * unitX;
        x1 = 11 * unitX;
        y1 =  height/5 + l0 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 15 * unitX;
        x1 = 15 * unitX;
        y1 = height/10 + l0 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 19 * unitX;
        x1 = 19 * unitX;
        y1 = height - height/10 - l0 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 23 * unitX;
        x1 = 23 * unitX;
        y1 = height - height/5 - l0 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 27 * unitX;
        x1 = 27 * unitX;
        y1 = height - height/2 - l1 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 31 * unitX;
        x1 = 31 * unitX;
        y1 = height/3 + l1 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 35 * unitX;
        x1 = 35 * unitX;
        y1 = height/4 + l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 39 * unitX;
        x1 = 39 * unitX;
        y1 = height/2 + l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 43 * unitX;
        x1 = 43 * unitX;
        y1 = height/10 + l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 47 * unitX;
        x1 = 47 * unitX;
        y1 = height/5 + l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 51 * unitX;
        x1 = 51 * unitX;
        y1 = height/2 + l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 55 * unitX;
        x1 = 55 * unitX;
        y1 = height/3 - l1 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 59 * unitX;
        x1 = 59 * unitX;
        y1 = height - height/10 - l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 63 * unitX;
        x1 = 63 * unitX;
        y1 = height - height/5 - l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 67 * unitX;
        x1 = 67 * unitX;
        y1 = height - height/4 + l2 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 71 * unitX;
        x1 = 71 * unitX;
        y1 = height - height/3 + l2 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 75 * unitX;
        x1 = 75 * unitX;
        y1 = height/3 + l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 79 * unitX;
        x1 = 79 * unitX;
        y1 = height/4 - l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 83 * unitX;
        x1 = 83 * unitX;
        y1 = height/2 + l3 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        x0 = 87 * unitX;
        x1 = 87 * unitX;
        y1 = height - height/5 - l4 * unitY;
        c.drawLine(x0, y0, x1, y1, strokePaint);

        //Draw bottom line

        strokePaint.setColor(Color.parseColor("#" + color));
        // The bar is 2*unitX thick and centered at height - 3*unitX/4, so it covers y = height -
        // unitX, where every vertical bar starts; it is drawn last so that it sits over their
        // bases. With unitX 13, it runs from x 19 to 1150.
        strokePaint.setStrokeWidth(2 * unitX);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(3 * unitX/2,  height - 3 * unitX/4);
        path.lineTo(88 * unitX + unitX/2, height - 3 * unitX/4);
        c.drawPath(path, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int unitX = width/80;
        // height/25, much coarser than in the other views: each random step is 4% of the height,
        // so l4 can shift a bar end by up to 76% of the height.
        int unitY = height/25;


        //width or height being 0 causes an exception
        if( width == 0 || height == 0 )
            return;

        if( bitmap == null )
        {
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
            bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_4444 );
            this.canvas = new Canvas( bitmap );
            this.canvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );
            // The random layout is generated only here, once per bitmap build.
            drawLines( this.canvas, width, height, unitX, unitY);
            canvas.drawBitmap( bitmap, 0,0, bitmapPaint );
        }
        else
        {
            canvas.drawBitmap( bitmap, 0,0,bitmapPaint );
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw,oldh);

        // Besides freeing memory, clearing the cache means the next draw produces new random bar
        // heights.
        if( bitmap != null )
        {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
