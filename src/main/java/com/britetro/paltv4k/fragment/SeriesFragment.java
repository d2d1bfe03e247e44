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

import com.britetro.paltv4k.activities.SeriesDetailsActivity;
import com.britetro.paltv4k.adapter.SeriesAdapter;

import factory.ViewModelFactory;
import s5.BaseActivity;
import series.SeriesViewModel;

/** A grid of the stored series. */
public class SeriesFragment extends Fragment implements SeriesAdapter.OnItemClickListener {
    ViewModelFactory viewModelFactory;
    private SeriesAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).supportFragmentInjector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        adapter = new SeriesAdapter(requireContext(), this);
        grid.setAdapter(adapter);
        SeriesViewModel seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        seriesViewModel.loadLatestSeries();
        seriesViewModel.getLatestSeries().observe(this, adapter::setMovies);
        return grid;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), SeriesDetailsActivity.class);
        intent.putExtra("id", adapter.getItem(position).getSeriesId().toString());
        startActivity(intent);
    }
}
