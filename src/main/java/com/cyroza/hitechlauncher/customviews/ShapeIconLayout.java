/*
 * Paints a frame in one hex colour: a notched outline with corner cuts and a translucent fill,
 * plus hatch lines, top bars and corner dots. The first onDraw with a non-zero size renders all of
 * it into an off-screen bitmap, and later draws only blit that bitmap. onSizeChanged recycles the
 * bitmap so that the next draw rebuilds it at the new size.
 */
package com.cyroza.hitechlauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class ShapeIconLayout extends RelativeLayout {

    String colorHex;
    RectF bounds;
    Paint strokePaint;
    Path path;
    Paint bufferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    public ShapeIconLayout(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.bounds = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();
        // Unit for every offset and stroke below. Width 600 gives w1 10, so the outline sits 10 px
        // inside the edges and the stroke is 10/4 = 2 px. Integer division makes the stroke 0,
        // Android's hairline, for widths under 240.
        int w1 = width / 60;

        if(width == 0 || height == 0) {
            return;
        }

        if(this.buffer == null) {

            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Sized to the view at this moment. ARGB_4444 uses 2 bytes per pixel instead of
            // ARGB_8888's 4, at the cost of colour precision.
            this.buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.bufferCanvas = new Canvas(this.buffer);
            this.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // colorHex must be six hex digits without '#', or parseColor throws
            // IllegalArgumentException. The tinted fill below prepends a two-digit alpha to the
            // same string.
            this.strokePaint.setColor(Color.parseColor("#" + this.colorHex));
            this.strokePaint.setStrokeWidth(w1 / 4);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.path.reset();

            // Traced clockwise from the top-left. The top-right and bottom-left corners are cut
            // diagonally by width/10, and each side edge gets w1-deep notches a quarter from the
            // top and from the bottom. With width 600 and height 400, the top-right cut runs from
            // (540,10) to (590,60), and the upper right notch goes (590,100), (580,110),
            // (590,120).
            this.path.moveTo(w1, w1);
            this.path.lineTo(width - width/10, w1);
            this.path.lineTo(width - w1, width/10);
            this.path.lineTo(width - w1, height/4);

            this.path.lineTo(width - 2 * w1, height/4 + w1);
            this.path.lineTo(width - w1, height/4+ 2 * w1);

            this.path.lineTo(width - w1, height - height/4);
            this.path.lineTo(width - 2 * w1, height - height/4 + w1);
            this.path.lineTo(width - w1, height - height/4 + 2 * w1);

            this.path.lineTo(width - w1, height - w1);
            this.path.lineTo(width/10, height - w1);
            this.path.lineTo(w1, height - width/10);
            this.path.lineTo(w1, height - height/4 + 2 * w1);

            this.path.lineTo(2 * w1, height - height/4 + w1);
            this.path.lineTo(w1, height - height/4);
            this.path.lineTo(w1, height/4 + 2 * w1);
            this.path.lineTo(2 * w1, height/4 + w1);
            this.path.lineTo(w1, height/4);

            this.path.close();
            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            // The outline is stroked first, then filled opaque black, then tinted with the
            // 0x4D-alpha colour. Both fills therefore cover the stroke's inner half, and the tint
            // shows over black.
            this.strokePaint.setStyle(Paint.Style.FILL);
            this.strokePaint.setColor(Color.parseColor("#000000"));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.strokePaint.setColor(Color.parseColor("#4D" + this.colorHex));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.strokePaint.setStrokeWidth(w1 / 3);
            this.strokePaint.setColor(Color.parseColor("#" + this.colorHex));
            this.strokePaint.setStyle(Paint.Style.STROKE);

            // Three parallel hatch lines inside the top-right cut, each stepped w1 further from
            // the corner, drawn with a w1/3 stroke.
            this.bufferCanvas.drawLine(width - width/10 + w1, w1,
                    width -w1, width/10 - w1, this.strokePaint);
            this.bufferCanvas.drawLine(width - width/10 + 2 * w1, w1,
                    width - w1, width/10 - 2 * w1, this.strokePaint);
            this.bufferCanvas.drawLine(width - width/10 + 3 * w1, w1,
                    width -w1, width/10 - 3 * w1, this.strokePaint);

            this.bufferCanvas.drawLine(width/10 - w1, height - w1,
                    w1, height  - width/10 + w1, this.strokePaint);
            this.bufferCanvas.drawLine(width/10 - 2 * w1, height - w1,
                    w1, height  - width/10 + 2 * w1, this.strokePaint);
            this.bufferCanvas.drawLine(width/10 - 3 * w1, height - w1,
                    w1, height  - width/10 + 3 * w1, this.strokePaint);

            this.strokePaint.setStrokeWidth(w1 / 4);
            this.strokePaint.setStyle(Paint.Style.FILL);

            this.path.reset();
            // Filled trim piece in the bottom-right corner, starting height/7 above the bottom
            // edge and reaching a quarter of the width leftward.
            this.path.moveTo(width - w1, height - height/7);
            this.path.lineTo(width - 2 * w1, height - height/7 + w1);
            this.path.lineTo(width - 2 * w1, height - 2 * w1);
            this.path.lineTo(width - width/4, height - 2 * w1);
            this.path.lineTo(width - width/4 - w1, height - w1);
            this.path.lineTo(width - w1, height - w1);
            this.path.close();

            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.strokePaint.setStyle(Paint.Style.FILL);

            this.path.reset();
            // Three bars w1 high along the top, split at one and two thirds of the width with w1
            // gaps. The last bar's right end slants.
            this.path.moveTo(2 * w1, 2 * w1);
            this.path.lineTo(2 * w1, 3 * w1);
            this.path.lineTo(width/3, 3 * w1);
            this.path.lineTo(width/3, 2 * w1);
            this.path.close();

            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.path.reset();
            this.path.moveTo(width/3 + w1, 2 * w1);
            this.path.lineTo(width/3 + w1, 3 * w1);
            this.path.lineTo(width - width/3, 3 * w1);
            this.path.lineTo(width - width/3, 2 * w1);
            this.path.close();

            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.path.reset();
            this.path.moveTo(width - width/3 + w1, 2 * w1);
            this.path.lineTo(width - width/3 + w1, 3 * w1);
            this.path.lineTo(width - width/10, 3 * w1);
            this.path.lineTo(width - width/10 - w1, 2 * w1);
            this.path.close();

            this.bufferCanvas.drawPath(this.path, this.strokePaint);

            this.bufferCanvas.drawCircle(width -w1, w1, w1/3, this.strokePaint);
            this.bufferCanvas.drawCircle(w1, height - w1, w1/3, this.strokePaint);

            canvas.drawBitmap(this.buffer, 0f, 0f, this.bufferPaint);
        } else {
            canvas.drawBitmap(this.buffer, 0f, 0f, this.bufferPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);

        if(this.buffer != null) {
            // Frees the bitmap memory now; the null makes the next onDraw rebuild at the new size.
            this.buffer.recycle();
            this.buffer = null;
        }
    }
}
