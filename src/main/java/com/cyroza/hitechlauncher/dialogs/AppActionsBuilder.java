/*
 * Builds the per-app action card: the app's name across the top and two rounded buttons below it,
 * one that starts the system uninstall flow and one that opens the app's system details screen.
 * buildAppActionsRow derives every size and offset from the given width by integer division. It
 * splits info on "##" and passes the resulting array to UninstallClickListener and
 * AppDetailsClickListener, which read the package name from entry 1 when clicked. openAppDetails
 * is the helper AppDetailsClickListener calls to launch the settings screen. The method returns an
 * outer RelativeLayout whose only child is the themed card.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

public class AppActionsBuilder
{


    /**
     * Opens the system's per-app details screen by sending ACTION_APPLICATION_DETAILS_SETTINGS
     * with a "package:" URI that names the target package, started from the given context.
     */
    static void openAppDetails(String packageName, Context context) {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        localIntent.setData(Uri.parse("package:" + packageName));
        context.startActivity(localIntent);
    }


    /**
     * Every size below comes from width by integer division, so the card scales with the screen.
     * At width 1080 the card is 918 px wide and 765 px tall.
     */
    public static RelativeLayout buildAppActionsRow(Context context, int width, String appName,
                                                    String info, String themeColor, SharedPreferences prefs) {

        int padding = width / 40;
        // Leaves three paddings on each side: 1080 - 27 * 6 = 918 px at width 1080.
        int buttonWidth = width - padding * 6;
        int internalWidth = buttonWidth / 2;
        // The card height is a third of the button width plus half of it: 306 + 459 = 765 px at
        // width 1080.
        int internalHeight = buttonWidth / 3 + internalWidth;

        // Outer wrapper that the method returns. Its height wraps the card.
        RelativeLayout layoutSettingsOfAppClickView = new RelativeLayout(context);

        RelativeLayout.LayoutParams mparams = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutSettingsOfAppClickView.setLayoutParams(mparams);

        final RelativeLayout rl_set_bind_app_click_view = new ShapeIconLayout(context,themeColor);

        RelativeLayout.LayoutParams rl_set_bind_app_click_params = new RelativeLayout.LayoutParams(buttonWidth, internalHeight);
        rl_set_bind_app_click_view.setLayoutParams(rl_set_bind_app_click_params);
        // The "#00" prefix turns themeColor into an ARGB colour with alpha zero, fully transparent.
        // themeColor must be exactly six hex digits here.
        rl_set_bind_app_click_view.setBackgroundColor(Color.parseColor("#00" + themeColor));

        layoutSettingsOfAppClickView.addView(rl_set_bind_app_click_view);




        // Fields are separated by "##"; entry 1 is the package name
        String[] packageParts = info.split("##");

        // Each button bar is half the card plus an eighth of it, 459 + 114 = 573 px at width 1080.
        // mTop, a seventh of that (81 px), is used as the bar height.
        int buttonBarWidth = internalWidth + buttonWidth / 8;
        int mTop = buttonBarWidth / 7;


        TextView uninstallAppTitleTextView = new TextView(context);

        RelativeLayout.LayoutParams layoutApplicationNameTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, internalHeight / 6);
        // Side margins of 143 + 47 = 190 px at width 1080 keep the name clear of the card edges.
        // Longer names are cut with an ellipsis on one line.
        int margin = buttonBarWidth / 4 + buttonBarWidth / 12;
        layoutApplicationNameTextViewParams.setMargins(margin, 0, margin, 0);

        uninstallAppTitleTextView.setLayoutParams(layoutApplicationNameTextViewParams);
        uninstallAppTitleTextView.setText(appName);
        uninstallAppTitleTextView.setY(internalHeight / 14);
        uninstallAppTitleTextView.setTextColor(Color.WHITE);
        uninstallAppTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        uninstallAppTitleTextView.setMaxLines(1);
        uninstallAppTitleTextView.setGravity(Gravity.CENTER);
        rl_set_bind_app_click_view.addView(uninstallAppTitleTextView);

        // The name uses buttonWidth / 13 (70 px at width 1080). The same variable is later reset
        // to buttonWidth / 20 (45 px) and used for both button labels.
        int applicationNameTextSize = buttonWidth / 13;

        int uninstallAppButtonTextSize = applicationNameTextSize;

        AppUtils.styleText(context, uninstallAppButtonTextSize, uninstallAppTitleTextView, false);

        RelativeLayout layout_uninstall_app_click_view = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutUninstallAppClickViewParams = new RelativeLayout.LayoutParams(buttonBarWidth, mTop);
        layout_uninstall_app_click_view.setLayoutParams(layoutUninstallAppClickViewParams);
        layout_uninstall_app_click_view.setBackgroundColor(Color.TRANSPARENT);
        // internalWidth is half of buttonWidth, so this centres the bar horizontally: 459 - 286 =
        // 173 px, leaving 172 px on the right at width 1080.
        layout_uninstall_app_click_view.setX(internalWidth - buttonBarWidth / 2);
        // Places the uninstall bar just above the card's middle: 382 - 63 = 319 px at width 1080.
        layout_uninstall_app_click_view.setY(internalHeight / 2 - internalHeight / 12);

        rl_set_bind_app_click_view.addView(layout_uninstall_app_click_view);

        TextView uninstallAppTextView = new TextView(context);
        RelativeLayout.LayoutParams uninstallAppParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        uninstallAppParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        uninstallAppTextView.setLayoutParams(uninstallAppParams);
        uninstallAppTextView.setText(context.getResources().getString(R.string.uninstallApp));
        uninstallAppTextView.setTextColor(Color.WHITE);
        uninstallAppTextView.setGravity(Gravity.CENTER);
        uninstallAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        uninstallAppTextView.setMaxLines(1);
        layout_uninstall_app_click_view.addView(uninstallAppTextView);


        uninstallAppButtonTextSize = buttonWidth / 20;
        AppUtils.styleText(context, uninstallAppButtonTextSize, uninstallAppTextView, false);

        GradientDrawable uninstallAppSelector = new GradientDrawable();
        uninstallAppSelector.setShape(GradientDrawable.RECTANGLE);
        // "#4D" adds alpha 0x4D (77 of 255) for a translucent fill. The stroke uses themeColor
        // opaque and is padding/7 = 3 px wide at width 1080.
        uninstallAppSelector.setColor(Color.parseColor("#4D" + themeColor));
        uninstallAppSelector.setStroke(padding / 7, Color.parseColor("#" + themeColor));
        uninstallAppSelector.setCornerRadius(25.0f);
        uninstallAppTextView.setBackgroundDrawable(uninstallAppSelector);


        // Both listeners share the same split array and take the package name from entry 1 only
        // when clicked.
        layout_uninstall_app_click_view.setOnClickListener(new UninstallClickListener(packageParts, context, prefs));

        RelativeLayout layout_settings_of_app_click_view = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutSettingsOfAppClickViewParams = new RelativeLayout.LayoutParams(buttonBarWidth, mTop);
        layout_settings_of_app_click_view.setLayoutParams(layoutSettingsOfAppClickViewParams);
        layout_settings_of_app_click_view.setBackgroundColor(Color.TRANSPARENT);
        rl_set_bind_app_click_view.addView(layout_settings_of_app_click_view);
        layout_settings_of_app_click_view.setX(internalWidth - buttonBarWidth / 2);
        // The settings bar starts one and a half bar heights below the middle: 382 + 81 + 40 = 503
        // px at width 1080. The uninstall bar ends at 400 px, so this leaves a gap between the
        // two.
        layout_settings_of_app_click_view.setY(internalHeight / 2 + mTop + mTop / 2);


        TextView settingsAppTextView = new TextView(context);

        RelativeLayout.LayoutParams settingsAppParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        settingsAppParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        settingsAppTextView.setLayoutParams(settingsAppParams);
        settingsAppTextView.setText(context.getResources().getString(R.string.appInfo));
        settingsAppTextView.setTextColor(Color.WHITE);
        settingsAppTextView.setGravity(Gravity.CENTER);
        settingsAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        settingsAppTextView.setMaxLines(1);


        layout_settings_of_app_click_view.addView(settingsAppTextView);

        // Still holds buttonWidth / 20 from the uninstall label, so both labels get the same size.
        AppUtils.styleText(context, uninstallAppButtonTextSize, settingsAppTextView, false);

        GradientDrawable appDetailsSelector = new GradientDrawable();
        appDetailsSelector.setShape(GradientDrawable.RECTANGLE);
        appDetailsSelector.setColor(Color.parseColor("#4D" + themeColor));
        appDetailsSelector.setStroke(padding / 7, Color.parseColor("#" + themeColor));
        appDetailsSelector.setCornerRadius(25.0f);
        settingsAppTextView.setBackgroundDrawable(appDetailsSelector);
        layout_settings_of_app_click_view.setOnClickListener( new AppDetailsClickListener(packageParts,context));


        // Returns the wrapper rather than the card.
        return layoutSettingsOfAppClickView;
    }



}
