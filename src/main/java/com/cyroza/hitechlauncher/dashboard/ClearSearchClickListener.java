/*
 * Hides the clear button and empties the shared search field when tapped. The click uses only
 * static fields, not the stored controller.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    ClearSearchClickListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public void onClick(View v) {
        PackageChangeHandler.clearSearchButton.setVisibility(View.GONE);
        PackageChangeHandler.searchEditText.setText("");
    }
}
