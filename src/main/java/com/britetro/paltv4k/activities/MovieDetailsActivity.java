/*
 * Shows the title of one stored movie, found by the stream id passed in the "id" extra. It injects
 * the factory, loads the stored movies into the movies view model, and scans each published list
 * for the matching movie.
 */
package com.britetro.paltv4k.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.paltv4k.R;

import factory.ViewModelFactory;
import m6.Injection;
import models.VodStream;
import movies.MoviesViewModel;

/** The stored movie whose stream id is the "id" extra. */
public class MovieDetailsActivity extends AppCompatActivity {
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Injection.inject(this);
        // This is compared as text below, so the sender must pass the stream id's string form, as
        // MoviesFragment does.
        String id = getIntent().getStringExtra("id");
        MoviesViewModel moviesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        moviesViewModel.loadLatestMovies();
        moviesViewModel.getLatestMovies().observe(this, movies -> {
            for (VodStream movie : movies) {
                // For example, stream id 42 matches the extra "42". With no match the title keeps
                // the layout's text; if two movies match, the last one in the list wins.
                if (movie.getStreamId().toString().equals(id)) ((TextView) findViewById(R.id.tv_title)).setText(movie.getName());
            }
        });
    }
}
