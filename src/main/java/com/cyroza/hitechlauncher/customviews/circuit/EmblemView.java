/*
 * Paints an emblem once into a cached bitmap: two mirrored shield halves and a central crosshair
 * shape, each stroked in the opaque color and then filled with a translucent version of it. The
 * image is built on the first onDraw with a nonzero size and copied onto the view afterwards;
 * onSizeChanged drops the cache so the image is rebuilt at the new size. The paint's color and
 * style toggle between outline and fill, so each shape first restores the opaque stroke settings.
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
 * Draws the Emblem and background lines on the background
 */
public class EmblemView extends RelativeLayout
{
    Paint bitmapPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    /**
     * Shared by all three shapes; after each fill it is left translucent and in FILL style.
     */
    Paint strokePaint;
    Path path;
    Bitmap bitmap = null;
    // The color of the image
    String color = "00FF00";
    /**
     * Canvas over bitmap, used only while building; distinct from onDraw's parameter of the same
     * name.
     */
    Canvas canvas = null;

    /**
     * Constructor
     * @param context Reference to context
     * @param color The color of the image
     */
    public EmblemView( Context context, String color )
    {
        super( context );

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
        // unitX is an int here, so unitX/4 and unitX/2 truncate: a width of 1080 gives unitX 13, a
        // stroke width of 3 and a unitX/2 of 6.
        int unitX = width/80;
        int unitY = height/100;

        //Width or height being 0 causes an exception
        if( width == 0 || height == 0 )
            return;

        // Horizontal center, used to keep the crosshair symmetric.
        int cx = width/2;

        // The first image built is reused on every later draw until the size changes.
        if( bitmap == null ) {
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(unitX / 4);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The left half is a closed polygon spanning x from width/7 to width/3 + width/10 and
            // y from height/4 to height/3 + unitY.
            path.reset();

            // draw shield -------------------------------------
            //Draw left side first
            path.moveTo(width / 7, height / 4 + height / 35);
            path.lineTo(width / 4, height / 4 + height / 35);
            path.lineTo(width / 4 + width / 30, height / 4);
            path.lineTo(width / 3 + width / 10, height / 4);
            path.lineTo(width / 3 + width / 10, height / 3 + unitY);
            path.lineTo(width / 4 + width / 30, height / 3 + unitY);
            path.lineTo(width / 4, height / 4 + height / 14);
            path.lineTo(width / 7, height / 4 + height / 14);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            // The outline is drawn first and then the same path is filled with "#4D" + color, an
            // #AARRGGBB value with alpha 0x4D (77 of 255, about 30%); this only parses if color is
            // exactly six hex digits.
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#4D" + color));
            this.canvas.drawPath(path, strokePaint);

            //Draw right side
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Mirror of the left half: every x becomes width - x and every y is unchanged.
            path.moveTo(width - width / 7, height / 4 + height / 35);
            path.lineTo(width - width / 4, height / 4 + height / 35);
            path.lineTo(width - width / 4 - width / 30, height / 4);
            path.lineTo(width - width / 3 - width / 10, height / 4);
            path.lineTo(width - width / 3 - width / 10, height / 3 + unitY);
            path.lineTo(width - width / 4 - width / 30, height / 3 + unitY);
            path.lineTo(width - width / 4, height / 4 + height / 14);
            path.lineTo(width - width / 7, height / 4 + height / 14);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#4D" + color));
            this.canvas.drawPath(path, strokePaint);

            //create the crosshairs ---------------------------------------
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // Closed polygon symmetric about cx: a stem 4*unitX wide rises from 2/3 of the height
            // to height/2 + height/19, then widens diagonally to 9*unitX and runs up to height/3.
            // With unitX 13, the half-widths are 26 and 58 px.
            path.moveTo(cx - 2 * unitX, height - height/3);
            path.lineTo(cx - 2 * unitX, height - height/2 + height/19);
            path.lineTo(cx - 4 * unitX - unitX/2, height - height/2 + height/40);
            path.lineTo(cx - 4 * unitX - unitX/2, height/3);
            path.lineTo(cx + 4 * unitX + unitX/2, height/3);
            path.lineTo(cx + 4 * unitX + unitX/2, height - height/2 + height/40);
            path.lineTo(cx + 2 * unitX, height - height/2 + height/19);
            path.lineTo(cx + 2 * unitX, height - height/3);
            path.close();
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#4D" + color));
            this.canvas.drawPath(path, strokePaint);

            // Copies the new image onto the view's own canvas.
            canvas.drawBitmap(this.bitmap, 0,0, bitmapPaint);
        } else {
            canvas.drawBitmap(this.bitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next onDraw rebuilds the bitmap at the new size.
        if( bitmap != null )
        {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
