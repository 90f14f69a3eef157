/*
 * Starts the app as a user would: it accepts the privacy dialog on the splash screen, grants
 * permissions, then waits on MainActivity until the home tab shows 热卖. It then lays the window out
 * at its own size, prints every text found in it and renders it into a PNG.
 */
package com.zenroto.winefoodcloud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the server stand-in and the app as a user starts it, from SplashActivity to the
 * home tab; prints the texts on screen and writes target/home.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class AppRun extends ShopTestBase {

    @Test
    public void startToHomeTab() throws Exception {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_agree).performClick();
        answerPermissions(splash, true);
        waitFor(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> shows(main, "热卖"));
        // A one-second pause lets late content arrive before the capture, and the waitFor with a
        // condition that is already true takes one more pass before drawing.
        Thread.sleep(1000);
        waitFor(() -> true);

        View screen = main.getWindow().getDecorView();
        // EXACTLY specs at the window's current size bring the view tree up to date before it is
        // drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        System.out.println("== texts on screen ==");
        for (String text : texts(screen)) {
            System.out.println(text);
        }
        // A full-size ARGB_8888 bitmap is used. For PNG the quality argument 100 has no effect,
        // since the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target directory makes the
        // stream fail.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to build/app/target/home.png ==");
    }
}
