/*
 * Runs the launcher under Robolectric's native graphics on a 360 by 640 dp xhdpi screen, which is
 * 720 by 1280 px. It lets the main looper run for a second, captures the window into a PNG, and
 * prints the visible texts depth first.
 */
package com.cyroza.hitechlauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the launcher in its host, Robolectric, as the system would start the home activity,
 * writes what its window shows to target/launcher.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached and laid out before the capture.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The start.png system property overrides the output path.
        File png = new File(System.getProperty("start.png", "target/launcher.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher on page " + Launcher.pager.getCurrentItem() + ", screen written to " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect returns false for views with no part on screen, so hidden texts are
        // skipped, and empty ones are skipped too.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
