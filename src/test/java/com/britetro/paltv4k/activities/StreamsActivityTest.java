/*
 * Checks what StreamsActivity and the live screens show after a real login has cached the
 * catalogue. show builds the activity from an id and an optional category extra and returns the
 * fragment in R.id.content. count reads that fragment's item total from either a ListView or a
 * RecyclerView. choose sets up a live screen and clicks its first channel.
 */
package com.britetro.paltv4k.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.paltv4k.R;
import com.britetro.paltv4k.fragment.MoviesFragment;
import com.britetro.paltv4k.fragment.OnDemandFragment;
import com.britetro.paltv4k.fragment.SeriesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StreamsActivityTest extends StubbedTest {
    private static Fragment show(String id, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamsActivity.class).putExtra("id", id);
        if (category != null) intent.putExtra("category", category);
        StreamsActivity activity = Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static int count(Fragment fragment) {
        return fragment.getView() instanceof ListView ? ((ListView) fragment.getView()).getCount()
                : ((RecyclerView) fragment.getView()).getAdapter().getItemCount();
    }

    @Test
    public void eachIdShowsItsFragmentWithTheStoredItems() throws Exception {
        home();
        Fragment all = show("movie", "0");
        assertTrue(all instanceof MoviesFragment);
        assertEquals(4, count(all));
        // Category 335 narrows the movies to the two stored in it.
        assertEquals(2, count(show("movie", "335")));
        Fragment series = show("series", null);
        assertTrue(series instanceof SeriesFragment);
        assertEquals(3, count(series));
        Fragment onDemand = show("onDemand", null);
        assertTrue(onDemand instanceof OnDemandFragment);
        // The on-demand screen lists three items.
        assertEquals(3, count(onDemand));
    }

    private static <T extends LiveActivity> T choose(Class<T> screen) {
        T live = Robolectric.setupActivity(screen);
        ListView channels = live.findViewById(R.id.channels);
        // A click at position 0 with a null view selects the first channel, which is stream 1.
        channels.performItemClick(null, 0, 0);
        return live;
    }

    @Test
    public void liveScreensPlayTheChosenChannel() throws Exception {
        home();
        // The stream URL is built from the panel, /live/, the username, the password and the
        // stream id, with the ts output format stored at login.
        String address = panel() + "/live/active/pass1/1.ts";
        VideoView video = choose(LiveActivity.class).findViewById(R.id.video);
        assertEquals(address, shadowOf(video).getVideoURIString());

        // LiveActivityVlc sends the URL with ACTION_VIEW to one named package. ExternalActivity
        // sends it with no package, so Android resolves which app opens it.
        Intent vlc = shadowOf(choose(LiveActivityVlc.class)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vlc.getAction());
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals(address, vlc.getDataString());

        Intent external = shadowOf(choose(ExternalActivity.class)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertNull(external.getPackage());
        assertEquals(address, external.getDataString());
    }
}
