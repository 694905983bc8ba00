/*
 * Builds, entirely in code, a scrollable screen of fifteen numbered wallpaper previews laid out
 * two per row, each column with its own click listener that receives this activity. onCreate must
 * first fill the static fields (context, screen size, margin, font, theme color), because
 * buildLayout and every row builder read them. buildLayout stacks a themed instruction text and
 * eight row builders inside a tall RelativeLayout wrapped in a ScrollView. Each row is placed by
 * an absolute Y offset rather than by layout rules.
 */
package com.cyroza.hitechlauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.customviews.WallPaperView;

public class BackGroundWallpaper extends Activity {

/**
 * Static reference to the latest created instance of this activity. Every view in the row builders
 * is created with it, so it must be set before buildLayout runs.
 */
static Context context;
    /**
     * Opened on the same preferences file used elsewhere in the app; here it is read only for
     * THEME_COLOR.
     */
    static SharedPreferences prefs;
    /**
     * Same object as context, passed to AppUtils.setupActivity after the content view is set.
     */
    public static Activity activity;

    /**
     * Display size in pixels from the resources' display metrics; every width, height and Y offset
     * in the layout is derived from these two values.
     */
    public static int screenWidth ;
    public static int screenHeight ;

    /**
     * One thirtieth of the screen width, e.g. 1080 px gives 36 px. It is used for text padding,
     * label height (margin*4) and the gaps trimmed around each preview.
     */
    public static int margin;
    /**
     * Hex color digits without the leading '#', read from THEME_COLOR with default 00FF00, and
     * prefixed with '#' before parsing.
     */
    public static String themeColor;

    /**
     * Loaded once per onCreate and shared by the instruction text and all fifteen labels.
     */
    public static Typeface digitalFont;





    /**
     * Creates the view tree: a white, screen-sized RelativeLayout holds a ScrollView, which holds
     * one tall RelativeLayout. That inner layout receives the instruction text at its top and then
     * the rows. The returned root is what onCreate sets as the content view.
     */
    private RelativeLayout buildLayout(){


        RelativeLayout.LayoutParams params;


        RelativeLayout parent=new RelativeLayout(context);

        // Fixed pixel size equal to the display, so the ScrollView inside is bounded by one screen
        // and scrolls the taller content.
        params=new RelativeLayout.LayoutParams(screenWidth,screenHeight);
        parent.setLayoutParams(params);
        parent.setBackgroundColor(Color.WHITE);

        ScrollView scrollView=new ScrollView(context);
        // Wrap-content height lets the ScrollView measure its child at the child's own fixed
        // height, which is what makes scrolling possible.
        params=new RelativeLayout.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,ScrollView.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(params);
        parent.addView(scrollView);

        // tall enough to hold all rows, which are placed at fixed offsets below
        RelativeLayout layout=new RelativeLayout(context);

        // With a 1920 px tall screen this is 7680 + 384 = 8064 px. The lowest row starts at 6900
        // and ends at 6900 + 960 = 7860, leaving about 200 px below it.
        params=new RelativeLayout.LayoutParams(screenWidth,(screenHeight*4 + (screenHeight/5)));
        layout.setLayoutParams(params);
        scrollView.addView(layout);

        TextView instructionsText=new TextView(context);
        params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        instructionsText.setLayoutParams(params);
        instructionsText.setText(context.getResources().getString(R.string.setWallpaper));
        instructionsText.setTextColor(Color.BLACK);
        instructionsText.setGravity(Gravity.CENTER);
        // Padding of one margin on every side, e.g. 36 px on a 1080 px wide screen.
        instructionsText.setPadding(margin,margin,margin,margin);
        layout.addView(instructionsText);

        // THEME_COLOR must hold 6 or 8 hex digits, because Color.parseColor throws
        // IllegalArgumentException for any other string after the '#'.
        instructionsText.setBackgroundColor(Color.parseColor("#"+themeColor));
        // The heading uses the large size and bold style; the row labels below use the small size
        // and normal style.
        AppUtils.applyFont(instructionsText,AppState.largeIconSize,digitalFont,Typeface.BOLD);





// Each row sets its own Y, so the call order changes only the order in which views are added and
// drawn, not where they appear.
addRow1And2(layout);

addRow3And4(layout);

addRow5And6(layout);

        addRow7And8(layout);

        addRow9And10(layout);

        addRow11And12(layout);

        addRow13And14(layout);

        addRow15(layout);





// The root view; onCreate passes it to setContentView.
return parent;


    }

