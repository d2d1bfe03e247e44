/*
 * A manual run rather than an assertion test. NATIVE graphics mode and a landscape 960×540 dp
 * qualifier make the decor view really render, so the saved bitmap and the printed texts show the
 * splash as it would be drawn.
 */
package com.britetro.paltv4k.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -q test -Dtest=Start), left out of the test run: the host's part only.
 * It serves the stub panel on this machine, launches SplashScreen as Android would, lets the main
 * looper run until the screen settles, prints the texts shown and writes the screen to
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Start extends StubbedTest {
    @Test
    public void start() throws Exception {
        SplashScreen splash = launch();
        // Thirty rounds of 100 ms looper time plus 50 ms of real sleep give about three seconds of
        // looper time, with no condition to wait for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View screen = splash.getWindow().getDecorView();
        print(screen);
        // The bitmap is ARGB_8888 at the decor view's size, and draw renders the whole view
        // hierarchy into it.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path target/start.png is relative to the working directory, so the file lands under
        // wherever the run starts.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    private static void print(View view) {
        // Walks the view tree depth-first, skipping invisible or gone views together with their
        // children; a TextView with empty text prints its hint in brackets instead.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
