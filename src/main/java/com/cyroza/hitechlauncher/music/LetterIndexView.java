/*
 * A vertical strip of 27 letters that turns a touch position into a letter. onDraw gives each
 * letter an equal share of the height. onTouchEvent maps the touch's y onto the same shares, so a
 * drawn letter and its touch band coincide.
 */
package com.cyroza.hitechlauncher.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

/**
 * The sort letters from top to bottom. Touching one reports it to the listener and shows it in
 * Launcher.letterBubbleText, the bubble of the songs panel, until the finger lifts.
 */
public class LetterIndexView extends View {
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface SectionSelectListener {
        void onSectionSelected(String section);
    }

    SectionSelectListener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterIndexView(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(SectionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getHeight() / LETTERS.length;
        // The text size fits both the band height and half the width. Placing the baseline at the
        // band centre plus a third of the text size puts the glyph roughly in the middle of its
        // band.
        paint.setTextSize(Math.min(slot, getWidth() / 2f));
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With height 540 and y 100: 100 / 540 × 27 = 5.0, index 5, "E". A finger dragged
            // above or below the view is clamped to "#" or "Z".
            int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
            if (listener != null) {
                listener.onSectionSelected(LETTERS[index]);
            }
            Launcher.letterBubbleText.setText(LETTERS[index]);
            Launcher.letterBubbleText.setVisibility(View.VISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Launcher.letterBubbleText.setVisibility(View.GONE);
        }
        // Returning true keeps the view receiving the MOVE and UP events of the same gesture.
        return true;
    }
}
