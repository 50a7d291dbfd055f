/*
 * Builds the launcher screen under Robolectric and follows it to the next activity it starts,
 * handed over through TestSupport.startNext. Prints that screen's class name and visible texts,
 * then writes a picture of it to target/start-screen.png.
 */
package com.jalnotia.dictionary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalnotia.dictionary.flow.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start command (README): runs the app from its launcher in Robolectric and shows the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the main looper clock by 1.5 s, so work the splash screen posted with a delay
        // in that range has run before startNext looks for the activity it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity screen = TestSupport.startNext(splash).get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.print(TestSupport.texts(root));
        // NATIVE graphics mode lets draw render real pixels into this bitmap. The quality argument
        // of 100 has no effect for PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
