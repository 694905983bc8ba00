package com.cyroza.hitechlauncher.customviews.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

/**
 * Draws the dial panel's side bar: a translucent bar with a chamfered right end, a coloured
 * outline and a row of solid segments, cached in a bitmap until the size changes.
 */
public class ShapeBarView extends RelativeLayout {

	Paint paint, bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;
	String color = "00FF00";
	Path path;

	// color is six hex digits without '#'.
	public ShapeBarView(Context context, String color) {
		super(context);
		this.color = color;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int width = getWidth();
		final int height = getHeight();
		final int stroke = width / 40;

		if (width == 0 || height == 0)
			return;
		if (cache == null) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			path.reset();
			path.moveTo(stroke, height / 4);
			path.lineTo(width - width / 5, height / 4);
			path.lineTo(width - stroke, height / 2);
			path.lineTo(width - width / 5, height - height / 4);
			path.lineTo(stroke, height - height / 4);
			path.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#4D" + color));
			cacheCanvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke / 2);
			paint.setColor(Color.parseColor("#" + color));
			cacheCanvas.drawPath(path, paint);

			// Five segments inside the bar, each a tenth of its width with a gap of a twentieth.
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < 5; i++) {
				int left = stroke * 3 + i * (width / 10 + width / 20);
				cacheCanvas.drawRect(left, height / 3 + stroke, left + width / 10, height - height / 3 - stroke, paint);
			}
			canvas.drawBitmap(cache, 0, 0, bitmapPaint);
		} else {
			canvas.drawBitmap(cache, 0, 0, bitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (cache != null) {
			cache.recycle();
			cache = null;
		}
	}
}
