package com.raltelin.salyonmohamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as the phone's launcher would and saves a picture of the main screen to
 * target/main-screen.png. Not part of the test run: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ar")
public class StartApp {
    @Test
    public void start() throws Exception {
        // setupActivity runs create, start and resume, so the decor view has a measured size to
        // draw.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Glide loads the tile images on its own threads and hands them to the main thread.
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms give the images about two seconds. A tile that loads later shows
            // up blank in the picture.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative, so a target directory must exist under the working directory or
        // the write fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
