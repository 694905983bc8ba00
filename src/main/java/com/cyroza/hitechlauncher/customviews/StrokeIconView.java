/*
 * On every onDraw, draws over the text a tall rectangle centred horizontally, with corners rounded
 * by CornerPathEffect. On each side it adds a horizontal line ending in small circles. All sizes
 * derive from A, one fourteenth of the height.
 */
package com.cyroza.hitechlauncher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeIconView extends AppCompatTextView {

    Path path = new Path();
    String colorHex;

    public StrokeIconView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
    }

    @Override
    protected void onDraw(Canvas c) {

        super.onDraw(c);

        int width = this.getWidth();
        int height = this.getHeight();

        int A = height / 14;

        if (width == 0 || height == 0) {
            return;
        }

        int r1, r2;

        if(height < width) {
            r1 = height / 2; r2 = A / 2;
        } else {
            r1 = width / 2; r2 = A / 2;
        }

        // r is half the smaller side less A/2. For example, width 600 and height 140 give A 10, r
        // 65, W 300 and H 70. The left circle then sits at x 40, its line runs from 50 to 185, and
        // it ends at a circle at 195. The right side mirrors this at 405, a line from 415 to 550,
        // and 560.
        int r = r1 - r2;

        int W =  width / 2;
        int H =  height / 2;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(2.0f));
        paint.setAntiAlias(true);

        path.reset();
        path.moveTo(W - width / 17, A);
        path.lineTo(W + width / 17, A);
        path.lineTo(W + width / 17, height - A);
        path.lineTo(W - width / 17, height - A);
        path.close();

        c.drawPath(path, paint);

        paint.setStrokeWidth(2.0f);

        c.drawCircle(4 * A, H, A, paint);
        c.drawLine(5 * A, H, W - r - (5 * A), H, paint);
        c.drawCircle(W - r - (4 * A), H, A, paint);
        c.drawCircle(W + r + (4 * A), H, A, paint);
        c.drawLine(W + r + (5 * A), H, width - (5 * A), H, paint);
        c.drawCircle(width - (4 * A), H, A, paint);
    }
}
