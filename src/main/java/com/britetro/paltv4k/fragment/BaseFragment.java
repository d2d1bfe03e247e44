/*
 * Gives subclasses an injected view model factory and a helper that builds a five-column grid. The
 * factory is filled in onAttach, so it is ready by onCreateView; the hosting activity must be a
 * BaseActivity, or the cast fails.
 */
package com.britetro.paltv4k.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import factory.ViewModelFactory;
import s5.BaseActivity;

/** A fragment injected through its activity's supportFragmentInjector(). */
public abstract class BaseFragment extends Fragment {
    /**
     * Filled by reflection during onAttach and null before then.
     */
    ViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).supportFragmentInjector().inject(this);
    }

    /** A grid of five columns showing this adapter's tiles. */
    RecyclerView grid(RecyclerView.Adapter<?> adapter) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        grid.setAdapter(adapter);
        return grid;
    }
}
