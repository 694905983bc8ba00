/*
 * Array adapter for the language list that takes the default row view and restyles it with black
 * text sized from LanguageActivity's static grid unit.
 */
package com.cyroza.hitechlauncher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class LanguageAdapter extends ArrayAdapter<String> {
    final LanguageActivity context;


    /**
     * Two contexts are taken: the activity supplies appContext for styling, while the plain
     * context goes to ArrayAdapter.
     */
    LanguageAdapter(LanguageActivity actContext, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = actContext;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextColor(Color.BLACK);

        // Evaluated as (gridUnit*5)/2, so 18 gives 45; computing 5/2 first would give 2 and so 36.
        AppUtils.styleText(context.appContext, LanguageActivity.gridUnit*5/2, tv, false);

        return tv;
    }



    }
