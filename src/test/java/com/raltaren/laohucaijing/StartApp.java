/*
 * Drives a whole app start against the stub server. Each activity started is opened in turn until
 * none follows for eight seconds, and the first-run guide is clicked through when it appears. The
 * last screen is then printed and drawn into a PNG.
 */
package com.raltaren.laohucaijing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.raltaren.laohucaijing.ui.startup.GuideActivity;
import com.raltaren.laohucaijing.ui.startup.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the backend stand-in with stubs/server/seed.json, launches
 * SplashActivity as the launcher does, follows it to the main screen, prints the texts on screen and
 * saves a screenshot to target/main-screen.png. Run with -Dstart=true; otherwise it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property start equals true, ignoring
        // case.
        if (!Boolean.getBoolean("start")) return;
        TestBackend.start(new File("stubs/server/seed.json"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next;
        // follow returns null after 8 s with no new activity, which ends the walk on the last
        // screen opened.
        while ((next = AppRun.follow(screen, 8000)) != null) {
            System.out.println("opens " + next.getComponent().getShortClassName());
            screen = AppRun.open(next);
            if (screen instanceof GuideActivity) {
                System.out.println("guide: ticks the agreement, agrees, taps through the pages");
                throughGuide(screen);
            }
        }
        AppRun.settle(3000);
        System.out.println("on screen: " + screen.getClass().getSimpleName());
        for (String text : AppRun.texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
        View root = screen.getWindow().getDecorView();
        // At least 1 x 1, since createBitmap rejects a zero width or height, as a window that was
        // never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /** As a first-run user does: ticks the privacy agreement, agrees, and taps both guide pages. */
    public static void throughGuide(Activity guide) throws InterruptedException {
        // The newest dialog is taken to be the agreement dialog the guide opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox_agreement)).setChecked(true);
        AppRun.click(dialog.findViewById(R.id.text_Agreement));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        for (int page = 0; page < 2; page++) {
            // Taps the page shown now and gives the pager time to move on before the next tap.
            AppRun.click(pager.getChildAt(pager.getCurrentItem()));
            AppRun.settle(300);
        }
    }
}
