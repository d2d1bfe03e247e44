/*
 * Gives TileAdapter each series' name as its tile title and forwards every tile click, with its
 * view and position, to the listener given at construction.
 */
package com.britetro.paltv4k.adapter;

import android.content.Context;
import android.view.View;

import models.Movie;

public class SeriesAdapter extends TileAdapter<Movie> {
    /**
     * The position it receives indexes the adapter's current list, so getItem(position) returns
     * the clicked series.
     */
    private final OnItemClickListener listener;

    public SeriesAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String title(Movie series) {
        return series.getName();
    }

    @Override
    protected void onTileClick(View view, int position) {
        listener.onItemClick(view, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
