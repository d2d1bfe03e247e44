/*
 * A RecyclerView adapter over one list, where subclasses supply each item's title and handle
 * clicks. setMovies swaps in a new list and redraws everything. onBindViewHolder writes the
 * subclass's title and sets a click listener that reads the holder's position at click time.
 */
package com.britetro.paltv4k.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.paltv4k.R;

import java.util.ArrayList;
import java.util.List;

/** Tiles of a poster placeholder and a title; a click reports the tile's view and position. */
public abstract class TileAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the grid shows nothing until the first list arrives; setMovies then keeps
     * the caller's list object itself.
     */
    private List<T> items = new ArrayList<>();

    protected abstract String title(T item);

    protected abstract void onTileClick(View view, int position);

    public void setMovies(List<T> items) {
        this.items = items;
        // Redraws every tile, because no finer-grained change is known.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tile = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false);
        // An anonymous subclass is needed because ViewHolder is abstract; the holder keeps no
        // fields of its own.
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(title(items.get(position)));
        // The position is read when the tile is clicked, not when it is bound, so a tile that has
        // moved reports its current place. It is NO_POSITION (-1) while the tile is being removed.
        holder.itemView.setOnClickListener(view -> onTileClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
