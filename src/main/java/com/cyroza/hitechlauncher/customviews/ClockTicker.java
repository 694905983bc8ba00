/*
 * Refreshes DigitalClockView's calendar and text from wall-clock time, then reposts the view's
 * tickRunnable, so ticks chain until the view detaches.
 */
package com.cyroza.hitechlauncher.customviews;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable {

    final DigitalClockView view;

    ClockTicker(DigitalClockView view) {
        this.view = view;
    }

    @Override
    public void run() {

        if (this.view.detached) {
            return;
        }

        this.view.calendar.setTimeInMillis(System.currentTimeMillis());
        this.view.setText(DateFormat.format(this.view.format, view.calendar));

        this.view.invalidate();

        // schedule the next tick at the start of the next second
        long now = SystemClock.uptimeMillis();
        // Rounds up to the next whole 1000 ms of uptime. For example, now 12345 gives 12345 + 655
        // = 13000, and a now of exactly 13000 gives 14000, so the delay is never zero.
        long next = now + (1000 - now % 1000);
        this.view.handler.postAtTime(this.view.tickRunnable, next);
    }
}
