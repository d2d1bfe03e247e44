package com.britetro.paltv4k.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import factory.ViewModelFactory;
import livestreams.LiveStreamsViewModel;
import s5.BaseActivity;

/** The stored live streams, by name. */
public class OnDemandFragment extends Fragment {
    ViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).supportFragmentInjector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        LiveStreamsViewModel liveStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveStreamsViewModel.class);
        liveStreamsViewModel.loadStreams();
        liveStreamsViewModel.getStreams().observe(this, streams ->
                list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, streams)));
        return list;
    }
}
