/*
 * Builds the settings panel as a tree of views. The title and a divider come first, then a
 * scrolling column of rows: a default-launcher prompt shown only when another package answers the
 * home intent, then theme colour, background, animation, language, more apps, share, rate,
 * feedback and privacy. Faint one-pixel dividers separate the rows. Each clickable row hands its
 * click to a separate listener class created here. The static fields are reassigned on every
 * build, so they point at the views of the most recently built menu.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.ShapeIconLayout;

public class SettingsMenu
{

    /**
     * Null until the first buildSettingsMenu call. Each later call replaces them, together with
     * colorPreview, with the new menu's views.
     */
    public static TextView wallpaperValue;
    public static TextView languageValue;

    /**
     * Swatch that shows the current theme colour. Like the text fields above, it is replaced on
     * every build.
     */
    public static  RelativeLayout colorPreview;

    /**
     * Builds the panel from the outside in: a themed root, a fixed-height inner layout, and a
     * vertical column holding the title, a divider and a ScrollView with the rows. Each row is
     * width / 7 tall. Rows with two lines split that height 3/5 for the label and 2/5 for the
     * value.
     */
    public static RelativeLayout buildSettingsMenu(final Context context,final int width,final int height,final String themeColor, Typeface typeface,SharedPreferences prefs,Activity activity) {



        int padding = width / 40;
        // menuWidth leaves two paddings per side, and menuHeight adds a third of the width. At
        // width 1080 these are 972 and 1296 px.
        int menuWidth = width - padding * 4;
        int menuHeight = menuWidth + menuWidth / 3;

        // Both mainLayout and topLayout are ShapeIconLayouts built with themeColor. topLayout then
        // has its background set to transparent and its height fixed at menuHeight.
        RelativeLayout mainLayout = new ShapeIconLayout(context,themeColor);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setGravity(Gravity.CENTER);


        RelativeLayout topLayout = new ShapeIconLayout(context,themeColor);
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,menuHeight));
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        mainLayout.addView(topLayout);


        LinearLayout centerLayout = new LinearLayout(context);
        // The column is 1/25 shorter than its container: 1296 - 51 = 1245 px at width 1080.
        centerLayout.setLayoutParams(new LinearLayout.LayoutParams(menuWidth,menuHeight - menuHeight/25));
        centerLayout.setBackgroundColor(Color.TRANSPARENT);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.addView(centerLayout);




        final TextView settingsTitle = new TextView(context);
        settingsTitle.setLayoutParams(new LinearLayout.LayoutParams(width / 2, width / 6));
        settingsTitle.setGravity(Gravity.CENTER);
        settingsTitle.setText(context.getResources().getString(R.string.settings));
        // Moves the title down by 1/80 of the menu height, 16 px at width 1080. Its font is width
        // / 14, 77 px.
        settingsTitle.setY(menuHeight/80);
        settingsTitle.setTextColor(Color.WHITE);
        settingsTitle.setEllipsize(TextUtils.TruncateAt.END);
        settingsTitle.setMaxLines(1);
        int fontSize = width / 14;
        AppUtils.styleText(context,fontSize, settingsTitle, false);

        centerLayout.addView(settingsTitle);




        LinearLayout dividerLayout = new LinearLayout(context);
        dividerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
        // #26FFFFFF is white at alpha 0x26 (38 of 255). Every divider in the menu uses this faint
        // line colour.
        dividerLayout.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        dividerLayout.setGravity(Gravity.CENTER);
        centerLayout.addView(dividerLayout);

    ScrollView scrollView = new ScrollView(context);
    // The scroll area is four paddings narrower than the menu, 864 px at width 1080, and its
    // scrollbar is hidden.
    scrollView.setLayoutParams(new LinearLayout.LayoutParams(menuWidth - padding*4,RelativeLayout.LayoutParams.WRAP_CONTENT));
    scrollView.setVerticalScrollBarEnabled(false);
    centerLayout.addView(scrollView);

    LinearLayout scrollViewLinearLayout = new LinearLayout(context);
    scrollViewLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(menuWidth - padding*4,RelativeLayout.LayoutParams.WRAP_CONTENT));
    scrollViewLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    scrollViewLinearLayout.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(scrollViewLinearLayout);


    // ACTION_MAIN with CATEGORY_HOME is the intent a home press sends. Resolving it with
    // MATCH_DEFAULT_ONLY gives the activity that currently answers that press.
    Intent selector = new Intent(Intent.ACTION_MAIN);
    selector.addCategory(Intent.CATEGORY_HOME);

    // If no default home app has been chosen, Android resolves to its own chooser activity, whose
    // package also differs from this app's, so the prompt appears in that case too.
    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(selector, PackageManager.MATCH_DEFAULT_ONLY);


    // Offer to become the default launcher while another home app is the default
    if (!context.getApplicationContext().getPackageName().equals(resolveInfo.activityInfo.packageName))
    {

        LinearLayout defaultLauncherPrompt = buildDefaultLauncherPrompt(context, width, padding);
        scrollViewLinearLayout.addView(defaultLauncherPrompt);

        LinearLayout dividerLayout4 = buildDivider(context, width, padding);
        scrollViewLinearLayout.addView(dividerLayout4);


    }



    // Theme row: a label on the left and a colour swatch on the right, with the whole row
    // clickable.
    LinearLayout themeButton = new LinearLayout(context);
    LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    lParams1.setMargins(padding,0,padding,0);
    themeButton.setLayoutParams(lParams1);
    themeButton.setGravity(Gravity.CENTER);
    themeButton.setOrientation(LinearLayout.HORIZONTAL);
    scrollViewLinearLayout.addView(themeButton);

    // Besides prefs, ThemeColorClickListener receives the activity, the width and the colour
    // currently in use.
    themeButton.setOnClickListener(new ThemeColorClickListener(context, prefs, activity, width, themeColor));

    TextView textTheme = new TextView(context);
    // The label width leaves room for the swatch: 972 - 162 - 108 = 702 px at width 1080.
    textTheme.setLayoutParams(new LinearLayout.LayoutParams(menuWidth - padding*6 - width/10,LinearLayout.LayoutParams.MATCH_PARENT));
    textTheme.setText(context.getResources().getString(R.string.themeColor));
    textTheme.setTextColor(Color.WHITE);
    textTheme.setGravity(Gravity.CENTER_VERTICAL);
    textTheme.setEllipsize(TextUtils.TruncateAt.END);
    textTheme.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, textTheme, false);

    themeButton.addView(textTheme);


    colorPreview = new RelativeLayout(context);
    // The swatch is width / 10 wide and as tall as the label font, 108 by 54 px at width 1080.
    RelativeLayout.LayoutParams colorPreviewParams = new RelativeLayout.LayoutParams(width / 10, fontSize);
    colorPreview.setLayoutParams(colorPreviewParams);
    colorPreview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    // themeColor is parsed as a hex colour after "#", so it must be six or eight hex digits or
    // parseColor throws.
    colorPreview.setBackgroundColor(Color.parseColor("#" + themeColor));
    themeButton.addView(colorPreview);
    // This rounded drawable replaces the plain colour set just above as the swatch background. It
    // keeps the same fill and adds a 1 px faint outline.
    GradientDrawable drawablePicker = new GradientDrawable();
    drawablePicker.setShape(GradientDrawable.RECTANGLE);
    drawablePicker.setColor(Color.parseColor("#" + themeColor));
    drawablePicker.setStroke(1, Color.parseColor("#26FFFFFF"));
    drawablePicker.setCornerRadius(25);
    colorPreview.setBackgroundDrawable(drawablePicker);

    LinearLayout dividerLayout2 = new LinearLayout(context);
    // lParams3 is shared by this divider and two more further down, so changing it changes all
    // three at once.
    LinearLayout.LayoutParams lParams3 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout2.setLayoutParams(lParams3);
    dividerLayout2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout2.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout2);


    // Background row: a vertical pair of label and current wallpaper number, nested inside a
    // clickable horizontal row.
    LinearLayout wallpaperButton = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams2.setMargins(padding,0,padding,0);
    wallpaperButton.setLayoutParams(layoutParams2);
    wallpaperButton.setGravity(Gravity.CENTER_VERTICAL);
    wallpaperButton.setOrientation(LinearLayout.HORIZONTAL);
    scrollViewLinearLayout.addView(wallpaperButton);

    wallpaperButton.setOnClickListener(new WallpaperClickListener(context));

    LinearLayout wallpaperTextLayout = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    wallpaperTextLayout.setLayoutParams(layoutParams21);
    wallpaperTextLayout.setGravity(Gravity.CENTER_VERTICAL);
    wallpaperTextLayout.setOrientation(LinearLayout.VERTICAL);
    wallpaperButton.addView(wallpaperTextLayout);

    TextView textBackground = new TextView(context);
    // width / 7 * 3 / 5 is evaluated left to right: 154 * 3 / 5 = 92 px at width 1080. The 2/5
    // line below gets 61 px, so after rounding down the pair is one pixel shorter than the 154 px
    // row.
    textBackground.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7 * 3/5));
    textBackground.setText(context.getResources().getString(R.string.background));
    textBackground.setTextColor(Color.WHITE);
    textBackground.setGravity(Gravity.BOTTOM);
    textBackground.setEllipsize(TextUtils.TruncateAt.END);
    textBackground.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, textBackground, false);
    wallpaperTextLayout.addView(textBackground);


    LinearLayout textwallpaperLayout = new LinearLayout(context);
    textwallpaperLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7 * 2/5));
    textwallpaperLayout.setOrientation(LinearLayout.HORIZONTAL);
    wallpaperTextLayout.addView(textwallpaperLayout);


    // The value view is stored in the static field, which lets its text be changed after the menu
    // is built without building it again.
    wallpaperValue = new TextView(context);
    LinearLayout.LayoutParams wallpaperLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    wallpaperValue.setLayoutParams(wallpaperLParams);
    // Defaults to 10 when no wallpaper has been saved. The number is appended directly to the
    // localized prefix text.
    int selectedWallpaper = prefs.getInt(AppState.selectedWallpaperKey,10);
    String wallpaperPreText = context.getResources().getString(R.string.wallpaper);

    wallpaperValue.setText(wallpaperPreText + String.valueOf(selectedWallpaper));
    // #66FFFFFF is white at alpha 0x66 (102 of 255). All the secondary value lines use this dimmer
    // shade.
    wallpaperValue.setTextColor(Color.parseColor("#66FFFFFF"));
    wallpaperValue.setGravity(Gravity.TOP);
    wallpaperValue.setEllipsize(TextUtils.TruncateAt.END);
    wallpaperValue.setMaxLines(1);
    fontSize = width / 30;
    AppUtils.styleText(context, fontSize, wallpaperValue, false);
    textwallpaperLayout.addView(wallpaperValue);


    LinearLayout dividerLayout3 = new LinearLayout(context);
    dividerLayout3.setLayoutParams(lParams3);
    dividerLayout3.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout3.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout3);


    // Unlike the other rows, this one uses inner padding instead of margins.
    LinearLayout startAnimationLayout = new LinearLayout(context);
    LinearLayout.LayoutParams lParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    startAnimationLayout.setLayoutParams(lParams4);
    startAnimationLayout.setPadding(padding,0,padding,0);
    startAnimationLayout.setBackgroundColor(Color.TRANSPARENT);
    startAnimationLayout.setOrientation(LinearLayout.VERTICAL);
    startAnimationLayout.setGravity(Gravity.CENTER_VERTICAL);

    scrollViewLinearLayout.addView(startAnimationLayout);

    TextView startAnimationTextView = new TextView(context);

    RelativeLayout.LayoutParams startAnimationlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7 * 3/5);
    startAnimationlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

    startAnimationTextView.setLayoutParams(startAnimationlayoutParams);
    startAnimationTextView.setMaxLines(1);
    startAnimationTextView.setEllipsize(TextUtils.TruncateAt.END);
    // A missing animationStatusKey counts as running, so on first use the label shows the stop
    // text. The label always offers the opposite of the stored state.
    if(!prefs.getBoolean(AppState.animationStatusKey, true))
    {
        startAnimationTextView.setText(context.getResources().getString(R.string.StartAnimation));
    }else
    {
        startAnimationTextView.setText(context.getResources().getString(R.string.StopAnimation));
    }
    // Moves the label down by one padding, 27 px at width 1080.
    startAnimationTextView.setY(padding);
    startAnimationTextView.setTextColor(Color.WHITE);
    startAnimationLayout.addView(startAnimationTextView);

    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, startAnimationTextView, false);


    // Only the label gets a click listener; the status line below has none. The listener receives
    // the same prefs that the label text was read from.
    startAnimationTextView.setOnClickListener(new AnimationToggleClickListener(prefs, context));


    TextView animationStatusTextView = new TextView(context);

    LinearLayout.LayoutParams animationStatusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7 * 2/5);

    animationStatusTextView.setLayoutParams(animationStatusParams);
    // Reads the same flag with the same default as the label above, so the two texts match when
    // the menu is built.
    if(!prefs.getBoolean(AppState.animationStatusKey, true))
    {
        animationStatusTextView.setText(context.getResources().getString(R.string.Animationstoped));
    }else
    {
        animationStatusTextView.setText(context.getResources().getString(R.string.AnimationRunning));
    }
    animationStatusTextView.setTextColor(Color.parseColor("#66FFFFFF"));
    animationStatusTextView.setGravity(Gravity.CENTER_VERTICAL);
    startAnimationLayout.addView(animationStatusTextView);

    fontSize = width / 30;
    AppUtils.styleText(context, fontSize, animationStatusTextView, false);


    LinearLayout dividerLayout6 = new LinearLayout(context);
    dividerLayout6.setLayoutParams(lParams3);
    dividerLayout6.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout6.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout6);


    // Language row: the whole vertical pair of label and current language name is clickable.
    LinearLayout languageButton = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams5.setMargins(padding,0,padding,0);
    languageButton.setLayoutParams(layoutParams5);
    languageButton.setGravity(Gravity.CENTER_VERTICAL);
    languageButton.setOrientation(LinearLayout.VERTICAL);
    scrollViewLinearLayout.addView(languageButton);

    languageButton.setOnClickListener(new LanguageClickListener(context));


    TextView textLanguage = new TextView(context);
    textLanguage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7 * 3/5));
    textLanguage.setText(context.getResources().getString(R.string.language));
    textLanguage.setTextColor(Color.WHITE);
    textLanguage.setGravity(Gravity.BOTTOM);
    textLanguage.setEllipsize(TextUtils.TruncateAt.END);
    textLanguage.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, textLanguage, false);
    languageButton.addView(textLanguage);




    // Stored in the static field, replacing the view from any previous build.
    languageValue = new TextView(context);
    LinearLayout.LayoutParams layoutParamsLanguageValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width/7 * 2/5);
    languageValue.setLayoutParams(layoutParamsLanguageValue);
    // Reads the language name under the literal key "LANGUAGE_NAME" and falls back to "English"
    // when it is unset.
    String languageValueString = prefs.getString("LANGUAGE_NAME", "English");
    languageValue.setText(languageValueString);
    languageValue.setTextColor(Color.parseColor("#66FFFFFF"));
    languageValue.setGravity(Gravity.CENTER_VERTICAL);
    fontSize = width / 30;
    AppUtils.styleText(context, fontSize, languageValue, false);
    languageButton.addView(languageValue);

    LinearLayout dividerLayout10 = new LinearLayout(context);
    LinearLayout.LayoutParams lParams10 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout10.setLayoutParams(lParams10);
    dividerLayout10.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout10.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout10);


    // The remaining rows are single TextViews. Each has the same width / 7 height, padding-wide
    // side margins and width / 20 font (54 px at width 1080), and each is wired to a listener that
    // takes only the context.
    TextView moreAppsTextView = new TextView(context);

    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams6.setMargins(padding,0,padding,0);
    moreAppsTextView.setLayoutParams(layoutParams6);
    moreAppsTextView.setText(context.getResources().getString(R.string.moreApp));
    moreAppsTextView.setTextColor(Color.WHITE);
    moreAppsTextView.setGravity(Gravity.CENTER_VERTICAL);
    moreAppsTextView.setEllipsize(TextUtils.TruncateAt.END);
    moreAppsTextView.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, moreAppsTextView, false);

    scrollViewLinearLayout.addView(moreAppsTextView);


    moreAppsTextView.setOnClickListener(new MoreAppsClickListener(context));

    LinearLayout dividerLayout11 = new LinearLayout(context);
    LinearLayout.LayoutParams lParams11 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout11.setLayoutParams(lParams11);
    dividerLayout11.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout11.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout11);


    TextView shareTextView = new TextView(context);

    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams7.setMargins(padding,0,padding,0);
    shareTextView.setLayoutParams(layoutParams7);
    shareTextView.setText(context.getResources().getString(R.string.share));
    shareTextView.setTextColor(Color.WHITE);
    shareTextView.setGravity(Gravity.CENTER_VERTICAL);
    shareTextView.setEllipsize(TextUtils.TruncateAt.END);
    shareTextView.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, shareTextView, false);


    scrollViewLinearLayout.addView(shareTextView);


    shareTextView.setOnClickListener(new ShareClickListener(context));

    LinearLayout dividerLayout12 = new LinearLayout(context);
    LinearLayout.LayoutParams lParams12 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout12.setLayoutParams(lParams12);
    dividerLayout12.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout12.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout12);





    TextView rateTextView = new TextView(context);

    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams8.setMargins(padding,0,padding,0);
    rateTextView.setLayoutParams(layoutParams8);
    rateTextView.setText(context.getResources().getString(R.string.rateUs));
    rateTextView.setTextColor(Color.WHITE);
    rateTextView.setGravity(Gravity.CENTER_VERTICAL);
    rateTextView.setEllipsize(TextUtils.TruncateAt.END);
    rateTextView.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, rateTextView, false);


    scrollViewLinearLayout.addView(rateTextView);


    rateTextView.setOnClickListener(new RateUsClickListener(context));


    LinearLayout dividerLayout13 = new LinearLayout(context);
    LinearLayout.LayoutParams lParams13 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout13.setLayoutParams(lParams13);
    dividerLayout13.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout13.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout13);






    TextView feedbackTextView = new TextView(context);

    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams9.setMargins(padding,0,padding,0);
    feedbackTextView.setLayoutParams(layoutParams9);
    feedbackTextView.setText(context.getResources().getString(R.string.feedback));
    feedbackTextView.setTextColor(Color.WHITE);
    feedbackTextView.setGravity(Gravity.CENTER_VERTICAL);
    feedbackTextView.setEllipsize(TextUtils.TruncateAt.END);
    feedbackTextView.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, feedbackTextView, false);

    scrollViewLinearLayout.addView(feedbackTextView);


    feedbackTextView.setOnClickListener(new FeedbackClickListener(context));


    LinearLayout dividerLayout14 = new LinearLayout(context);
    LinearLayout.LayoutParams lParams14 = new LinearLayout.LayoutParams(width - padding*6, 1);
    dividerLayout14.setLayoutParams(lParams14);
    dividerLayout14.setBackgroundColor(Color.parseColor("#26FFFFFF"));
    dividerLayout14.setGravity(Gravity.CENTER);
    scrollViewLinearLayout.addView(dividerLayout14);





    TextView privacyTextView = new TextView(context);

    LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width/7);
    layoutParams10.setMargins(padding,0,padding,0);
    privacyTextView.setLayoutParams(layoutParams10);
    privacyTextView.setText(context.getResources().getString(R.string.privacy_policy));
    privacyTextView.setTextColor(Color.WHITE);
    privacyTextView.setGravity(Gravity.CENTER_VERTICAL);
    privacyTextView.setEllipsize(TextUtils.TruncateAt.END);
    privacyTextView.setMaxLines(1);
    fontSize = width / 20;
    AppUtils.styleText(context, fontSize, privacyTextView, false);

    scrollViewLinearLayout.addView(privacyTextView);


    privacyTextView.setOnClickListener(new PrivacyPolicyClickListener(context));
    // Returns the themed root. Nothing here attaches it to a window or container.
    return mainLayout;
}

    /**
     * Builds a one-pixel faint divider whose width is six paddings less than the full width (918
     * px at width 1080). It is used after the default-launcher prompt.
     */
    private static LinearLayout buildDivider(Context context, int width, int padding) {
        LinearLayout dividerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lParams10 = new LinearLayout.LayoutParams(width - padding*6, 1);
        dividerLayout.setLayoutParams(lParams10);
        dividerLayout.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        dividerLayout.setGravity(Gravity.CENTER);
        return dividerLayout;
    }

    /**
     * Builds a two-line row shaped like the other value rows: a red title in the top 3/5 and a dim
     * hint in the bottom 2/5. Clicks anywhere on the row go to DefaultLauncherClickListener.
     */
    private static LinearLayout buildDefaultLauncherPrompt(Context context, int width, int padding) {
        LinearLayout promptRow = new LinearLayout(context);
        LinearLayout.LayoutParams promptRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width / 7);
        promptRowParams.setMargins(padding,0,padding,0);
        promptRow.setLayoutParams(promptRowParams);
        promptRow.setGravity(Gravity.CENTER_VERTICAL);
        promptRow.setOrientation(LinearLayout.VERTICAL);

        promptRow.setOnClickListener(new DefaultLauncherClickListener(context));


        TextView promptTitle = new TextView(context);
        promptTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width / 7 * 3/5));
        promptTitle.setText(context.getResources().getString(R.string.make_default_launcher));
        promptTitle.setTextColor(Color.RED);
        promptTitle.setGravity(Gravity.BOTTOM);
        promptTitle.setEllipsize(TextUtils.TruncateAt.END);
        promptTitle.setMaxLines(1);
        AppUtils.styleText(context, width / 20, promptTitle, false);
        promptRow.addView(promptTitle);


        TextView promptHint = new TextView(context);
        promptHint.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,width / 7 * 2/5));
        promptHint.setText(context.getResources().getString(R.string.make_default_msg1));
        promptHint.setEllipsize(TextUtils.TruncateAt.END);
        promptHint.setMaxLines(1);
        promptHint.setTextColor(Color.parseColor("#66FFFFFF"));
        promptHint.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.styleText(context, width / 30, promptHint, false);
        promptRow.addView(promptHint);
        return promptRow;
    }

}
