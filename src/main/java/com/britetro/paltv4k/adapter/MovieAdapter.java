/*
 * Gives TileAdapter each movie's name as its tile title and forwards every tile click, with its
 * view and position, to the listener given at construction.
 */
package com.britetro.paltv4k.adapter;

import android.content.Context;
import android.view.View;

import models.VodStream;

public class MovieAdapter extends TileAdapter<VodStream> {
    /**
     * The position it receives indexes the adapter's current list, so getItem(position) returns
     * the clicked movie.
     */
    private final OnItemClickListener listener;

    public MovieAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String title(VodStream movie) {
        return movie.getName();
    }

    @Override
    protected void onTileClick(View view, int position) {
        listener.onMovieItemClick(view, position);
    }

    public interface OnItemClickListener {
        void onMovieItemClick(View view, int position);
    }
}
