/*
 * Reacts to list scrolling. Any scroll state change hides the touch hint if one exists, and every
 * scroll callback resets the top bar's background.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    ListScrollListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != PackageChangeHandler.touchHint)
            PackageChangeHandler.touchHint.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The colour has zero alpha, so the bar becomes fully see-through on each scroll callback.
        controller.getTopBar().setBackgroundColor(Color.parseColor("#00000000"));
    }
}
