/*
 * Builds in code a panel for choosing how the app drawer lists apps: a title plus one button per
 * view type. Each button is wired to a ViewTypeClickListener that stores its type. The current
 * choice is read once from LIST_SELECTED_TYPE at build time, so the highlight shows the value
 * stored at that moment.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.R;

/**
 * The app drawer's view type panel: a title and a Grid and a List button, the selected one
 * filled with the theme colour.
 */
public class PlaylistPanelFactory {

    /**
     * All sizes derive from the size passed in. With width 1080, padding is 27, panelWidth is 1080
     * − 162 = 918, and the title text is 918 / 13 = 70 px. themeColor must be six hex digits, or
     * Color.parseColor throws. The panel carries RelativeLayout params centred in its parent, so
     * it must be added to a RelativeLayout.
     */
    public static LinearLayout createPanel(Context context, int width, int height, String themeColor, SharedPreferences prefs) {
        int padding = width / 40;
        int panelWidth = width - padding * 6;
        LinearLayout panel = new LinearLayout(context);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setLayoutParams(panelParams);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setStroke(padding / 7, Color.parseColor("#" + themeColor));
        background.setCornerRadius(25.0f);
        panel.setBackgroundDrawable(background);

        TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 12));
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.viewType);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelWidth / 13);
        panel.addView(title);

        // With no stored type, Grid counts as selected.
        String selected = prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        panel.addView(typeButton(context, panelWidth, height, themeColor, prefs, R.string.gridType, "GRID_TYPE", selected));
        panel.addView(typeButton(context, panelWidth, height, themeColor, prefs, R.string.listType, "LIST_TYPE", selected));
        return panel;
    }

    private static TextView typeButton(Context context, int panelWidth, int height, String themeColor,
                                       SharedPreferences prefs, int label, String type, String selected) {
        TextView button = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 14);
        params.setMargins(0, height / 60, 0, 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelWidth / 20);
        GradientDrawable selector = new GradientDrawable();
        // The selected button gets alpha B3 before the theme colour, a mostly opaque fill. The
        // other button gets 00, a fully transparent fill that leaves only its stroke.
        selector.setColor(Color.parseColor((type.equals(selected) ? "#B3" : "#00") + themeColor));
        selector.setStroke(panelWidth / 200 + 1, Color.parseColor("#" + themeColor));
        selector.setCornerRadius(25.0f);
        button.setBackgroundDrawable(selector);
        button.setOnClickListener(new ViewTypeClickListener(type, context, prefs));
        return button;
    }
}
