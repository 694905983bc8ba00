/*
 * Draws an outline icon: a frame with an inward V-shaped notch in the middle of each side, stroked
 * in a colour given as hex digits without the leading '#'. onDraw renders the shape once into an
 * off-screen ARGB_4444 bitmap through cacheCanvas, then copies that bitmap onto the view's canvas
 * on every later draw. onSizeChanged recycles the bitmap so the next draw rebuilds it at the new
 * size. All geometry scales with lineWidth, one eleventh of the view width.
 */
package com.cyroza.hitechlauncher.customviews.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.Launcher;

public class AllAppsIconView
    extends RelativeLayout
    {
    Path outlinePath;
    RectF bounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A null value means nothing has been rendered yet; onDraw uses that to decide whether to
     * build the bitmap or reuse it.
     */
    Bitmap cacheBitmap = null;
    /**
     * Wraps cacheBitmap and is created with it on the first non-empty draw, so drawOutline may
     * only run after that point.
     */
    Canvas cacheCanvas = null;
    String colorHex;

    /**
     * The other two constructors take Launcher.themeColor instead; in both cases the string must
     * parse after a '#' prefix, for example "00FFFF".
     */
    public AllAppsIconView(Context context,String iconColor)
        {
        super(context);
        colorHex = iconColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
        }

    public AllAppsIconView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        colorHex = Launcher.themeColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
        }

    public AllAppsIconView(Context context, AttributeSet attrs){
        super(context, attrs);
        colorHex = Launcher.themeColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
    }

    // Frame with a notch in the middle of each side, stroked in the icon colour
    private void drawOutline (int width, int height, int lineWidth) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, for instance one
        // that already starts with '#', which would give "##...".
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        // Integer division: width 110 gives lineWidth 10 and a stroke of 3; below width 33 the
        // stroke becomes 0, which Android draws as a one-pixel hairline.
        strokePaint.setStrokeWidth(lineWidth/3);
        strokePaint.setStyle(Paint.Style.STROKE);
        outlinePath.reset();
        outlinePath.moveTo(lineWidth, lineWidth);
        // Top notch, traced for width 110 and lineWidth 10: (45,10) down to (55,20) and back up to
        // (65,10), so the notch is lineWidth deep.
        outlinePath.lineTo(width/2 - lineWidth,lineWidth);
        outlinePath.lineTo(width/2, lineWidth*2);
        outlinePath.lineTo(width/2 + lineWidth,lineWidth);
        outlinePath.lineTo(width-lineWidth,lineWidth);
        // The right notch points inward to x = width - 2*lineWidth at mid-height; the bottom and
        // left notches mirror it.
        outlinePath.lineTo(width-lineWidth,height/2 - lineWidth);
        outlinePath.lineTo(width-lineWidth*2, height/2);
        outlinePath.lineTo(width-lineWidth,height/2 + lineWidth);
        outlinePath.lineTo(width-lineWidth,height-lineWidth);
        outlinePath.lineTo(width/2 + lineWidth,height-lineWidth);
        outlinePath.lineTo(width/2,height-lineWidth*2);
        outlinePath.lineTo(width/2- lineWidth,height-lineWidth);
        outlinePath.lineTo(lineWidth,height-lineWidth);
        outlinePath.lineTo(lineWidth,height/2 + lineWidth);
        outlinePath.lineTo(lineWidth*2,height/2);
        outlinePath.lineTo(lineWidth,height/2 - lineWidth);
        outlinePath.close();

        cacheCanvas.drawPath(outlinePath, strokePaint);
        }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Only the width sets the scale, so on a tall narrow view the notches keep the size the
        // width gives them.
        int lineWidth = width/11;

        // Bitmap.createBitmap throws on a zero dimension, so drawing is skipped until layout has
        // given the view a real size.
        if (width !=0 && height != 0) {
            // The shape is rendered once into a cached bitmap and reused until the size changes
            if (cacheBitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE,null);
                cacheBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);

                // Clears the new bitmap to fully transparent, so only the stroked outline is
                // visible around the shape.
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawOutline(width,height,lineWidth);

                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the pixel memory, and the null makes the next onDraw allocate a bitmap
        // that matches the new size.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
