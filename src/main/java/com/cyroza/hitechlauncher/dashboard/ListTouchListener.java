/*
 * Shows the touch hint while a finger is down on the hint view itself and hides it when a finger
 * lifts. Every event is then passed to the controller's gesture detector.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    ListTouchListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This branch has no null check, so touchHint must exist before touches arrive here.
        if (MotionEvent.ACTION_UP == event.getAction())
            PackageChangeHandler.touchHint.setVisibility(View.INVISIBLE);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            if (PackageChangeHandler.touchHint == v)
                PackageChangeHandler.touchHint.setVisibility(View.VISIBLE);
        if (MotionEvent.ACTION_POINTER_UP == event.getAction() && null != PackageChangeHandler.touchHint)
            PackageChangeHandler.touchHint.setVisibility(View.INVISIBLE);
        controller.gestureDetector.onTouchEvent(event);
        // Returning true claims the whole touch sequence for this view.
        return true;
    }
}
