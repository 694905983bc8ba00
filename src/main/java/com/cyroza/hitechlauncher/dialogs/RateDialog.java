/*
 * Builds the rating prompt panel and opens this launcher's own store page. createRateLayout
 * stacks, on a tinted ShapeIconLayout, a title, a message, a row of five star images and a row of
 * two buttons. The stars and the rate button both lead to openMarketRating through their
 * listeners, while the remind-later button only records an action through AppUtils.recordAction.
 * openMarketRating records its own action only after the store activity starts, so a failed launch
 * records nothing. All sizes come from screenWidth, with screenWidth / 40 as the unit.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

public class RateDialog {
    public static void openMarketRating(Context context, SharedPreferences pref) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyroza.hitechlauncher")));
            // Runs only if startActivity returned without throwing; the failure path stays silent.
            AppUtils.recordAction(0, 3, pref);
        } catch (Exception e) {
        }
    }
    /**
     * color is six hex digits without '#'. At 1080 px the unit is 27, layoutWidth 918,
     * layoutHeight 765, and the outer view is 1080 - 54 = 1026 wide.
     */
    public static RelativeLayout createRateLayout(Context context, SharedPreferences pref, int screenWidth, String color) {
        int layoutWidth = screenWidth - ((screenWidth / 40) * 6);
        int layoutHeight = (layoutWidth / 2) + (layoutWidth / 3);
        RelativeLayout view = new RelativeLayout(context);
        view.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - ((screenWidth / 40) * 2), RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        RelativeLayout shapeLayout = new ShapeIconLayout(context, color);
        // The shape is one unit taller than layoutHeight: 306 + 459 + 27 = 792.
        shapeLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, (layoutWidth / 3) + (layoutWidth / 2) + (screenWidth / 40)));
        shapeLayout.setBackgroundColor(Color.parseColor("#00" + color));
        view.addView(shapeLayout);
        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleText.setText(context.getResources().getString(R.string.rateUs));
        AppUtils.styleText(context, layoutWidth / 12, titleText, false);
        // Title size is 918 / 12 = 76, top at 765 / 14 = 54.
        titleText.setY(layoutHeight / 14);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        shapeLayout.addView(titleText);

        TextView descriptionText = new TextView(context);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(layoutWidth - ((screenWidth / 40) * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptionText.setLayoutParams(descriptionParams);
        descriptionText.setText(context.getResources().getString(R.string.rateOurApp));
        // Taken from screenWidth, not layoutWidth: 1080 / 24 = 45, shared by the message and both
        // button labels.
        int fontSize = screenWidth / 24;
        AppUtils.styleText(context, fontSize, descriptionText, false);
        // Six units above the middle: 382 - 162 = 220, with x at five units, 135.
        float descriptionY = (layoutHeight / 2) - ((screenWidth / 40) * 6);
        descriptionText.setX((screenWidth / 40) * 5);
        descriptionText.setY(descriptionY);
        descriptionText.setMaxLines(4);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        descriptionText.setTextColor(Color.WHITE);
        // Gravity value 3 equals Gravity.LEFT; up to four lines show before an end ellipsis.
        descriptionText.setGravity(3);
        descriptionText.setPadding(20, 15, 15, 15);
        shapeLayout.addView(descriptionText);
        // Ten units narrower than the panel, 918 - 270 = 648, and shared by the star row and the
        // button row.
        int contentWidth = layoutWidth - ((screenWidth / 40) * 10);
        LinearLayout ratingLayout = new LinearLayout(context);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingParams.setMargins(0, 0, 0, 0);
        ratingLayout.setLayoutParams(ratingParams);
        ratingLayout.setOrientation(0);
        ratingLayout.setGravity(Gravity.CENTER);
        ratingLayout.setX((screenWidth / 40) * 5);
        // Two units below the middle: 382 + 54 = 436.
        ratingLayout.setY((layoutHeight / 2) + (screenWidth / 40) * 2);
        shapeLayout.addView(ratingLayout);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            // Each star is a square an eighth of layoutHeight, 95 px at 765, with 10 px top and
            // left margins.
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(layoutHeight / 8, layoutHeight / 8);
            starParams.setMargins(10, 10, 0, 0);
            star.setLayoutParams(starParams);
            star.setImageResource(R.drawable.star_rate);
            ratingLayout.addView(star);
        }
        // One listener covers the whole row, so a tap anywhere on it, not on a particular star,
        // brings the toast and the store page.
        ratingLayout.setOnClickListener(new RateStarClickListener(context, pref));
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, screenWidth / 14, 0, screenWidth / 28);
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.setOrientation(0);
        buttonLayout.setX((screenWidth / 40) * 5);
        // 27 * 15 / 2 = 202 is evaluated left to right, so the buttons start at 382 + 202 = 584.
        buttonLayout.setY((layoutHeight / 2) + (screenWidth / 40) * 15 / 2);
        buttonLayout.setGravity(Gravity.CENTER);
        shapeLayout.addView(buttonLayout);

        LinearLayout rateButton = new LinearLayout(context);
        // Each button is (918 - 351) / 2 = 283 wide; the rate button takes a right margin and the
        // remind-later button a left margin of one unit, 27 px.
        LinearLayout.LayoutParams rateButtonParams = new LinearLayout.LayoutParams((layoutWidth - ((screenWidth / 40) * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateButtonParams.setMargins(0, 0, screenWidth / 40, 0);
        rateButton.setLayoutParams(rateButtonParams);
        rateButton.setOrientation(0);
        rateButton.setGravity(Gravity.CENTER);
        buttonLayout.addView(rateButton);
        GradientDrawable rateButtonDrawable = new GradientDrawable();
        rateButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        rateButtonDrawable.setColor(Color.parseColor("#4D" + color));
        int strokeWidth = screenWidth / 7;
        rateButtonDrawable.setStroke(strokeWidth / 40, Color.parseColor("#" + color));
        rateButtonDrawable.setCornerRadius(20.0f);
        rateButton.setBackgroundDrawable(rateButtonDrawable);
        rateButton.setOnClickListener(new RateClickListener(context, pref));
        int textWidth = screenWidth / 6;
        // Half the screen less a sixth: 540 - 180 = 360, set independently of the 283 px button
        // width.
        int rateUsTextWidth = (screenWidth / 2) - textWidth;
        TextView rateUsText = new TextView(context);
        rateUsText.setLayoutParams(new LinearLayout.LayoutParams(rateUsTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        rateUsText.setText(context.getResources().getString(R.string.rateUs));
        AppUtils.styleText(context, fontSize, rateUsText, false);
        rateUsText.setTextColor(Color.WHITE);
        rateUsText.setGravity(Gravity.CENTER);
        rateUsText.setPadding(10, 5, 10, 5);
        rateButton.addView(rateUsText);

        LinearLayout remindLaterButton = new LinearLayout(context);
        LinearLayout.LayoutParams remindLaterButtonParams = new LinearLayout.LayoutParams((layoutWidth - ((screenWidth / 40) * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        remindLaterButtonParams.setMargins(screenWidth / 40, 0, 0, 0);
        remindLaterButton.setLayoutParams(remindLaterButtonParams);
        remindLaterButton.setOrientation(0);
        // Replaced by the drawable set below.
        remindLaterButton.setBackgroundResource(R.drawable.all_corner_white);
        remindLaterButton.setGravity(Gravity.CENTER);
        buttonLayout.addView(remindLaterButton);
        GradientDrawable remindLaterDrawable = new GradientDrawable();
        remindLaterDrawable.setShape(GradientDrawable.RECTANGLE);
        // Lowercase '4d' parses the same as '4D', so both buttons share the 30 percent fill.
        remindLaterDrawable.setColor(Color.parseColor("#4d" + color));
        remindLaterDrawable.setStroke(strokeWidth / 40, Color.parseColor("#" + color));
        remindLaterDrawable.setCornerRadius(20.0f);
        remindLaterButton.setBackgroundDrawable(remindLaterDrawable);

        int remindLaterTextWidth = (screenWidth / 2) - textWidth;
        TextView remindLaterText = new TextView(context);
        remindLaterText.setLayoutParams(new LinearLayout.LayoutParams(remindLaterTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        remindLaterText.setText(context.getResources().getString(R.string.remindLater));
        AppUtils.styleText(context, fontSize, remindLaterText, false);
        remindLaterText.setTextColor(Color.WHITE);
        remindLaterText.setGravity(Gravity.CENTER);
        remindLaterText.setPadding(10, 5, 10, 5);
        remindLaterButton.addView(remindLaterText);
        // This button only records through RemindLaterClickListener; no store page opens.
        remindLaterButton.setOnClickListener(new RemindLaterClickListener(pref));

        LinearLayout moreAppButton = new LinearLayout(context);
        moreAppButton.setPadding(0, 0, 0, 0);
        moreAppButton.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        moreAppButton.setOrientation(1);
        shapeLayout.addView(moreAppButton);
        return view;
    }
}
