/*
 * Draws a fixed circuit-style outline in one configurable hex color and caches it. The first
 * non-empty onDraw renders two stroked polylines and a row of dots into an offscreen bitmap, then
 * paints that bitmap. Later draws only blit the bitmap. onSizeChanged discards the bitmap so the
 * next draw rebuilds the artwork at the new size.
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

public class ShapeLayout extends RelativeLayout {
	/**
	 * Only bitmapPaint is initialized here; strokePaint is created in the constructor.
	 */
	Paint strokePaint, bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;
	/**
	 * Hex digits without the leading '#' (RRGGBB or AARRGGBB), because onDraw prepends '#'. An
	 * invalid value makes Color.parseColor throw during the first draw.
	 */
	String color = "00FF00";
	Path path;

	public ShapeLayout(Context context, String color) {
		super(context);
		this.color = color;
		this.strokePaint = new Paint(
				Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// All geometry is scaled from the view size with integer division. For example, width 800
		// and height 1000 give stroke 10 and strokeHeight 10.
		final int width = getWidth();
		final int height = getHeight();
		final int stroke = width / 80;
		final int strokeHeight = height / 100;

		// Bitmap.createBitmap throws for a zero dimension, so nothing is cached until the view has
		// been laid out.
		if (width == 0 || height == 0)
			return;
		if (cache == null) {
			// Software layer type: rendering is done on the CPU, not through hardware
			// acceleration.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			this.cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			this.cacheCanvas = new Canvas(cache);
			// Clears the new bitmap to transparent so areas outside the lines show what is behind
			// the view.
			this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

			strokePaint.setColor(Color.parseColor("#" + color));
			// Integer division: stroke 10 gives width 2. Views narrower than 320 px get 0, which
			// Paint treats as a one-pixel hairline.
			strokePaint.setStrokeWidth(stroke / 4);
			strokePaint.setStyle(Paint.Style.STROKE);

			path.reset();
			// Left trace starts on the top edge at a third of the width, runs to the top-left
			// corner, then steps down the left side and exits at x = 0 near the bottom.
			path.moveTo(width / 3, stroke);
			path.lineTo(stroke, stroke);
			path.lineTo(stroke, height / 3);
			path.lineTo(stroke * 2, height / 3 + stroke);
			path.lineTo(width / 5, height / 3 + stroke);
			path.lineTo((width / 5) + stroke, height / 3 + stroke * 2);
			path.lineTo((width / 5) + stroke * 2, height / 3 + stroke);
			path.lineTo(width / 3 + width / 10, height / 3 + stroke);
			path.lineTo((width / 3 + width / 10) + stroke,
					(height / 3 + stroke * 2));
			path.lineTo(width / 3 + width / 10 + stroke, height / 3 + height
					/ 15);
			path.lineTo(width / 3 + width / 10, height / 3 + height / 15
					+ stroke);
			path.lineTo((width / 5) + stroke * 2, height / 3 + height / 15
					+ stroke);
			path.lineTo((width / 5) + stroke * 2, height / 3 + height / 15
					+ stroke * 2);
			path.lineTo(width / 2 - width / 15, height / 3 + height / 15
					+ stroke * 2);
			path.lineTo((width / 2 - width / 15) + stroke, height / 3 + height
					/ 15 + stroke * 3);
			path.lineTo((width / 2 - width / 15) + stroke, height / 2 + strokeHeight * 2);
			path.lineTo((width / 2 - width / 15), height / 2 + stroke + strokeHeight * 2);
			path.lineTo(width / 10, height / 2 + stroke + strokeHeight * 2);
			path.lineTo(width / 10, height / 2 + stroke * 2 + strokeHeight * 2);
			path.lineTo(width / 5, height / 2 + stroke * 2 + strokeHeight * 2);
			path.lineTo(width / 5, height / 2 + height / 9);
			path.lineTo(width / 17, height / 2 + height / 9);
			path.lineTo(width / 17, height / 2 + height / 9 + stroke);
			path.lineTo(width / 17, height / 2 + height / 9 + stroke);
			path.lineTo(width / 5, height / 2 + height / 9 + stroke);
			path.lineTo(width / 5, height - height / 3 + height / 35);
			path.lineTo(width / 17, height - height / 3 + height / 35);
			path.lineTo(width / 17, height - height / 3 + height / 35 + stroke);
			path.lineTo(width / 5, height - height / 3 + height / 35 + stroke);
			path.lineTo(width / 5, height - height / 4 + height / 35);
			path.lineTo(width / 20, height - height / 4 + height / 35);
			path.lineTo(stroke, height - height / 4 + height / 20);
			path.lineTo(stroke, height - height / 7);
			// The final point lies on the view edge, so the trace appears to continue off-screen.
			path.lineTo(0, height - height / 7 + stroke);
			
			cacheCanvas.drawPath(path, strokePaint);
			
			
			
			
			// Reset is required because the same Path object is reused. Without it, the right
			// trace would be joined to the end of the left one.
			path.reset();
			// Right trace starts at two thirds of the width on the top edge and chamfers into the
			// right edge. With width 800 and height 1000, the point two segments below is (656,
			// 423).
			path.moveTo(width - width / 3,  stroke);
			path.lineTo(width - width / 10,  stroke);
			path.lineTo(width - stroke,  height / 15);
			path.lineTo(width - stroke,  height / 3);
			path.lineTo(width - (width / 7) - stroke * 2,  height / 3);
			path.lineTo(width - (width / 7) - stroke * 3,  height / 3 + stroke);
			path.lineTo(width - (width / 7) - stroke * 3,  height / 3 + strokeHeight * 9);
			path.lineTo(width - (width / 7) - stroke * 2,  height / 3 + strokeHeight * 9 + stroke);
			path.lineTo(width - stroke,  height / 3 + strokeHeight * 9 + stroke);
			path.lineTo(width - stroke,  height / 3 + strokeHeight * 9 + stroke * 2);
			path.lineTo(width - (width / 7) - stroke * 2,  height / 3 + strokeHeight * 9 + stroke * 2);
			path.lineTo(width - (width / 7) - stroke * 3,  height / 3 + strokeHeight * 9 + stroke * 3);
			path.lineTo(width - (width / 7) - stroke*3 ,  height/2 + strokeHeight * 2 );
			path.lineTo(width - (width / 7) - stroke * 2,  height/2 + strokeHeight * 2 + stroke);
			path.lineTo(width - stroke*2,  height/2 + strokeHeight * 2 + stroke);
			path.lineTo(width - stroke*2,  height/2 + strokeHeight * 8);
			path.lineTo(width - stroke,  height/2 + strokeHeight * 8 + stroke);
			path.lineTo(width - stroke,  height/2 + strokeHeight * 12);			
			path.lineTo(width,  height/2 + strokeHeight * 12 + stroke);							
			
			cacheCanvas.drawPath(path, strokePaint);
			
			
			
			// Switching to FILL makes the circles solid dots. They use the same color with radius
			// stroke/2, which is 5 px at width 800.
			strokePaint.setStyle(Paint.Style.FILL);
			
			this.cacheCanvas.drawCircle(width / 3, stroke, stroke / 2, strokePaint);
			this.cacheCanvas.drawCircle(width / 2, stroke, stroke / 2, strokePaint);
			this.cacheCanvas.drawCircle(width - width / 3, stroke, stroke / 2, strokePaint);
			this.cacheCanvas.drawCircle(width - width / 3 - width / 12, stroke, stroke / 2, strokePaint);
			this.cacheCanvas.drawCircle(width / 3 + width / 12, stroke, stroke / 2, strokePaint);
			// Unlike the other dots, this one sits inside the top-right corner rather than on the
			// top edge.
			this.cacheCanvas.drawCircle(width - stroke * 2, stroke * 2, stroke / 2, strokePaint);
			
			canvas.drawBitmap(cache, 0, 0, bitmapPaint);

		} else {
			canvas.drawBitmap(cache, 0, 0, bitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Recycling frees the old pixel memory at once. Setting the field to null makes the next
		// onDraw rebuild at the new width and height.
		if (cache != null) {
			cache.recycle();
			cache = null;
		}
	}
}
