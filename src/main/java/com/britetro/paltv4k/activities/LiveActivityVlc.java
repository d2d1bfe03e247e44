/*
 * Changes only how a chosen channel plays: the view intent is pinned to one player package, so
 * only that app can take it.
 */
package com.britetro.paltv4k.activities;

import android.content.Intent;
import android.net.Uri;

/** LiveActivity's channels, played by the VLC app. */
public class LiveActivityVlc extends LiveActivity {
    @Override
    protected void play(Uri address) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(address, "video/*").setPackage("org.videolan.vlc"));
    }
}
