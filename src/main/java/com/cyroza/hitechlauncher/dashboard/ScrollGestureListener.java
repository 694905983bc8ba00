/*
 * Moves the touch hint along with a drag. Each scroll step updates the stored touch point by the
 * detector's distance, and the hint is repositioned only while both coordinates stay non-negative.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    ScrollGestureListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The distance is the old position minus the new one, so subtracting follows the finger.
        // For example, touchX 100 with distanceX 15 gives 85.
        PackageChangeHandler.touchX = PackageChangeHandler.touchX - distanceX;
        PackageChangeHandler.touchY = PackageChangeHandler.touchY - distanceY;
        if (PackageChangeHandler.touchX >= 0 && PackageChangeHandler.touchY >= 0)
            PackageChangeHandler.updateHintPosition();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector ignores the rest of a gesture, onScroll included, unless onDown returns
        // true.
        return true;
    }
}
