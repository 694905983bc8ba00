/*
 * Passes the tapped row's position to BindAppActivity.bindApp, where it indexes apps and labels,
 * which keep the adapter's order.
 */
package com.cyroza.hitechlauncher.bindappactivity;

import android.view.View;
import android.widget.AdapterView;

class BindAppItemClickListener implements AdapterView.OnItemClickListener {
    final BindAppActivity activity;

    BindAppItemClickListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bindApp(position);
    }
}
