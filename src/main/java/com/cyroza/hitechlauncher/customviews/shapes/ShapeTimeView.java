/*
 * Draws a framed panel graphic into a cached bitmap: a black chamfered backdrop with a colored
 * border, a corner wedge, three header bars, and three inner panels. Two of the inner panels are
 * filled with a translucent version of the color. One Paint and one Path are reused for every
 * shape, so each step sets the style and color it needs or inherits them from the previous step.
 * The bitmap is built on the first draw with a non-zero size, then reused until onSizeChanged
 * recycles it.
 */
package com.cyroza.hitechlauncher.customviews.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

public class ShapeTimeView extends RelativeLayout {

	Paint paint, bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;
	/**
	 * Must be six hex digits (RRGGBB) for the "#4D" prefix used later to produce a valid
	 * eight-digit ARGB string. Otherwise parseColor throws.
	 */
	String color = "00FF00";
	Path path;

	public ShapeTimeView(Context context, String color) {
		super(context);
		this.color = color;
		this.paint = new Paint(
				Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		final int width = getWidth();
		final int height = getHeight();
		// With width 400, stroke is 5. Every inset and bar thickness below is a multiple of it.
		final int stroke = width / 80;

		if (width == 0 || height == 0)
			return;
		if (cache == null) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			this.cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			this.cacheCanvas = new Canvas(cache);
			this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

			// FILL
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(stroke / 4);
			paint.setStyle(Paint.Style.FILL);

			// The outer frame's top-right and bottom-left corners are chamfered. With width 400
			// and height 300, its points are (5,5), (360,5), (395,42), (395,295), (40,295) and
			// (5,258).
			path.reset();
			path.moveTo(stroke, stroke);
			path.lineTo(width - width / 10, stroke);
			path.lineTo(width - stroke, height / 7);
			path.lineTo(width - stroke, height - stroke);
			path.lineTo(width / 10, height - stroke);
			path.lineTo(stroke, height - height / 7);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// STROKE
			paint.setColor(Color.parseColor("#" + color));
			paint.setStrokeWidth(stroke / 4);
			paint.setStyle(Paint.Style.STROKE);
			// The path is reused without a reset, so the colored outline is drawn exactly over the
			// edge of the black fill.
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setColor(Color.parseColor("#" + color));
			paint.setStyle(Paint.Style.FILL);

			// A solid triangle-like wedge fills the bottom-right corner inside the frame.
			path.reset();
			path.moveTo(width - stroke, height - height / 3);
			path.lineTo(width - stroke * 3, height - height / 3 + stroke * 2);
			path.lineTo(width - stroke * 3, height - stroke * 3);
			path.lineTo(width - (width / 3), height - stroke * 3);
			path.lineTo(width - (width / 3) - stroke * 2, height - stroke);
			path.lineTo(width - stroke, height - stroke);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setColor(Color.parseColor("#" + color));
			paint.setStyle(Paint.Style.FILL);

			path.reset();
			// Three header bars follow. Each spans y = stroke*2 to stroke*4, and the bars are
			// separated horizontally by small gaps.
			path.moveTo(stroke * 3, stroke * 2);
			path.lineTo(width / 3, stroke * 2);
			path.lineTo(width / 3, stroke * 4);
			path.lineTo(stroke * 3, stroke * 4);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setStyle(Paint.Style.FILL);

			path.reset();
			path.moveTo(width / 3 + stroke * 2, stroke * 2);
			path.lineTo(width - width / 3 - stroke * 3, stroke * 2);
			path.lineTo(width - width / 3 - stroke * 3, stroke * 4);
			path.lineTo(width / 3 + stroke * 2, stroke * 4);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setStyle(Paint.Style.FILL);

			path.reset();
			path.moveTo(width - width / 3 - stroke, stroke * 2);
			path.lineTo((width - width / 10) - stroke, stroke * 2);
			path.lineTo(width - (width / 12), stroke * 4);
			path.lineTo((width - width / 3 - stroke), stroke * 4);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// STROKE
			paint.setStyle(Paint.Style.STROKE);

			path.reset();
			path.moveTo(width / 15, height / 7);
			path.lineTo(width - width / 3, height / 7);
			path.lineTo(width - width / 3 + width / 15, height / 7 + width / 15);
			path.lineTo(width - width / 3 + width / 15, height - height / 3);
			path.lineTo(width / 8, height - height / 3);
			path.lineTo(width / 15, height - height / 3 - width / 15);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setStyle(Paint.Style.FILL);
			// The 0x4D alpha prefix gives about 30% opacity, so the fill is translucent.
			paint.setColor(Color.parseColor("#4D" + color));

			path.reset();
			path.moveTo(width - width / 3 + width / 15, height / 2 - height
					/ 20);
			path.lineTo(width - width / 7, height / 2 - height / 20);
			path.lineTo(width - width / 7 + stroke * 3, height / 2 - height / 20
					+ stroke * 3);
			path.lineTo(width - width / 7 + stroke * 3, height - height / 3);
			path.lineTo(width - width / 4, height - height / 3);
			path.lineTo(width - width / 3 + width / 15, height - height / 3
					- stroke * 3);
			path.close();
			cacheCanvas.drawPath(path, paint);

			// The border is drawn at full opacity over the translucent fill, using the same path.
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#" + color));
			cacheCanvas.drawPath(path, paint);

			// FILL
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#4D" + color));

			path.reset();
			// Central panel, inset from the thirds of the width, with chamfered top-right and
			// bottom-left corners. It is also filled translucently and then outlined.
			path.moveTo(width / 3 + stroke * 2, height / 5);
			path.lineTo(width - width / 3 - stroke * 2, height / 5);
			path.lineTo(width - width / 3 + stroke * 2, height / 5 + stroke
					* 4);
			path.lineTo(width - width / 3 + stroke * 2, height
					- height / 3 - height / 20);
			path.lineTo(width / 3 + stroke * 6, height - height / 3 - height
					/ 20);
			path.lineTo(width / 3 + stroke * 2, height - height / 3 - height
					/ 20 - stroke * 4);
			path.close();
			cacheCanvas.drawPath(path, paint);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#" + color));
			cacheCanvas.drawPath(path, paint);

			canvas.drawBitmap(cache, 0, 0, bitmapPaint);

		} else {
			canvas.drawBitmap(cache, 0, 0, bitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Without this, the bitmap sized for the old dimensions would keep being drawn after a
		// resize.
		if (cache != null) {
			cache.recycle();
			cache = null;
		}
	}
}
