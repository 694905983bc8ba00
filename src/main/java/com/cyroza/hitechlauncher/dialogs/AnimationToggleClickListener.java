/*
 * Toggles the dashboard animation on a click. It inverts the stored flag and writes it back. It
 * then updates the clicked text and its status line, and starts or clears both animations on
 * DashboardFragment's static views to match the new flag.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.dashboard.DashboardFragment;

/**
 * Flips the animation preference, the row's label and status beneath it, and starts or stops the
 * dashboard's dial and arc.
 */
class AnimationToggleClickListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Context context;

    AnimationToggleClickListener(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as true, so the first click on a fresh install stores false and
        // stops the animations.
        boolean running = !preferences.getBoolean(AppState.animationStatusKey, true);
        preferences.edit().putBoolean(AppState.animationStatusKey, running).apply();
        // The status line is the label's sibling in the row.
        TextView status = (TextView) ((LinearLayout) v.getParent()).getChildAt(1);
        // The clicked view must itself be a TextView, since both branches cast it to set its text.
        if (running) {
            ((TextView) v).setText(context.getResources().getString(R.string.StopAnimation));
            status.setText(context.getResources().getString(R.string.AnimationRunning));
            // DashboardFragment's static views and animations are used without a null check, so
            // they must exist before any click.
            DashboardFragment.clockFace.startAnimation(DashboardFragment.spinRotation);
            DashboardFragment.arcSpinner.startAnimation(DashboardFragment.arcRotation);
        } else {
            ((TextView) v).setText(context.getResources().getString(R.string.StartAnimation));
            status.setText(context.getResources().getString(R.string.Animationstoped));
            DashboardFragment.clockFace.clearAnimation();
            DashboardFragment.arcSpinner.clearAnimation();
        }
    }
}
