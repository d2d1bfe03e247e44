/*
 * Base class for the Robolectric tests. Each test gets a new PanelStub whose config URL goes into
 * the config.url system property before the app starts, and the stub is stopped afterwards. The
 * helpers drive the app as a user would. launch grants the permission, submit and login fill in
 * the form and wait, and home logs in as active/pass1 and opens MainActivity. stored, read and
 * storeFavorites work on the JSON files that Store keeps in the files directory.
 */
package com.britetro.paltv4k.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.britetro.paltv4k.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PanelStub;

/** Runs each test against a fresh stub panel, with the app started the way Android starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedTest {
    /**
     * Package-private so that tests can stop the panel midway.
     */
    PanelStub stub;

    @Before
    public void startStub() throws IOException {
        stub = new PanelStub();
        // Set before each test so the app reads this stub's config and not one left over from an
        // earlier test.
        System.setProperty("config.url", stub.configUrl());
    }

    /** Also runs what the test left queued, such as butterknife re-enabling clicks after the last one. */
    @After
    public void stopStub() {
        shadowOf(Looper.getMainLooper()).idle();
        stub.stop();
    }

    /** The stub's address, the panel's base URL without its slash. */
    String panel() {
        // Strips "/config" wherever it occurs, so the config URL must end in that path and hold it
        // nowhere else.
        return stub.configUrl().replace("/config", "");
    }

    /** Launches SplashScreen and answers its permission request with a grant, as Android does. */
    static SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Takes any activity that was already started off the queue, so later
        // peekNextStartedActivity checks see only what login starts.
        shadowOf(splash).getNextStartedActivity();
        // Calls the result callback directly with request code 1 and a single grant, so the splash
        // moves past its permission step.
        splash.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    /** Runs the main looper, its clock too, until done holds; fails after about ten seconds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Each round moves the looper's clock forward 100 ms and then sleeps 20 ms, which
            // gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more so that a timeout fails here rather than in a later assertion.
        assertTrue(done.getAsBoolean());
    }

    static void settleForm(SplashScreen splash) throws InterruptedException {
        // act_layout becoming visible means the form is ready for input.
        settle(() -> splash.act_layout.getVisibility() == View.VISIBLE);
    }

    /** Fills in the account form once it shows, and presses Activate. */
    static void submit(SplashScreen splash, String username, String password) throws InterruptedException {
        settleForm(splash);
        splash.usernameEditBox.setText(username);
        splash.passwordEditBox.setText(password);
        splash.activateButton.performClick();
    }

    /** Logs in with this account on the form and returns the intent that opens the home screen. */
    static Intent login(SplashScreen splash, String username, String password) throws InterruptedException {
        submit(splash, username, password);
        // Waits using peek so the intent stays queued, then getNextStartedActivity takes it.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    static MainActivity home() throws InterruptedException {
        Intent intent = login(launch(), "active", "pass1");
        // MainActivity is built from the intent that login produced, so home opens as it would
        // after a real login.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static File stored(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".json");
    }

    static String read(String name) throws IOException {
        // Read as UTF-8, the same encoding Store writes with.
        return new String(Files.readAllBytes(stored(name).toPath()), "UTF-8");
    }

    /** Stores favourites as a user's earlier choices would be: stream 1 and category 1 and 335. */
    static void storeFavorites() throws IOException {
        try (FileWriter out = new FileWriter(stored("favorites"))) {
            // Type 1 entries carry a streamPosition and type 2 entries a categoryPosition,
            // matching the stream and category positions the tests expect after merging.
            out.write("[{\"itemId\":\"1\",\"type\":1,\"streamPosition\":7,\"favorite\":true},"
                    + "{\"itemId\":\"1\",\"type\":2,\"categoryPosition\":5,\"favorite\":true},"
                    + "{\"itemId\":\"335\",\"type\":2,\"categoryPosition\":6,\"favorite\":true}]");
        }
    }
}
