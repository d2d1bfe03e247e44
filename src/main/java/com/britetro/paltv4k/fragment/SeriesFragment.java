/*
 * Shows a grid of all stored series and opens the details screen for a clicked one. onCreateView
 * builds the adapter, loads the series into the view model, and hands each published list straight
 * to the adapter. The click handler reads the series back by position.
 */
package com.britetro.paltv4k.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.paltv4k.activities.SeriesDetailsActivity;
import com.britetro.paltv4k.adapter.SeriesAdapter;

import series.SeriesViewModel;

/** A grid of the stored series. */
public class SeriesFragment extends BaseFragment implements SeriesAdapter.OnItemClickListener {
    private SeriesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SeriesAdapter(requireContext(), this);
        SeriesViewModel seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        seriesViewModel.loadLatestSeries();
        // The adapter keeps and shows the published list itself, in its stored order, with no
        // filtering.
        seriesViewModel.getLatestSeries().observe(this, adapter::setMovies);
        return grid(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), SeriesDetailsActivity.class);
        // Sent as the series id's string form, which SeriesDetailsActivity compares as text.
        intent.putExtra("id", adapter.getItem(position).getSeriesId().toString());
        startActivity(intent);
    }
}
