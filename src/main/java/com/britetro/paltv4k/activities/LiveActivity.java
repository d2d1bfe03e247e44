/*
 * Lists the stored live channels and plays the one clicked; subclasses replace only play. onCreate
 * injects the factory, gets the live streams view model through it, loads the stored channels, and
 * builds a new list adapter each time a channel list is published.
 */
package com.britetro.paltv4k.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.paltv4k.R;

import factory.ViewModelFactory;
import k6.Prefs;
import livestreams.LiveStreamsViewModel;
import m6.Injection;
import models.LiveStream;

/** The stored live channels; the chosen one plays in the built-in VideoView. */
public class LiveActivity extends AppCompatActivity {
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Must come before the view model lookup below, because viewModelFactory stays null until
        // this fills it.
        Injection.inject(this);
        ListView channels = findViewById(R.id.channels);
        LiveStreamsViewModel liveStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveStreamsViewModel.class);
        liveStreamsViewModel.loadStreams();
        // Each published list replaces the whole adapter; each row shows LiveStream.toString,
        // which is the channel's name.
        liveStreamsViewModel.getStreams().observe(this, streams ->
                channels.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, streams)));
        channels.setOnItemClickListener((parent, view, position, id) -> {
            LiveStream channel = (LiveStream) parent.getItemAtPosition(position);
            // The stored host must end in a slash, because "live/" is joined straight onto it. For
            // example, host H/, user u, password p, id 7 and format ts give H/live/u/p/7.ts. An
            // unset key reads as "", which leaves that segment empty.
            play(Uri.parse(Prefs.get("XC_HOST") + "live/" + Prefs.get("username") + "/" + Prefs.get("password")
                    + "/" + channel.getStreamId() + "." + Prefs.get("OUTPUT_FORMAT")));
        });
    }

    /** Plays the channel at this address of the panel. */
    protected void play(Uri address) {
        VideoView video = findViewById(R.id.video);
        video.setVideoURI(address);
        video.start();
    }
}
