/*
 * Draws a centered ring: a black disc with a colored outline, rendered once into a cached bitmap
 * and copied onto the view on later draws. The radius fits the shorter side of the view, and
 * onSizeChanged drops the cache so the ring is rebuilt for the new size.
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
 * Draws the ring on the background
 */
public class RingView extends RelativeLayout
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
    public RingView(Context context, String color)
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

        int r;

        int width = getWidth();
        int height = getHeight();
        int unitX = width/80;
        int cx = width/2;
        int cy = height/2;

        // The stroke is centered on r and extends unitX/2 on each side, so its outer edge lies at
        // min(width, height)/2 - unitX/2, inside the view. For 1080x1920, unitX is 13, r is 527
        // and the edge is at 533.5, within 540.
        if( width < height )
            r = width/2 - unitX;
        else
            r = height/2 - unitX;

        //width or height being 0 causes an exception
        if( width == 0 || height == 0 )
            return;

        if( bitmap == null )
        {
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
            bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_4444 );
            this.canvas = new Canvas( bitmap );
            this.canvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );

            //draw main ring------------------------
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(unitX);
            strokePaint.setStyle(Paint.Style.FILL);
            // Filling the disc black first makes the ring's interior opaque; the colored stroke
            // drawn next sits on top of the disc's edge.
            this.canvas.drawCircle( cx, cy, r, strokePaint );

            //draw ring---------------------------
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(unitX);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.canvas.drawCircle( cx, cy, r, strokePaint );

            // Copies the built image onto the view's canvas; later draws take the else branch and
            // only copy.
            canvas.drawBitmap( bitmap, 0,0, bitmapPaint );
        } else {
            canvas.drawBitmap( bitmap, 0, 0, bitmapPaint );
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw,oldh);

        // Frees the old pixels so the next onDraw recomputes r and rebuilds the bitmap at the new
        // size.
        if( bitmap != null )
        {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
