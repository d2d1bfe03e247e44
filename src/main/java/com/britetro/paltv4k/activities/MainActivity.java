/*
 * Runs the home screen: it binds views, gets its view models, shows the account expiry and the
 * announcement from preferences, and fills two rows with the latest movies and series. Most tiles
 * open another activity. The live tile picks one of three activities by a preference. The sync
 * tile starts a chain that goes from scheduleUpdate to loadAllData to onNext, then to
 * prepareCategories and, one second later, applyStreamFavorites. That last step reloads the rows
 * and shows the main layout again. The view model fields are set in onCreate and read all through
 * this chain.
 */
package com.britetro.paltv4k.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.ViewModelProviders;

import g6.ApiService;
import g6.RetrofitClient;
import g6.StreamsBundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.paltv4k.R;
import com.britetro.paltv4k.adapter.MovieAdapter;
import com.britetro.paltv4k.adapter.SeriesAdapter;

import factory.ViewModelFactory;

import favorites.FavoritesViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import livecategories.LiveCategoriesViewModel;

import livestreams.LiveStreamsViewModel;

import models.Favorite;
import models.LiveCategory;
import models.LiveStream;
import models.Movie;
import models.SeriesCategory;
import models.VodCategory;
import models.VodStream;

import movies.MoviesViewModel;

import series.SeriesViewModel;

import seriescategories.SeriesCategoriesViewModel;

import s5.StreamsCombiner;

import utils.AppUtils;
import k6.ApiParams;
import k6.Prefs;

import vodcategories.VodCategoriesViewModel;

/**
 * Serves as the click listener for both row adapters, so taps on row items arrive at onItemClick
 * and onMovieItemClick.
 */
