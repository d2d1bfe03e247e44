/*
 * Lists the stored live streams by name in a plain list view. It loads the streams into the live
 * view model and replaces the list's adapter each time a list is published. Each row shows the
 * stream's toString, which is its name.
 */
package com.britetro.paltv4k.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;

import livestreams.LiveStreamsViewModel;

/** The stored live streams, by name. */
public class OnDemandFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        LiveStreamsViewModel liveStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveStreamsViewModel.class);
        liveStreamsViewModel.loadStreams();
        liveStreamsViewModel.getStreams().observe(this, streams ->
                list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, streams)));
        // The list is built in code, so the inflater and container are not used.
        return list;
    }
}
