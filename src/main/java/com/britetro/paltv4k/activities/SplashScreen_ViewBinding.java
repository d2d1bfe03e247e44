/*
 * Connects SplashScreen's annotated fields and click handlers to the views of its layout. The
 * constructor finds each required view in source, casts it to the field's type and stores it on
 * the target. The activate button and both text fields get debounced listeners that call
 * startActivate, onUsernameClicked and onPasswordClicked. unbind reverses this by clearing the
 * fields and listeners, and a second call throws because target is already null.
 */
package com.britetro.paltv4k.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.paltv4k.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View activateView;

  private View passwordView;

  private View usernameView;

  public SplashScreen_ViewBinding(final SplashScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.activate_btn, "field 'activateButton' and method 'startActivate'");
    target.activateButton = Utils.castView(view, R.id.activate_btn, "field 'activateButton'", Button.class);
    activateView = view;
    // DebouncingOnClickListener ignores a repeat click delivered before the first click's
    // re-enable step has run on the main thread, so a double press does not call startActivate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_editText, "field 'usernameEditBox' and method 'onUsernameClicked'");
    target.usernameEditBox = Utils.castView(view, R.id.username_editText, "field 'usernameEditBox'", EditText.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_editText, "field 'passwordEditBox' and method 'onPasswordClicked'");
    target.passwordEditBox = Utils.castView(view, R.id.password_editText, "field 'passwordEditBox'", EditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked(p0);
      }
    });
    // The remaining views only need lookup and cast; they get no listener.
    target.messageTxtView = Utils.findRequiredViewAsType(source, R.id.activation_message, "field 'messageTxtView'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_macAddress, "field 'tvMacAddress'", TextView.class);
    target.act_layout = Utils.findRequiredViewAsType(source, R.id.activation_layout, "field 'act_layout'", ConstraintLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.showPassword, "field 'showPassword'", CheckBox.class);
    target.activationTypes = Utils.findRequiredViewAsType(source, R.id.activation_types, "field 'activationTypes'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activateButton = null;
    target.usernameEditBox = null;
    target.passwordEditBox = null;
    target.messageTxtView = null;
    target.tvMacAddress = null;
    target.act_layout = null;
    target.mLoading = null;
    target.showPassword = null;
    target.activationTypes = null;

    activateView.setOnClickListener(null);
    activateView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
