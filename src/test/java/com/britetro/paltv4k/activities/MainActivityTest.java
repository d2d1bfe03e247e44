/*
 * Robolectric tests of the home screen. Each starts from a real login against the stub panel
 * through StubbedTest.home(), so the rows show the lists that login cached. They cover the rows'
 * order and counts, the expiry label, what each tile launches, the live player chosen in settings,
 * sync success and failure, the back dialog, and opening details from a row.
 */
package com.britetro.paltv4k.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.britetro.paltv4k.R;
import com.britetro.paltv4k.adapter.MovieAdapter;
import com.britetro.paltv4k.adapter.SeriesAdapter;

import k6.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends StubbedTest {
    @Test
    public void homeShowsRowsExpiryMessageAndOnDemandTile() throws Exception {
        MainActivity home = home();
        MovieAdapter movies = (MovieAdapter) home.mLatestMoviesRV.getAdapter();
        SeriesAdapter series = (SeriesAdapter) home.mLatestSeriesRV.getAdapter();
        assertEquals(4, movies.getItemCount());
        // Expecting Movie D at index 0 pins the row's order, not just its contents.
        assertEquals("Movie D", movies.getItem(0).getName());
        assertEquals(3, series.getItemCount());
        assertEquals("Series C", series.getItem(0).getName());
        // The day count depends on today's date measured against the stored expiry, so only its
        // form is matched.
        assertTrue(home.accountValid.getText().toString().matches("Expire in: \\d+ days"));
        assertEquals(View.VISIBLE, home.messageLinearLayout.getVisibility());
        assertEquals("Welcome to the panel", home.messagesTxtView.getText().toString());
        assertEquals(View.VISIBLE, home.onDemandLinearLayout.getVisibility());
    }

    @Test
    public void expiryLabelForPastAndUnlimited() throws Exception {
        home();
        // The label is worked out when the activity is set up, so each Prefs change needs a fresh
        // MainActivity to be seen.
        Prefs.put("exp_date_long", "1000");
        assertEquals("Expired", Robolectric.setupActivity(MainActivity.class).accountValid.getText().toString());
        // With exp_date set to Forever, the label reads Unlimited even though the past
        // exp_date_long is still stored.
        Prefs.put("exp_date", "Forever");
        assertEquals("Expire in: Unlimited", Robolectric.setupActivity(MainActivity.class).accountValid.getText().toString());
    }

    /**
     * Clicks a view, runs the main looper so any posted click handling executes, and takes the
     * intent that was started, which is null if none was.
     */
    private static Intent click(MainActivity home, int tile) {
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity home = home();
        int[] tiles = {R.id.lil_movies, R.id.lil_shahid, R.id.lil_netflix, R.id.lil_series, R.id.lil_ondemand};
        // Expected id and category extras for each tile, in the same order as tiles; null means
        // the extra must be absent, because getStringExtra returns null for a missing key.
        String[][] extras = {{"movie", "0"}, {"movie", "335"}, {"movie", "425"}, {"series", null}, {"onDemand", null}};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = click(home, tiles[i]);
            assertEquals(StreamsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(extras[i][0], intent.getStringExtra("id"));
            assertEquals(extras[i][1], intent.getStringExtra("category"));
        }
        assertEquals(SettingsActivity.class.getName(), click(home, R.id.lil_settings).getComponent().getClassName());
    }

    @Test
    public void liveTileOpensThePlayerChosenInSettings() throws Exception {
        MainActivity home = home();
        // With no player chosen yet, the live tile opens LiveActivity.
        assertEquals(LiveActivity.class.getName(), click(home, R.id.lil_live).getComponent().getClassName());
        String[] players = {LiveActivityVlc.class.getName(), LiveActivity.class.getName(), ExternalActivity.class.getName()};
        int[] buttons = {R.id.player_vlc, R.id.player_builtin, R.id.player_external};
        for (int i = 0; i < 3; i++) {
            // The home activity was created before any settings click, so its choice of player
            // must be read when the tile is clicked, not when home is created.
            SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
            settings.findViewById(buttons[i]).performClick();
            assertEquals(players[i], click(home, R.id.lil_live).getComponent().getClassName());
        }
    }

    @Test
    public void syncReloadsListsAppliesFavoritesAndRestoresContent() throws Exception {
        MainActivity home = home();
        // Favourites are written after login, so only the sync can apply them.
        storeFavorites();
        // Deleting live_streams.json first means the later content check can only pass if the sync
        // rewrote the file.
        assertTrue(stored("live_streams").delete());
        home.findViewById(R.id.lil_sync).performClick();
        // These are checked straight after the click, before any reply arrives: content hides and
        // loading shows at once.
        assertEquals(View.GONE, home.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, home.loadingLayout.getVisibility());
        settle(() -> home.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.loadingLayout.getVisibility());
        // Favourite flags and positions from favorites.json must appear in the re-saved lists:
        // category 1 gets position 5 and stream 1 gets position 7.
        assertTrue(read("live_categories").contains("{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0,\"favorite\":true,\"position\":5}"));
        assertTrue(read("live_streams").contains("{\"stream_id\":1,\"name\":\"News One\",\"position\":7,\"favorite\":true}"));
        // The VOD category list must close with UNCATEGORIZED, id 0.
        assertTrue(read("vod_categories").endsWith("\"category_id\":\"0\",\"category_name\":\"UNCATEGORIZED\",\"parent_id\":0,\"favorite\":false,\"position\":0}]"));
        assertEquals(4, home.mLatestMoviesRV.getAdapter().getItemCount());
    }

    @Test
    public void syncStoresVodCategoriesWhenHomeStartedOffline() throws Exception {
        Intent intent = login(launch(), "active", "pass1");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Home is set up while no network is active; the saved NetworkInfo is then put back so
        // that the sync itself runs online.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(manager).setActiveNetworkInfo(network);
        // Deleting the file first means its existence afterwards can only come from the sync.
        assertTrue(stored("vod_categories").delete());
        home.findViewById(R.id.lil_sync).performClick();
        settle(() -> home.mainLayout.getVisibility() == View.VISIBLE);
        assertTrue(stored("vod_categories").exists());
    }

    @Test
    public void failedSyncRestoresContentAndIsDueAgain() throws Exception {
        MainActivity home = home();
        // With the stub stopped, every sync request fails.
        stub.stop();
        home.findViewById(R.id.lil_sync).performClick();
        settle(() -> home.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.loadingLayout.getVisibility());
        assertEquals(home.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
        // A failed sync must leave DEFAULT_UPDATE_KEY at 0 instead of a fresh time, so the
        // catalogue counts as due again.
        assertEquals(0L, Prefs.getLong("DEFAULT_UPDATE_KEY"));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must dismiss the dialog and keep the activity. A second back press opens a new
        // dialog, fetched again through getLatestDialog, and Yes on that one finishes the
        // activity.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rowTilesOpenDetailsWithThePoster() throws Exception {
        MainActivity home = home();
        // Idling lets the rows lay out their child views, so getChildAt(0) has a view to click.
        shadowOf(Looper.getMainLooper()).idle();
        home.mLatestMoviesRV.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("104", intent.getStringExtra("id"));
        // The details activity is built from that same intent, which checks that id 104 alone
        // leads to Movie D's title and to the poster's shared transition name.
        MovieDetailsActivity movie = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("Movie D", text(movie, R.id.tv_title));
        assertEquals(movie.getString(R.string.transition_poster), movie.findViewById(R.id.iv_poster).getTransitionName());
        // The looper is idled again before the series click, since the first click may have posted
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        home.mLatestSeriesRV.getChildAt(0).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals("203", intent.getStringExtra("id"));
        assertEquals("Series C", text(Robolectric.buildActivity(SeriesDetailsActivity.class, intent).setup().get(), R.id.tv_title));
    }
}
