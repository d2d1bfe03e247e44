/*
 * Hosts one content fragment chosen from the launching intent. An id of movie gives MoviesFragment
 * with the category extra as its argument, series gives SeriesFragment, and any other value gives
 * OnDemandFragment. onCreate injects dependencies, sets the layout, then reads the intent and
 * replaces the content container with the chosen fragment.
 */
package com.britetro.paltv4k.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.britetro.paltv4k.R;
import com.britetro.paltv4k.fragment.MoviesFragment;
import com.britetro.paltv4k.fragment.OnDemandFragment;
import com.britetro.paltv4k.fragment.SeriesFragment;

import m6.DispatchingInjector;
import m6.Injection;
import s5.BaseActivity;

public class StreamsActivity extends BaseActivity {
    /**
     * Returned by supportFragmentInjector for fragments hosted in this activity.
     */
    DispatchingInjector<Fragment> fragmentInjector;
    private String contentType;
    private String categoryName;

    @Override
    public DispatchingInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.inject(this);
        setContentView(R.layout.activity_streams);
        readIntentAndShowFragment();
    }

    private void readIntentAndShowFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("id")) contentType = extras.getString("id");
        if (extras != null && extras.containsKey("category"))
            categoryName = extras.getString("category");
        Fragment fragment;
        // contentType is dereferenced without a null check, so the intent must carry an id extra;
        // category may be absent and is then passed on as null.
        if (contentType.equals("movie")) {
            fragment = new MoviesFragment();
            Bundle args = new Bundle();
            args.putString("category", categoryName);
            fragment.setArguments(args);
        } else if (contentType.equals("series")) fragment = new SeriesFragment();
        else fragment = new OnDemandFragment();
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, fragment);
        // commit schedules the replace rather than running it at once.
        ft.commit();
    }

}
