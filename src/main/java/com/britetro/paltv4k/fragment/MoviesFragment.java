package com.britetro.paltv4k.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.paltv4k.activities.MovieDetailsActivity;
import com.britetro.paltv4k.adapter.MovieAdapter;

import java.util.ArrayList;
import java.util.List;

import factory.ViewModelFactory;
import models.VodStream;
import movies.MoviesViewModel;
import s5.BaseActivity;

/** A grid of the stored movies of the "category" argument, all of them for "0". */
public class MoviesFragment extends Fragment implements MovieAdapter.OnItemClickListener {
    ViewModelFactory viewModelFactory;
    private MovieAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).supportFragmentInjector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        adapter = new MovieAdapter(requireContext(), this);
        grid.setAdapter(adapter);
        String category = requireArguments().getString("category");
        MoviesViewModel moviesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        moviesViewModel.loadLatestMovies();
        moviesViewModel.getLatestMovies().observe(this, movies -> {
            List<VodStream> shown = new ArrayList<>();
            for (VodStream movie : movies) {
                if ("0".equals(category) || movie.getCategoryId().equals(category)) shown.add(movie);
            }
            adapter.setMovies(shown);
        });
        return grid;
    }

    @Override
    public void onMovieItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
        intent.putExtra("id", adapter.getItem(position).getStreamId().toString());
        startActivity(intent);
    }
}
