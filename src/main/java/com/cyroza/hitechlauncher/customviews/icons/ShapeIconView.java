/*
 * Draws one of two outline icons chosen by a shape name: "rectangle" gives a frame with an inward
 * notch on each side, and "hexagon" gives a regular hexagon built by PolygonPath. Any other name
 * leaves the icon transparent. Each shape is first filled black and then stroked in a colour given
 * as hex digits without '#'. onDraw renders once into an ARGB_4444 bitmap through cacheCanvas and
 * reuses it, and onSizeChanged drops the bitmap so the next draw rebuilds it.
 */
package com.cyroza.hitechlauncher.customviews.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class ShapeIconView
    extends RelativeLayout
    {
    Path outlinePath;
    RectF bounds;
    PolygonPath polygon;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    String colorHex;
    String shapeName;
    /**
     * The hexagon radius as a fraction of the shorter side; a 200x100 view gives radius 49, a
     * width of 98, which stays inside the 100-pixel side.
     */
    float cornerRatio = 0.49f;

    /**
     * The shape must be non-null because onDraw calls shapeName.equals; matching is exact and
     * case-sensitive.
     */
    public ShapeIconView(Context context,String iconColor,String shape)
        {
        super(context);
        colorHex = iconColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
        shapeName = shape;
        polygon = new PolygonPath();
        }

    private void drawHexagon(int lineWidth, float x, float y, float radius) {
        // With the first vertex on the positive x axis, the hexagon points left and right and has
        // flat top and bottom edges.
        polygon.buildPolygon(x,y,radius,6   );
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        // A corner radius of 0 keeps the vertices sharp.
        paint.setPathEffect(new CornerPathEffect(0));
        cacheCanvas.drawPath(polygon.getPath(),paint);

        Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Traced for width 110: lineWidth is 10 and the stroke is 3. The stroke is centred on the
        // path, so half of it lies outside the radius.
        paintStroke.setStrokeWidth(lineWidth/3);
        paintStroke.setColor(Color.parseColor("#" + colorHex));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setPathEffect(new CornerPathEffect(0));
        cacheCanvas.drawPath(polygon.getPath(),paintStroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int lineWidth = width/11;
        float CENTER_X = width/2.0f;
        float CENTER_Y = height/2.0f;
        float radius;

        // The radius comes from the shorter side, so the hexagon fits whichever dimension is
        // smaller.
        if(width > height)
            radius = (height * cornerRatio);
        else
            radius = (width * cornerRatio);

        if (width !=0 && height != 0) {
            // The bitmap is built on the first draw with a non-zero size and reused until the size
            // changes.
            if (cacheBitmap == null) {
                setLayerType(LAYER_TYPE_SOFTWARE,null);
                cacheBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);

                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Both names are tested independently; an unmatched name draws nothing, and the
                // empty bitmap is still cached and shown.
                if(shapeName.equals("rectangle"))
                    drawRectangle(width,height,lineWidth);
                if(shapeName.equals("hexagon"))
                    drawHexagon(lineWidth,CENTER_X,CENTER_Y,radius);

                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    // Notched frame filled black, then outlined in the icon colour
    private void drawRectangle(int width, int height, int lineWidth)
        {
        // The same notched path is drawn twice with the shared strokePaint: a black fill first,
        // then the coloured outline on top of it.
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setStyle(Paint.Style.FILL);
        outlinePath.reset();
        outlinePath.moveTo(lineWidth, lineWidth);
        outlinePath.lineTo(width/2 - lineWidth,lineWidth);
        outlinePath.lineTo(width/2, lineWidth*2);
        outlinePath.lineTo(width/2 + lineWidth,lineWidth);
        outlinePath.lineTo(width-lineWidth,lineWidth);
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


        // Leaves strokePaint with the outline settings; the next call resets colour, width and
        // style at its start.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        // Thinner than the hexagon stroke: lineWidth 10 gives 2, and below width 55 it becomes 0,
        // a hairline.
        strokePaint.setStrokeWidth(lineWidth/5);
        strokePaint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawPath(outlinePath, strokePaint);
        }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next onDraw rebuilds the bitmap at the new size.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
