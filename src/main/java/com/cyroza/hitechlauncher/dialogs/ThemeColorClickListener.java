/*
 * Builds the theme colour panel on each click, swaps it into AppState.menuOverlay and shows the
 * overlay. The panel holds a title, a row of seven theme swatches, and a second row with four
 * preset swatches plus the custom colour button. Every swatch carries its own listener, so this
 * class only lays things out. All sizes derive from the width fixed at construction, and
 * themeColor, also fixed then, tints the panel frame and the picker button.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

/**
 * Shows the colour panel in menuOverlay: seven theme swatches, four preset swatches and the
 * custom colour picker.
 */
class ThemeColorClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final Activity activity;
    final int width;
    final String themeColor;

    ThemeColorClickListener(Context context, SharedPreferences preferences, Activity activity, int width, String themeColor) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.width = width;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        // With width 1080: padding 27, panel width 1080 − 108 = 972, title height 180, and rows
        // 108 high.
        int padding = width / 40;
        RelativeLayout panel = new ShapeIconLayout(context, themeColor);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width - padding * 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setLayoutParams(panelParams);

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding * 2);
        panel.addView(content);

        TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 6));
        title.setText(context.getResources().getString(R.string.themeColor));
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        AppUtils.styleText(context, width / 16, title, false);
        content.addView(title);

        LinearLayout themeRow = buildRow(content);
        addSwatch(themeRow, "0BD318", new GreenThemeListener(preferences, activity));
        addSwatch(themeRow, "5856D6", new IndigoThemeListener(preferences, activity));
        addSwatch(themeRow, "FF5E3A", new OrangeThemeListener(preferences, activity));
        addSwatch(themeRow, "FF2D55", new PinkThemeListener(preferences, activity));
        addSwatch(themeRow, "C86EDF", new PurpleThemeListener(preferences, activity));
        addSwatch(themeRow, "87CEFA", new SkyBlueThemeListener(preferences, activity));
        addSwatch(themeRow, "FFCD02", new YellowThemeListener(preferences, activity));

        LinearLayout presetRow = buildRow(content);
        addSwatch(presetRow, "E4DDCA", new PresetColorBeigeClickListener(preferences, activity));
        addSwatch(presetRow, "D1EEFC", new PresetColorBlueClickListener(preferences, activity));
        addSwatch(presetRow, "A4E786", new PresetColorGreenClickListener(preferences, activity));
        addSwatch(presetRow, "EF4DB6", new PresetColorPinkClickListener(preferences, activity));

        TextView pickerButton = new TextView(context);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(width / 4, width / 10);
        pickerParams.setMargins(padding / 2, 0, padding / 2, 0);
        pickerButton.setLayoutParams(pickerParams);
        pickerButton.setText(context.getResources().getString(R.string.customColor));
        pickerButton.setTextColor(Color.WHITE);
        pickerButton.setGravity(Gravity.CENTER);
        // 4D before the theme colour is an alpha of about 30 percent, a faint tint under the white
        // label.
        pickerButton.setBackgroundColor(Color.parseColor("#4D" + themeColor));
        AppUtils.styleText(context, width / 28, pickerButton, false);
        pickerButton.setOnClickListener(new ColorPickerClickListener(context, preferences, activity));
        // The picker button joins the preset row, so that row holds four swatches and the button
        // side by side.
        presetRow.addView(pickerButton);

        // The overlay's first child must be a RelativeLayout. Clearing it first means repeated
        // clicks replace the panel instead of stacking panels.
        RelativeLayout holder = (RelativeLayout) AppState.menuOverlay.getChildAt(0);
        holder.removeAllViews();
        holder.addView(panel);
        AppState.menuOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Adds an empty horizontal row to content and returns it. The row is width/10 high with
     * width/40 above and below. Swatches added later appear in the order they are added.
     */
    private LinearLayout buildRow(LinearLayout content) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 10);
        rowParams.setMargins(0, width / 40, 0, width / 40);
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        content.addView(row);
        return row;
    }

    // A square swatch of width/10, filled with the colour its listener applies.
    private void addSwatch(LinearLayout row, String color, View.OnClickListener listener) {
        View swatch = new View(context);
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(width / 10, width / 10);
        // With width 1080, each swatch is 108 px square with 10 px on both sides. Seven swatches
        // therefore take 7 × 128 = 896 px of the 972 px wide panel.
        swatchParams.setMargins(width / 100, 0, width / 100, 0);
        swatch.setLayoutParams(swatchParams);
        swatch.setBackgroundColor(Color.parseColor("#" + color));
        swatch.setOnClickListener(listener);
        row.addView(swatch);
    }
}