public class MainActivity extends AppCompatActivity
        implements MovieAdapter.OnItemClickListener, SeriesAdapter.OnItemClickListener {

    /**
     * Bound fields are filled by ButterKnife.bind in onCreate and cleared by the binding's unbind,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.rv_latest_movies)
    HorizontalGridView mLatestMoviesRV;
    @BindView(R.id.rv_latest_series)
    HorizontalGridView mLatestSeriesRV;
    @BindView(R.id.messages_txt_view)
    TextView messagesTxtView;
    @BindView(R.id.messages_layout)
    LinearLayout messageLinearLayout;

    @BindView(R.id.background_image)
    ImageView mMovieBackground;
    @BindView(R.id.logo_imageView)
    ImageView logoImageView;
    @BindView(R.id.account_valid)
    TextView accountValid;
    @BindView(R.id.lil_ondemand)
    LinearLayout onDemandLinearLayout;
    @BindView(R.id.loading)
    ConstraintLayout loadingLayout;
    @BindView(R.id.flContent)
    ConstraintLayout mainLayout;

    /**
     * Built in onCreate from the RetrofitClient instance; only loadAllData sends requests through
     * it.
     */
    private ApiService apiService;
    /**
     * Not assigned in this class; the view model lookups in onCreate pass it after
     * m6.Injection.inject(this) has run.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Both adapters are replaced on each emission of the latest lists, and the click handlers read
     * whichever adapter is current.
     */
    private MovieAdapter movieAdapter;
    private SeriesAdapter seriesAdapter;
    LiveStreamsViewModel liveStreamsViewModel;
    LiveCategoriesViewModel liveCategoriesViewModel;
    MoviesViewModel moviesViewModel;
    VodCategoriesViewModel vodCategoriesViewModel;
    SeriesViewModel seriesViewModel;
    SeriesCategoriesViewModel seriesCategoriesViewModel;
    FavoritesViewModel favoritesViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before checkAccountExpiry and the row loads, which write to bound
        // views.
        ButterKnife.bind(this);
        // Injection runs before the ViewModelProviders calls below, which use viewModelFactory.
        m6.Injection.inject(this);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
        checkAccountExpiry();

            liveStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveStreamsViewModel.class);
            liveCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveCategoriesViewModel.class);
            moviesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
            // This view model is created here only when AppUtils.isReady(this) is true. Otherwise
            // the sync creates it when its data arrives.
            if (AppUtils.isReady(this)) {
                vodCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(VodCategoriesViewModel.class);

            }
            seriesCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesCategoriesViewModel.class);
            seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
            favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

            // These loads run only after every view model they use has been assigned above.
            loadLatestMovies();
            loadLatestSeries();
            observeOnDemandCategories();
            showMarqueeMessage();

    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the OK button of the exit dialog calls
        // finish.
        showExitDialog();
    }

    @OnClick
    void lilLiveHasClicked() {
        // A missing value counts as 1. For example, 0 opens LiveActivityVlc, 1 opens LiveActivity,
        // and 2 or any other value opens ExternalActivity.
        int playerType = Prefs.prefs.getInt("live_player", 1);
        Intent intent;
        if (playerType == 0) {
            intent = new Intent(this, LiveActivityVlc.class);
        } else if (playerType == 1) {
            intent = new Intent(this, LiveActivity.class);
        } else {
            intent = new Intent(this, ExternalActivity.class);
        }
        startActivity(intent);
    }

    @OnClick
    void lilMoviesHasClicked() {
        // StreamsActivity gets the content kind under "id" and a category id string under
        // "category"; the two movie tiles below use the same form with other fixed ids.
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "movie");
        intent.putExtra("category", "0");
        startActivity(intent);
    }

    @OnClick
    void lilSeriesHasClicked() {
        // Unlike the movie tiles, this one and the on-demand tile pass no category extra.
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "series");
        startActivity(intent);
    }

    @OnClick
    void lilShahidHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "movie");
        intent.putExtra("category", "335");
        startActivity(intent);
    }

    @OnClick
    void lilNetflixHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "movie");
        intent.putExtra("category", "425");
        startActivity(intent);
    }

    @OnClick
    void lilOndemandHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "onDemand");
        startActivity(intent);
    }

    @OnClick
    void lilSettingsHasClicked() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @OnClick
    void lilSyncHasClicked() {
        // The main content is hidden and the loading view takes focus until applyStreamFavorites
        // swaps them back at the end of the sync, or onError does when it fails.
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.requestFocus();
        scheduleUpdate();
    }

    /**
     * Treats exp_date_long as seconds since the epoch and compares it with the current time in
     * seconds. The number is parsed before exp_date is checked, so if it is missing or not numeric
     * the catch swallows the error and the text is left as laid out, even for a Forever account.
     */
    public void checkAccountExpiry() {
        try {

            long timeStamp = System.currentTimeMillis() / 1000;

            long expireDate = Long.parseLong(Prefs.get("exp_date_long"));

            if (!Prefs.get("exp_date").equals("Forever")) {
                // Integer division truncates. For example, 200000 seconds left gives 200000 /
                // 86400 = 2 days. A past date of -100 seconds gives 0, which the check below then
                // replaces with "Expired".
                long remain_days = (expireDate - timeStamp) / (24 * 3600);
                accountValid.setText(String.format(Locale.ENGLISH, "Expire in: %d days", remain_days));
                if (timeStamp > expireDate) {
                    accountValid.setText("Expired");
                }
            } else {
                accountValid.setText("Expire in: Unlimited");
            }

        } catch (Exception ignored) {

        }
    }

    private void observeOnDemandCategories() {
        // The load is requested before observing, and the on-demand tile appears once any
        // non-empty live stream list is emitted.
        liveStreamsViewModel.loadStreams();
        liveStreamsViewModel.getStreams().observe(this, categories ->
        {
            // This code only ever shows the tile; an empty list leaves it in its layout state.
            if (categories.size() > 0) {
                onDemandLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadLatestMovies() {
        // Each emission of the latest list goes to showLatestMovies, which rebuilds the row.
        moviesViewModel.loadLatestMovies();
        moviesViewModel.getLatestMovies().observe(this, this::showLatestMovies);
    }

    private void loadLatestSeries() {
        seriesViewModel.loadLatestSeries();
        seriesViewModel.getLatestSeries().observe(this, this::showLatestSeries);
    }

    /**
     * A new adapter is made on each call, so a later emission replaces the row rather than adding
     * to it.
     */
    private void showLatestSeries(List<Movie> series) {
        seriesAdapter = new SeriesAdapter(this, this);
        mLatestSeriesRV.setAdapter(seriesAdapter);
        seriesAdapter.setMovies(series);
    }

    private void showLatestMovies(List<VodStream> movies) {
        movieAdapter = new MovieAdapter(this, this);
        mLatestMoviesRV.setAdapter(movieAdapter);
        movieAdapter.setMovies(movies);
    }

    public void scheduleUpdate() {
        // The next update falls 86,400,000 ms (24 hours) after now. It is stored before the
        // requests start, and onError sets it back to 0.
        long lastLogin = new Date().getTime();
        long nextLogin = lastLogin + 86400000L;
        Prefs.putLong("DEFAULT_UPDATE_KEY", nextLogin);
        loadAllData();
    }

    /**
     * zip emits once, after each request has given one item, and StreamsCombiner joins the six
     * results. subscribeOn puts the requests on the io scheduler, and observeOn delivers the
     * callbacks on the main thread, where they can touch views. The Disposable is not kept.
     */
    public void loadAllData() {
        // All six requests are combined into one StreamsBundle once every response has arrived
        Observable.zip(

                apiService.getLiveStreams(ApiParams.action("get_live_streams")),
                apiService.getLiveCategories(ApiParams.action("get_live_categories")),
                apiService.getVodStreams(ApiParams.action("get_vod_streams")),
                apiService.getVodCategories(ApiParams.action("get_vod_categories")),
                apiService.getSeries(ApiParams.action("get_series")),
                apiService.getSeriesCategories(ApiParams.action("get_series_categories")),
                new StreamsCombiner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StreamsBundle>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StreamsBundle optimizedData) {
                        // The category lists from the response are modified in place, so StreamsBundle
                        // must return mutable lists.
                        moviesViewModel.insertMovies(optimizedData.vodStreams());
                        // Each favorite entry uses id "-1" and goes to index 0. VOD categories
                        // also get an "0" UNCATEGORIZED entry at the end, and series categories
                        // get only the favorite.
                        VodCategory favoriteLive = new VodCategory("-1", "FAVORITE |מועדפים", 0);
                        VodCategory liveCategory = new VodCategory("0", "UNCATEGORIZED", 0);
                        SeriesCategory favoriteSeries = new SeriesCategory("-1", "FAVORITE |מועדפים", 0);

                        optimizedData.vodCategories().add(0, favoriteLive);
                        optimizedData.vodCategories().add(liveCategory);
                        // This is null when AppUtils.isReady was false in onCreate, so it is
                        // created here before the insert.
                        if (vodCategoriesViewModel == null) {
                            vodCategoriesViewModel = ViewModelProviders.of(MainActivity.this, viewModelFactory).get(VodCategoriesViewModel.class);
                        }
                        vodCategoriesViewModel.insertCategories(optimizedData.vodCategories());
                        seriesViewModel.insertSeries(optimizedData.series());
                        optimizedData.seriesCategories().add(0, favoriteSeries);
                        seriesCategoriesViewModel.insertCategories(optimizedData.seriesCategories());
                        // This is the last step because it ends in the callback that restores the
                        // main layout.
                        prepareCategories(optimizedData);
                    }

                    // Called instead of onNext when any of the six requests fails, so no data from
                    // this sync is inserted. The update is due again and the main content returns.
                    @Override
                    public void onError(Throwable e) {
                        Prefs.putLong("DEFAULT_UPDATE_KEY", 0L);
                        Toast.makeText(MainActivity.this, getString(R.string.not_online), Toast.LENGTH_SHORT).show();
                        mainLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Live categories are handled at once, and live streams after a 1000 ms delay. The Handler is
     * bound to the main thread's looper because onNext runs there. So the type 2 favorites
     * observer is set up before setType(1) is called.
     */
    private void prepareCategories(StreamsBundle data) {

        applyLiveFavorites(data.liveCategories());
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyStreamFavorites(data.liveStreams());
            }
        }, 1000);
    }

    /**
     * Puts the "-1" favorite entry at index 0. Then, on every favorites emission, it copies the
     * position and favorite flag onto each category whose id equals a type 2 favorite's item id.
     * For example, a favorite with item id "12" and position 3 gives category "12" position 3. The
     * whole list, matched or not, is then inserted.
     */
    private void applyLiveFavorites(List<LiveCategory> categories) {
        categories.add(0, new LiveCategory("-1", "FAVORITE |מועדפים", 0,
                false, 0));

        favoritesViewModel.setType(2);
        // Observers of an earlier sync go, so their stale lists are not stored again.
        favoritesViewModel.getFavorites().removeObservers(this);
        // The observer stays active while the activity lives, so each later favorites change
        // inserts the categories again.
        favoritesViewModel.getFavorites().observe(this, favorites ->
        {
            if (favorites != null) {
                for (Favorite favoriteCategory : favorites) {
                    for (LiveCategory liveCategory : categories) {
                        if (favoriteCategory.getItemId().equals(liveCategory.getCategoryId()) && favoriteCategory.getType() == 2) {
                            liveCategory.setPosition(favoriteCategory.getCategoryPosition());
                            liveCategory.setFavorite(favoriteCategory.isFavorite());
                        }
                    }
                }
            }
            liveCategoriesViewModel.insertCategories(categories);

        });
    }

    /**
     * Matches a type 1 favorite to a stream by comparing the item id with the stream id's string
     * form; for example, stream id 1050 matches item id "1050". Each emission runs the whole
     * block, so the insert, the row reloads and the layout swap repeat on every favorites change.
     */
    private void applyStreamFavorites(List<LiveStream> streams) {
        favoritesViewModel.setType(1);
        favoritesViewModel.getFavorites().observe(this, favorites ->
        {
            if (favorites != null) {
                for (Favorite favoriteCategory : favorites) {
                    for (LiveStream stream : streams) {
                        if (favoriteCategory.getItemId().equals(stream.getStreamId().toString()) && (favoriteCategory.getType() == 1)) {
                            stream.setPosition(favoriteCategory.getStreamPosition());
                            stream.setFavorite(favoriteCategory.isFavorite());
                        }
                    }
                }
            }
            // Streams are stored before the rows reload and the loading view is hidden.
            liveStreamsViewModel.insertStreams(streams);
            loadLatestMovies();
            loadLatestSeries();
            mainLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        });


    }

    /**
     * Only a non-empty message makes the bar visible. Any exception, such as one from a null
     * message, is swallowed and leaves the bar as laid out.
     */
    private void showMarqueeMessage() {
        try {
            String announcement = Prefs.get("message");
            if (announcement.length() != 0) {
                messageLinearLayout.setVisibility(View.VISIBLE);
                messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A limit of -1 makes the marquee repeat indefinitely. The TextView must be
                // selected and single-line for the marquee to scroll.
                messagesTxtView.setMarqueeRepeatLimit(-1);
                messagesTxtView.setText(announcement);
                messagesTxtView.setSelected(true);
                messagesTxtView.setSingleLine(true);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Inflates a custom layout into an AlertDialog with a transparent window background, so only
     * the layout's own views show. OK dismisses and finishes the activity, and Cancel only
     * dismisses.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button btnOk = view.findViewById(R.id.yes_button);
        Button btnCancel = view.findViewById(R.id.cancel_button);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView text = view.findViewById(R.id.dialog_text);
        btnOk.setText(getResources().getString(R.string.close));
        text.setText(getResources().getString(R.string.exit_message));
        title.setText(getResources().getString(R.string.close_app_title));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });
        btnCancel.setOnClickListener(view12 -> dialog.dismiss());


    }


    /**
     * Handles a tap in the series row: it takes the item from seriesAdapter at that position and
     * passes its series id as a string under "id". The poster view iv_poster becomes the shared
     * element of the transition.
     */
    @Override
    public void onItemClick(View view, int position) {
        Movie movie = seriesAdapter.getItem(position);
        Intent intent = new Intent(this, SeriesDetailsActivity.class);
        intent.putExtra("id", movie.getSeriesId().toString());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    /**
     * Handles a tap in the movie row: it passes the stream id of the movieAdapter item as a string
     * under "id", with the same poster transition.
     */
    @Override
    public void onMovieItemClick(View view, int position) {
        VodStream movie = movieAdapter.getItem(position);
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("id", movie.getStreamId().toString());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }
}
