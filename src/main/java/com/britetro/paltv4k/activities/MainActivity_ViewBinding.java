/*
 * Connects MainActivity's bound fields and click methods to the inflated layout, and undoes this
 * in unbind. The constructor finds each required view by id, casts it to the field's type and
 * assigns it on the target. Each clickable view is kept in a field and given a debouncing listener
 * that calls the matching activity method. unbind clears those fields and listeners and may run
 * only once.
 */
package com.britetro.paltv4k.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britetro.paltv4k.R;

/**
 * Holds the target and each clickable view between construction and unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View onDemandView;

  private View liveView;

  private View moviesView;

  private View shahidView;

  private View netflixView;

  private View seriesView;

  private View settingsView;

  private View syncView;

  /**
   * ButterKnife's required lookups throw when an id is missing from the layout or has the wrong
   * type, and the description string is used in that error message.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mLatestMoviesRV = Utils.findRequiredViewAsType(source, R.id.rv_latest_movies, "field 'mLatestMoviesRV'", HorizontalGridView.class);
    target.mLatestSeriesRV = Utils.findRequiredViewAsType(source, R.id.rv_latest_series, "field 'mLatestSeriesRV'", HorizontalGridView.class);
    target.messagesTxtView = Utils.findRequiredViewAsType(source, R.id.messages_txt_view, "field 'messagesTxtView'", TextView.class);
    target.messageLinearLayout = Utils.findRequiredViewAsType(source, R.id.messages_layout, "field 'messageLinearLayout'", LinearLayout.class);
    target.mMovieBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mMovieBackground'", ImageView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_imageView, "field 'logoImageView'", ImageView.class);
    target.accountValid = Utils.findRequiredViewAsType(source, R.id.account_valid, "field 'accountValid'", TextView.class);
    // lil_ondemand is both a field and a click target, so it is found once and then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.lil_ondemand, "field 'onDemandLinearLayout' and method 'lilOndemandHasClicked'");
    target.onDemandLinearLayout = Utils.castView(view, R.id.lil_ondemand, "field 'onDemandLinearLayout'", LinearLayout.class);
    onDemandView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double press calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilOndemandHasClicked();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", ConstraintLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mainLayout'", ConstraintLayout.class);
    // The remaining tiles are only click targets; no field on the activity holds them.
    view = Utils.findRequiredView(source, R.id.lil_live, "method 'lilLiveHasClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilLiveHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_movies, "method 'lilMoviesHasClicked'");
    moviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilMoviesHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_shahid, "method 'lilShahidHasClicked'");
    shahidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilShahidHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_netflix, "method 'lilNetflixHasClicked'");
    netflixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilNetflixHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_series, "method 'lilSeriesHasClicked'");
    seriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSeriesHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_settings, "method 'lilSettingsHasClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSettingsHasClicked();
      }
    });
    // Through the debouncing listener, a fast double press on sync reaches lilSyncHasClicked only
    // once.
    view = Utils.findRequiredView(source, R.id.lil_sync, "method 'lilSyncHasClicked'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSyncHasClicked();
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds null and throws.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.mLatestMoviesRV = null;
    target.mLatestSeriesRV = null;
    target.messagesTxtView = null;
    target.messageLinearLayout = null;
    target.mMovieBackground = null;
    target.logoImageView = null;
    target.accountValid = null;
    target.onDemandLinearLayout = null;
    target.loadingLayout = null;
    target.mainLayout = null;

    // Listeners are removed so the views no longer refer to the activity through their click
    // callbacks.
    onDemandView.setOnClickListener(null);
    onDemandView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    moviesView.setOnClickListener(null);
    moviesView = null;
    shahidView.setOnClickListener(null);
    shahidView = null;
    netflixView.setOnClickListener(null);
    netflixView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
