/*
 * Builds a panel titled with the application_not_found string: a tinted ShapeIconLayout with a
 * title, a message and a row of two buttons. The left button hands off to BindAppClickListener;
 * the right one opens the store page of a suggested package through MarketClickListener. The
 * suggestion takes two steps: the key is mapped to a category through Launcher.appCategories, then
 * the category picks a fixed package, with the key's own package as fallback. Sizes derive from
 * screenWidth, with screenWidth / 40 as the base unit.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

public class AppNotFoundLayout {
    /**
     * appName is treated as an app key, possibly several joined by '|', and color is six hex
     * digits without '#'. At 1080 px the unit is 27, inset 135, layoutWidth 945 and layoutHeight
     * 472 + 315 = 787.
     */
    public static RelativeLayout createNotFoundLayout(Context context, int screenWidth, String appName, String color) {
        String str = appName;
        int inset = (screenWidth / 40) * 5;
        int layoutWidth = screenWidth - inset;
        int layoutHeight = (layoutWidth / 2) + (layoutWidth / 3);
        RelativeLayout layout = new RelativeLayout(context);
        // The outer width is screenWidth less two units: 1080 - (135 - 81) = 1026.
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - (inset - ((screenWidth / 40) * 3)), LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        RelativeLayout shapeLayout = new ShapeIconLayout(context, color);
        shapeLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));
        shapeLayout.setBackgroundColor(Color.parseColor("#00000000"));
        layout.addView(shapeLayout);
        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleText.setText(context.getResources().getString(R.string.application_not_found));
        // Title size is 945 / 12 = 78, placed 787 / 20 = 39 px from the top.
        AppUtils.styleText(context, layoutWidth / 12, titleText, false);
        titleText.setY(layoutHeight / 20);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(20, 15, 15, 15);
        shapeLayout.addView(titleText);

        TextView descriptionText = new TextView(context);
        // Message width is layoutWidth less ten units: 945 - 270 = 675.
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(layoutWidth - ((screenWidth / 40) * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptionText.setLayoutParams(descriptionParams);
        descriptionText.setText(context.getResources().getString(R.string.messageappnotfnd));
        // A twenty-fifth of layoutWidth, 37 at 945; the install button's text reuses it.
        int descriptionTextSize = layoutWidth / 25;
        AppUtils.styleText(context, descriptionTextSize, descriptionText, false);
        descriptionText.setX(inset);
        // The message starts six units above the middle: 393 - 162 = 231.
        float descriptionY = (layoutHeight / 2) - ((screenWidth / 40) * 6);
        descriptionText.setY(descriptionY);
        descriptionText.setTextColor(Color.WHITE);
        // Up to seven lines show before the end is cut with an ellipsis.
        descriptionText.setMaxLines(7);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity value 3 equals Gravity.LEFT.
        descriptionText.setGravity(3);
        descriptionText.setPadding(20, 15, 15, 15);
        shapeLayout.addView(descriptionText);
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(layoutWidth - ((screenWidth / 40) * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 77 px above and 38 px below at 1080, from screenWidth / 14 and / 28.
        buttonParams.setMargins(0, screenWidth / 14, 0, screenWidth / 28);
        buttonLayout.setLayoutParams(buttonParams);
        // 0 is LinearLayout.HORIZONTAL, so the two buttons sit side by side.
        buttonLayout.setOrientation(0);
        // x is six units, 162 px, one unit right of the message's 135.
        buttonLayout.setX((screenWidth / 40) * 6);
        // The multiplication runs before the final division: 27 * 15 / 2 = 202, so y is 393 + 202
        // = 595.
        buttonLayout.setY((layoutHeight / 2) + (screenWidth / 40) * 15 / 2);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setBackgroundColor(Color.TRANSPARENT);
        shapeLayout.addView(buttonLayout);
        LinearLayout changeAppButton = new LinearLayout(context);
        // Each button is (layoutWidth - 13 units) / 2 wide, (945 - 351) / 2 = 297 at 1080, with
        // one unit of margin on each side.
        LinearLayout.LayoutParams appButtonParams = new LinearLayout.LayoutParams((layoutWidth - ((screenWidth / 40) * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        appButtonParams.setMargins(screenWidth / 40, 0, screenWidth / 40, 0);
        changeAppButton.setLayoutParams(appButtonParams);
        changeAppButton.setOrientation(0);
        changeAppButton.setGravity(Gravity.CENTER);
        buttonLayout.addView(changeAppButton);
        GradientDrawable appButtonDrawable = new GradientDrawable();
        appButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        appButtonDrawable.setColor(Color.parseColor("#4D" + color));
        // Only used as strokeWidth / 40, giving a 154 / 40 = 3 px outline at 1080.
        int strokeWidth = screenWidth / 7;
        appButtonDrawable.setStroke(strokeWidth / 40, Color.parseColor("#" + color));
        appButtonDrawable.setCornerRadius(20.0f);
        changeAppButton.setBackgroundDrawable(appButtonDrawable);
        // The listener receives only the context; nothing about the missing key is passed on.
        changeAppButton.setOnClickListener(new com.cyroza.hitechlauncher.dialogs.BindAppClickListener(context));
        int buttonWidth = screenWidth / 2;
        // Text width is (540 - 180) less a tenth of that: 360 - 36 = 324 at 1080.
        int appTextWidth = (buttonWidth - (screenWidth / 6)) - ((buttonWidth - (screenWidth / 6)) / 10);
        TextView appText = new TextView(context);
        appText.setLayoutParams(new LinearLayout.LayoutParams(appTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        appText.setText(R.string.changeApp);
        // Size is 945 / 24 = 39; the label keeps to one line with an end ellipsis.
        AppUtils.styleText(context, layoutWidth / 24, appText, false);
        appText.setTextColor(Color.WHITE);
        appText.setGravity(Gravity.CENTER);
        appText.setMaxLines(1);
        appText.setEllipsize(TextUtils.TruncateAt.END);
        appText.setPadding(10, 5, 10, 5);
        changeAppButton.addView(appText);

        LinearLayout marketButton = new LinearLayout(context);
        LinearLayout.LayoutParams marketButtonParams = new LinearLayout.LayoutParams((layoutWidth - ((screenWidth / 40) * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        marketButtonParams.setMargins(screenWidth / 40, 0, screenWidth / 40, 0);
        marketButton.setLayoutParams(marketButtonParams);
        marketButton.setOrientation(0);
        // The drawable set below replaces this resource, so the visible background is the tinted
        // outline.
        marketButton.setBackgroundResource(R.drawable.all_corner_white);
        marketButton.setGravity(Gravity.CENTER);
        buttonLayout.addView(marketButton);
        GradientDrawable marketButtonDrawable = new GradientDrawable();
        marketButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        marketButtonDrawable.setColor(Color.parseColor("#4D" + color));
        marketButtonDrawable.setStroke(strokeWidth / 40, Color.parseColor("#" + color));
        marketButtonDrawable.setCornerRadius(20.0f);
        marketButton.setBackgroundDrawable(marketButtonDrawable);

        // Look up the category of the given app key
        String packageName;
        // With several keys, the first piece found in Launcher.appCategories decides, and none
        // found leaves an empty category; for 'a##b|c##d' where only 'c##d' is mapped, that
        // entry's category is used.
        if (str.contains("|")) {
            String[] split = appName.split("\\|");
            String category = "";
            for (int index = 0; index < split.length; index++) {
                if (Launcher.appCategories.containsKey(split[index])) {
                    category = Launcher.appCategories.get(split[index]);
                    break;
                }
            }
            packageName = category;
        } else if (str.contains("|") || !str.contains("##") || !Launcher.appCategories.containsKey(str)) {
            packageName = "";
        } else {
            packageName = Launcher.appCategories.get(str);
        }

        // Map the category to a suggested package to install
        String suggestionPackage;
        switch (packageName) {
            case "phone":
                suggestionPackage = "com.lw.win10dialer";
                break;
            case "browser":
                suggestionPackage = "com.android.chrome";
                break;
            case "settings":
                suggestionPackage = "com.google.android.apps.enterprise.cpanel";
                break;
            case "gallery":
            // These three categories share one suggestion.
            case "file_manager":
            case "downloads":
                suggestionPackage = "com.lw.filemanager";
                break;
            case "music":
                suggestionPackage = "com.lw.metro.player";
                break;
            case "calendar":
                suggestionPackage = "com.google.android.calendar";
                break;
            case "camera":
                suggestionPackage = "com.google.android.apps.photos.scanner";
                break;
            case "contacts":
                suggestionPackage = "com.lw.idialer";
                break;
            case "mail":
                suggestionPackage = "com.google.android.gm";
                break;
            case "messaging":
                suggestionPackage = "com.google.android.apps.messaging";
                break;
            case "clock":
                suggestionPackage = "com.google.android.deskclock";
                break;
            case "calculator":
                suggestionPackage = "com.google.android.calculator";
                break;
            // An empty or unknown category uses the package of the key's first candidate
            // ("activity##package") as the store id.
            default:
                // Example: key 'a##b|c##d' gives 'a##b', then 'b'; a piece without '##' is used
                // whole.
                String[] candidate = str.split("\\|")[0].split("##");
                suggestionPackage = candidate[candidate.length - 1];
                break;
        }

        int fifthOfWidth = screenWidth / 5;
        TextView marketText = new TextView(context);
        // The text is one unit narrower than its button, (945 - 378) / 2 = 283 against 297, and
        // uses the message size, 37.
        marketText.setLayoutParams(new LinearLayout.LayoutParams((layoutWidth - ((screenWidth / 40) * 14)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        marketText.setText(context.getResources().getString(R.string.installApp));
        AppUtils.styleText(context, descriptionTextSize, marketText, false);
        marketText.setTextColor(Color.WHITE);
        marketText.setGravity(Gravity.CENTER);
        marketText.setEllipsize(TextUtils.TruncateAt.END);
        marketText.setMaxLines(1);
        marketText.setPadding(10, 5, 10, 5);
        marketButton.addView(marketText);
        // The suggestion is fixed when the layout is built, not when the button is clicked.
        marketButton.setOnClickListener(new com.cyroza.hitechlauncher.dialogs.MarketClickListener(context, suggestionPackage));
        return layout;
    }
}
