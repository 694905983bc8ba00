/*
 * Shows one of 15 bundled wallpaper drawables, chosen by a number from 1 to 15. It is either a
 * plain preview or, through applyWallpaper, an image tinted in the theme colour.
 */
package com.cyroza.hitechlauncher.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyroza.hitechlauncher.R;

/**
 * Shows wallpaper 1 to 15: a preview of one in the picker, or the chosen one behind the launcher
 * drawn in the theme colour.
 */
public class WallPaperView extends ImageView {

    /**
     * Wallpaper numbers start at 1, so number n reads index n - 1; for example, 1 gives
     * wallpaper1. Numbers 0 or 16 throw ArrayIndexOutOfBoundsException.
     */
    static final int[] wallpapers = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3,
            R.drawable.wallpaper4, R.drawable.wallpaper5, R.drawable.wallpaper6, R.drawable.wallpaper7,
            R.drawable.wallpaper8, R.drawable.wallpaper9, R.drawable.wallpaper10, R.drawable.wallpaper11,
            R.drawable.wallpaper12, R.drawable.wallpaper13, R.drawable.wallpaper14, R.drawable.wallpaper15};

    public WallPaperView(Context context, int wallpaper) {
        super(context);
        setImageResource(wallpapers[wallpaper - 1]);
    }

    /**
     * The layout constructor sets no image until applyWallpaper is called.
     */
    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyWallpaper(int wallpaper, String themeColor) {
        setImageResource(wallpapers[wallpaper - 1]);
        // SRC_IN keeps the image's alpha and paints the theme colour over it; themeColor is six
        // hex digits without '#'.
        setColorFilter(Color.parseColor("#" + themeColor), PorterDuff.Mode.SRC_IN);
    }
}
