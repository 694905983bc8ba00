/*
 * Paints a faint disc in the caller's color, surrounded by a glow in the same color at full
 * opacity. The disc is centered and fitted to the shorter side of the view. Its margins and glow
 * spread both derive from a strokeWidth taken from the height. colorHex must be six hex digits
 * with no '#', since it is combined with "#" and with an alpha prefix.
 */
package com.cyroza.hitechlauncher.customviews.clocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

/**
 * Draws one faint circle with a colored glow into a bitmap. The bitmap is built on the first
 * non-empty draw and reused until the size changes.
 */
public class ShadowCircleView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    public ShadowCircleView(final Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        if (viewWidth == 0 || viewHeight == 0) return;

        // No stroke is drawn; this value only sets the margin and the shadow size. Example for
        // 280×280: strokeWidth 20, radius 140 - 20 - 10 = 110.
        int strokeWidth = viewHeight / 14;
        int radius;
        // Circle radius fits the shorter side
        if (viewHeight < viewWidth) {
            radius = (viewHeight / 2) - strokeWidth - (strokeWidth / 2);
        } else {
            radius = (viewWidth / 2) - strokeWidth - (strokeWidth / 2);
        }

        // Center coordinates
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;

        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, paint);
        } else {
            buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // This local paint hides the field of the same name, which is why the final copy to
            // the screen names this.paint.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // '#1A' is the alpha byte of #AARRGGBB, about 10% opacity, so the disc itself is faint
            // while its shadow uses the opaque color.
            paint.setColor(Color.parseColor("#1A" + colorHex));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Zero offsets center the shadow under the disc, so it shows as an even halo. At
            // 280×280 the shadow radius is 110 / 2 - 20 = 35.
            paint.setShadowLayer((radius / 2) - strokeWidth, 0, 0, Color.parseColor("#" + colorHex));

            this.setLayerType(LAYER_TYPE_SOFTWARE, paint);
            bufferCanvas.drawCircle(centerX, centerY, radius, paint);

            canvas.drawBitmap(buffer, 0, 0, this.paint);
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
