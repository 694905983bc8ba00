/*
 * Stores each touch point as the hint position, shows the hint and moves it there. Returning false
 * leaves the event for the touched view to handle as well.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for every action, including moves and lifts, so the hint follows each reported
        // point.
        PackageChangeHandler.touchX = event.getX();
        PackageChangeHandler.touchY = event.getY();
        PackageChangeHandler.touchHint.setVisibility(View.VISIBLE);
        PackageChangeHandler.updateHintPosition();
        return false;
    }
}
