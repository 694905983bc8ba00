/*
 * Filters the app drawer as the search text changes. It chooses grid or list filtering from a
 * stored layout preference and shows or hides the clear button to match. Only onTextChanged does
 * any work; the before and after callbacks are empty.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

class SearchTextWatcher implements TextWatcher {
    SearchTextWatcher(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A missing preference counts as grid mode. Empty text hides the clear button; in list
        // mode it also shows listHeader, and any other text hides listHeader.
        if (Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            if (null != PackageChangeHandler.gridView) {
                // When the grid is null, filtering is skipped, but the clear button below is still
                // updated.
                if (null != s) controller.filterGrid(s.toString());
            }
            // A null s falls to the else branch and shows the clear button.
            if ((null != s) && s.toString().isEmpty()) PackageChangeHandler.clearSearchButton.setVisibility(View.GONE);
            else PackageChangeHandler.clearSearchButton.setVisibility(View.VISIBLE);
        } else {//LIST TYPE
            if (null != PackageChangeHandler.listAdapter && null != PackageChangeHandler.listView) {
                controller.filterData(s.toString());
                // The branch below sets listHeader again, so its final visibility depends only on
                // whether the text is empty.
                PackageChangeHandler.listHeader.setVisibility(View.GONE);
            }
            if ((null != s) && s.toString().isEmpty()) {
                PackageChangeHandler.clearSearchButton.setVisibility(View.GONE);
                PackageChangeHandler.listHeader.setVisibility(View.VISIBLE);
            } else {
                PackageChangeHandler.clearSearchButton.setVisibility(View.VISIBLE);
                PackageChangeHandler.listHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
