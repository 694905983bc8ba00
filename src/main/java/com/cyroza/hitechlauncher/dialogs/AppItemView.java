/*
 * Builds the panel shown for a bound app: a ShapeIconLayout tinted with the given color holds a
 * one-line name label and two stacked outlined buttons. The upper button starts BindAppActivity
 * through ChangeAppClickListener and the lower one opens app details through AppInfoClickListener.
 * Every size and position is derived from screenWidth in integer pixel arithmetic, so the panel
 * scales with the screen. The key is resolved to a package name before the buttons are wired, and
 * the caller gets back the outer RelativeLayout to place in its own container.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

public class AppItemView {
    /**
     * color must be six hex digits without '#', since it is prefixed with two alpha digits or '#'
     * for Color.parseColor, which throws IllegalArgumentException on text it cannot parse. For a
     * 1080 px screen the unit screenWidth / 40 is 27, layoutWidth is 1080 - 162 = 918 and
     * layoutHeight is 459 + 306 = 765.
     */
    public static RelativeLayout createAppItemLayout(Context context, int screenWidth, String color, String appName, String key) {
        int layoutWidth = screenWidth - ((screenWidth / 40) * 6);
        int layoutHeight = (layoutWidth / 2) + (layoutWidth / 3);
        RelativeLayout view = new RelativeLayout(context);
        view.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout shapeLayout = new ShapeIconLayout(context, color);
        // The shape is given the full screenWidth rather than layoutWidth, with its height fixed
        // at layoutHeight.
        shapeLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, layoutHeight));
        // Alpha 00 makes this background color fully transparent whatever the theme color.
        shapeLayout.setBackgroundColor(Color.parseColor("#00" + color));
        view.addView(shapeLayout);

        // 459 + 114 = 573 is the button width, and a seventh of it, 81, the button height.
        int buttonHeight = (layoutWidth / 2) + (layoutWidth / 8);
        int buttonWidth = buttonHeight;
        buttonHeight /= 7;
        // Resolved once here and captured by the info button's listener below.
        String packageName = AppUtils.resolveKey(context, key);

        TextView appLabel = new TextView(context);
        // The label band is layoutHeight / 6 tall and starts layoutHeight / 13 from the top, 127
        // and 58 px at 1080; one line with an end ellipsis keeps long names inside it.
        appLabel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight / 6));
        appLabel.setText(appName);
        appLabel.setBackgroundColor(Color.TRANSPARENT);
        appLabel.setY(layoutHeight / 13);
        appLabel.setTextColor(Color.WHITE);
        appLabel.setEllipsize(TextUtils.TruncateAt.END);
        appLabel.setMaxLines(1);
        appLabel.setGravity(Gravity.CENTER);
        shapeLayout.addView(appLabel);
        // Label text size is a twelfth of layoutWidth, 76 at 918.
        AppUtils.styleText(context, layoutWidth / 12, appLabel, false);

        int centerX = layoutWidth / 2;
        RelativeLayout changeAppButton = new RelativeLayout(context);
        changeAppButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        changeAppButton.setBackgroundColor(Color.TRANSPARENT);
        // Center the button horizontally
        float buttonX = centerX - (buttonWidth / 2);
        // At 1080 px this is 459 - 286 = 173.
        changeAppButton.setX(buttonX);
        // Position below the app label (label is at y = layoutHeight/13, height = layoutHeight/6)
        int buttonLabelGap = buttonHeight / 2;
        // The change button sits a twelfth of layoutHeight above the middle: 382 - 63 = 319.
        float buttonY = (layoutHeight / 2) - (layoutHeight / 12);
        changeAppButton.setY(buttonY);
        shapeLayout.addView(changeAppButton);

        TextView changeAppText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT sizes the text fills the button.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppText.setLayoutParams(textParams);
        changeAppText.setText(context.getResources().getString(R.string.changeApp));
        changeAppText.setTextColor(Color.WHITE);
        changeAppText.setGravity(Gravity.CENTER);
        changeAppButton.addView(changeAppText);
        // Button text is a twentieth of layoutWidth, 45 at 918.
        AppUtils.styleText(context, layoutWidth / 20, changeAppText, false);

        GradientDrawable changeAppDrawable = new GradientDrawable();
        changeAppDrawable.setShape(GradientDrawable.RECTANGLE);
        // Alpha 4D gives the fill about 30 percent opacity of the theme color, while the stroke
        // uses the opaque color.
        changeAppDrawable.setColor(Color.parseColor("#4D" + color));
        // Stroke width is screenWidth / 40 / 7, 27 / 7 = 3 px at 1080; the integer division yields
        // 0 once screenWidth is below 280.
        changeAppDrawable.setStroke(screenWidth / 40 / 7, Color.parseColor("#" + color));
        changeAppDrawable.setCornerRadius(25.0f);
        // The outline is set on the text, which fills the button, so it traces the button's whole
        // area.
        changeAppText.setBackgroundDrawable(changeAppDrawable);
        changeAppButton.setOnClickListener(new ChangeAppClickListener(context));

        RelativeLayout appInfoButton = new RelativeLayout(context);
        appInfoButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        appInfoButton.setBackgroundColor(Color.TRANSPARENT);
        shapeLayout.addView(appInfoButton);
        appInfoButton.setX(buttonX);
        // The info button starts below the middle by one gap plus one button height: 382 + 40 + 81
        // = 503, leaving 503 - (319 + 81) = 103 px between the two buttons.
        float infoButtonY = (layoutHeight / 2) + (buttonLabelGap + buttonHeight);
        appInfoButton.setY(infoButtonY);

        TextView appInfoText = new TextView(context);
        RelativeLayout.LayoutParams infoTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        infoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoText.setLayoutParams(infoTextParams);
        appInfoText.setText(context.getResources().getString(R.string.appInfo));
        appInfoText.setTextColor(Color.WHITE);
        appInfoText.setGravity(Gravity.CENTER);
        appInfoButton.addView(appInfoText);
        AppUtils.styleText(context, layoutWidth / 20, appInfoText, false);
        GradientDrawable appInfoDrawable = new GradientDrawable();
        appInfoDrawable.setShape(GradientDrawable.RECTANGLE);
        appInfoDrawable.setColor(Color.parseColor("#4D" + color));
        appInfoDrawable.setStroke(screenWidth / 40 / 7, Color.parseColor("#" + color));
        appInfoDrawable.setCornerRadius(25.0f);
        appInfoText.setBackgroundDrawable(appInfoDrawable);
        appInfoButton.setOnClickListener(new AppInfoClickListener(context, packageName));
        return view;
    }

}
