/*
 * Draws a bitmap as a filled circle. The paint's BitmapShader supplies the pixels and draw only
 * fills the circle, so everything outside it stays transparent, which is why getOpacity reports
 * TRANSLUCENT. Alpha and colour filter both act through that same paint.
 */
package com.cyroza.hitechlauncher.music;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Album art cut to a circle, to sit inside the player's ring. The bounds are the bitmap's own size,
 * so the shader needs no matrix.
 */
public class AlbumArtDrawable extends Drawable {
    final Bitmap bitmap;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlbumArtDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The circle is centred in the bounds, with half the shorter side as radius: bounds of 200
        // by 150 give a radius of 75 at (100, 75).
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