    /**
     * Row with previews 13 and 14. Y is screenHeight*3 + screenWidth/6, e.g. 5760 + 180 = 5940 px
     * on a 1080x1920 screen, directly below row 11/12, which ends at 4980 + 960 = 5940.
     */
    private void addRow13And14(RelativeLayout layout) {

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY((screenHeight*3)+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        // The column layout, not the preview, carries the listener, and the listener receives this
        // activity.
        subLayout1.setOnClickListener(new WallpaperChoice13Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+13);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,13);
        // Half the width minus two margins, e.g. 540 - 72 = 468 px, so centered gravity leaves one
        // margin on each side of the preview inside its column.
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice14Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+14);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,14);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }



    /**
     * Last row, holding only preview 15. Y is (screenHeight*7)/2 + screenWidth/6, evaluated left
     * to right with integer division, e.g. 6720 + 180 = 6900 px.
     */
    private void addRow15(RelativeLayout layout) {

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY((screenHeight*7/2)+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Centered gravity puts the single half-width column in the middle of the row; on a 1080
        // px screen its left edge lands at 270 px.
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        // Wallpaper 15 has its own listener class, like every other slot.
        subLayout1.setOnClickListener(new WallpaperChoice15Listener(this));

        TextView textView1=new TextView(context);
        LinearLayout.LayoutParams textViewParams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+15);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,15);
        // Same preview size as in the two-column rows, so all fifteen previews match.
        LinearLayout.LayoutParams wallPaperViewParams1=new LinearLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

    }

    /**
     * First row, previews 1 and 2. Its Y is screenWidth/6, e.g. 180 px on a 1080 px wide screen,
     * leaving that gap at the top for the instruction text. Every later row adds this same
     * width-based gap to a multiple of half the screen height.
     */
    private void addRow1And2(RelativeLayout layout){


        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        // Later rows each add screenHeight/2 to this offset, so a row 960 px tall on a 1920 px
        // screen ends exactly where the next one begins.
        rowLayout.setY((screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        // Each column is half the row width and the full row height, so two columns fill the row
        // side by side.
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        subLayout1.setOnClickListener(new WallpaperChoice1Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        // Label text is the localized "wallpaper" string, a space and the slot number; the number
        // matches the listener class and the WallPaperView index.
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+1);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,1);
        // The preview height is half the screen height minus margin*4, which is the label's
        // height. Label plus preview therefore fill the column: on a 1080x1920 screen, 144 + 816 =
        // 960 px.
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        // Slot 2 uses its own listener class; each of the fifteen columns gets a distinct class.
        subLayout2.setOnClickListener(new WallpaperChoice2Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+2);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,2);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }


    /**
     * Previews 3 and 4. Y is screenHeight/2 + screenWidth/6, e.g. 960 + 180 = 1140 px, exactly the
     * bottom edge of row 1/2.
     */
    private void addRow3And4(RelativeLayout layout){

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY((screenHeight/2)+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        // The pattern repeats with index 3 for listener, label and preview.
        subLayout1.setOnClickListener(new WallpaperChoice3Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+3);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,3);
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice4Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+4);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,4);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }

    /**
     * Previews 5 and 6. Y is screenHeight + screenWidth/6, e.g. 1920 + 180 = 2100 px.
     */
    private void addRow5And6(RelativeLayout layout){

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY(screenHeight+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        subLayout1.setOnClickListener(new WallpaperChoice5Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        // The same label text built from the string resource and the slot number.
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+5);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,5);
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice6Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+6);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,6);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }

    /**
     * Previews 7 and 8. Y is (screenHeight*3)/2 + screenWidth/6 with integer division, e.g. 2880 +
     * 180 = 3060 px. An odd height such as 1921 gives 5763/2 = 2881, rounding down.
     */
    private void addRow7And8(RelativeLayout layout){

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY((screenHeight*3/2)+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        subLayout1.setOnClickListener(new WallpaperChoice7Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+7);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        // The left and right padding here (0 and 5) differ from the 10 and 5 used for every other
        // label.
        textView1.setPadding(0,10,5,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,7);
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice8Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+8);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,8);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }

    /**
     * Previews 9 and 10. Y is screenHeight*2 + screenWidth/6, e.g. 3840 + 180 = 4020 px.
     */
    private void addRow9And10(RelativeLayout layout){

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY(((screenHeight*2)+(screenWidth/6)));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        subLayout1.setOnClickListener(new WallpaperChoice9Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+9);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,9);
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice10Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        // Two-digit slot numbers go through the same concatenation, producing labels such as "...
        // 10".
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+10);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,10);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }

    /**
     * Previews 11 and 12. Y is (screenHeight*5)/2 + screenWidth/6, e.g. 4800 + 180 = 4980 px.
     */
    private void addRow11And12(RelativeLayout layout){

        LinearLayout rowLayout=new LinearLayout(context);
        RelativeLayout.LayoutParams rowLayoutParams=new RelativeLayout.LayoutParams(screenWidth,screenHeight/2);
        rowLayout.setLayoutParams(rowLayoutParams);
        rowLayout.setX(0);
        rowLayout.setY((screenHeight*5/2)+(screenWidth/6));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        layout.addView(rowLayout);

        LinearLayout subLayout1=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout1Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout1.setLayoutParams(subLayout1Params);
        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setBackgroundColor(Color.TRANSPARENT);
        subLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout1);
        subLayout1.setOnClickListener(new WallpaperChoice11Listener(this));

        TextView textView1=new TextView(context);
        RelativeLayout.LayoutParams textViewParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView1.setLayoutParams(textViewParams1);
        textView1.setText(context.getResources().getString(R.string.wallpaper)+" "+11);
        AppUtils.applyFont(textView1,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView1.setPadding(10,5,10,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        subLayout1.addView(textView1);

        WallPaperView wallPaperView1=new WallPaperView(context,11);
        RelativeLayout.LayoutParams wallPaperViewParams1=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView1.setLayoutParams(wallPaperViewParams1);
        wallPaperView1.setBackgroundColor(Color.BLACK);
        subLayout1.addView(wallPaperView1);

        LinearLayout subLayout2=new LinearLayout(context);
        RelativeLayout.LayoutParams subLayout2Params=new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2);
        subLayout2.setLayoutParams(subLayout2Params);
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setBackgroundColor(Color.TRANSPARENT);
        subLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(subLayout2);
        subLayout2.setOnClickListener(new WallpaperChoice12Listener(this));

        TextView textView2=new TextView(context);
        RelativeLayout.LayoutParams textViewParams2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin*4);
        textView2.setLayoutParams(textViewParams2);
        textView2.setText(context.getResources().getString(R.string.wallpaper)+" "+12);
        AppUtils.applyFont(textView2,AppState.smallIconSize,digitalFont,Typeface.NORMAL);
        textView2.setPadding(10,5,10,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        subLayout2.addView(textView2);

        WallPaperView wallPaperView2=new WallPaperView(context,12);
        RelativeLayout.LayoutParams wallPaperViewParams2=new RelativeLayout.LayoutParams((screenWidth/2) - (margin*2),(screenHeight/2) - (margin*4));
        wallPaperView2.setLayoutParams(wallPaperViewParams2);
        wallPaperView2.setBackgroundColor(Color.BLACK);
        subLayout2.addView(wallPaperView2);


    }

    /**
     * Fills the static fields in the order buildLayout depends on, then builds and sets the
     * content view, then hands the activity to AppUtils.setupActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These static assignments must come before buildLayout, because every view constructor in
        // the row builders reads context.
        context=this;
        activity=this;
        prefs=context.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);

        // The size is read from the current display metrics each time the activity is created, so
        // a new instance recomputes every derived dimension.
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;

        digitalFont=Typeface.createFromAsset(context.getAssets(),"fonts/digital-7.ttf");

        // Integer division: 1080 / 30 = 36; a 720 px wide screen gives 24.
        margin=(screenWidth/30);

        // The default "00FF00" applies when THEME_COLOR has never been stored.
        themeColor=prefs.getString("THEME_COLOR","00FF00");

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(Color.BLACK);
        }

        // buildLayout runs here, after all the static fields above are set.
        setContentView(buildLayout());

        AppUtils.setupActivity(activity);




    }

    /**
     * Only delegates to the superclass; no extra state is restored, since onCreate recomputes
     * every static field and rebuilds the layout.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }}
