/*
 * Shows a grid of the stored movies filtered by the category argument, and opens the details
 * screen for a clicked one. onCreateView builds the adapter, loads the movies into the view model,
 * and filters again on each published list. The click handler reads the movie back from the
 * adapter by position.
 */
package com.britetro.paltv4k.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.paltv4k.activities.MovieDetailsActivity;
import com.britetro.paltv4k.adapter.MovieAdapter;

import java.util.ArrayList;
import java.util.List;

import models.VodStream;
import movies.MoviesViewModel;

/** A grid of the stored movies of the "category" argument, all of them for "0". */
public class MoviesFragment extends BaseFragment implements MovieAdapter.OnItemClickListener {
    private MovieAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new MovieAdapter(requireContext(), this);
        // requireArguments throws if the fragment was created without arguments.
        String category = requireArguments().getString("category");
        MoviesViewModel moviesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        moviesViewModel.loadLatestMovies();
        moviesViewModel.getLatestMovies().observe(this, movies -> {
            List<VodStream> shown = new ArrayList<>();
            for (VodStream movie : movies) {
                // "0" keeps every movie. Any other value must equal the movie's category id
                // exactly: for example, argument "12" keeps the movies whose category_id is "12".
                // With the constant on the left, a null argument simply fails the test.
                if ("0".equals(category) || movie.getCategoryId().equals(category)) shown.add(movie);
            }
            adapter.setMovies(shown);
        });
        return grid(adapter);
    }

    @Override
    public void onMovieItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
        // Sent as the stream id's string form, which MovieDetailsActivity compares as text.
        intent.putExtra("id", adapter.getItem(position).getStreamId().toString());
        startActivity(intent);
    }
}
