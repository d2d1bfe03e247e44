/*
 * Shows the title of one stored series, found by the series id passed in the "id" extra. It
 * injects the factory, loads the stored series into the series view model, and scans each
 * published list for the matching item.
 */
package com.britetro.paltv4k.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.paltv4k.R;

import factory.ViewModelFactory;
import m6.Injection;
import models.Movie;
import series.SeriesViewModel;

/** The stored series whose series id is the "id" extra. */
public class SeriesDetailsActivity extends AppCompatActivity {
    ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Injection.inject(this);
        // This is compared as text below, so the sender must pass the series id's string form, as
        // SeriesFragment does.
        String id = getIntent().getStringExtra("id");
        SeriesViewModel seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        seriesViewModel.loadLatestSeries();
        seriesViewModel.getLatestSeries().observe(this, series -> {
            for (Movie item : series) {
                // For example, series id 9 matches the extra "9". With no match the title keeps
                // the layout's text; if two items match, the last one wins.
                if (item.getSeriesId().toString().equals(id)) ((TextView) findViewById(R.id.tv_title)).setText(item.getName());
            }
        });
    }
}
