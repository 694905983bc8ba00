/*
 * Text view that shows the current time in a DateFormat pattern. Attaching starts a ClockTicker
 * chain on a new Handler, and detaching removes the queued tick and raises the flag the ticker
 * checks.
 */
package com.cyroza.hitechlauncher.customviews;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

public class DigitalClockView extends AppCompatTextView {

    Calendar calendar;
    String format;
    Handler handler;
    Runnable tickRunnable;
    boolean detached = false;


    public DigitalClockView(Context context, String format) {
        super(context);
        ensureCalendar(context);
        this.format = format;
    }

    @Override
    protected void onAttachedToWindow() {
        // Cleared before the first tick so that, after an earlier detach, the immediate run below
        // does not return early.
        this.detached = false;
        super.onAttachedToWindow();

        this.handler = new Handler();

        this.tickRunnable = new ClockTicker(this);
        this.tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queued tick is removed, so a new attach starts the only chain.
        this.handler.removeCallbacks(this.tickRunnable);
        this.detached = true;
    }

    private void ensureCalendar(Context context) {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
    }
}
