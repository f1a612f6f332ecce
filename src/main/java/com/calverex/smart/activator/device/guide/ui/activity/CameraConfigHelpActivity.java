/*
 * Shows a help screen built from its layout, with the system bars and toolbar restyled. Both bars
 * take the theme background colour, and the toolbar's left title becomes a text-only control that
 * calls onBackPressed.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.android.mvp.presenter.BasePresenter;

import unnamed.ScreenBarUtils;
import unnamed.PresenterActivity;
import unnamed.ResourceColorHelper;
import unnamed.StatusBarUtils;

public class CameraConfigHelpActivity extends PresenterActivity<BasePresenter> {
  @Override
  public void initSystemBarColor() {
    // The last argument is the inverse of the dark-mode check, so the status bar call receives
    // opposite values in light and dark themes.
    StatusBarUtils.setStatusBarColor(this, ResourceColorHelper.getBackgroundColor(this), true, !ResourceColorHelper.isDarkMode(this));
    ScreenBarUtils.setNavigationBarColor(this, ResourceColorHelper.getBackgroundColor(this));
    // Asks the decor view to dispatch window insets again after both bar colours change.
    ViewCompat.requestApplyInsets(getWindow().getDecorView());
  }
  
  @Override
  protected void initToolbar() {
    super.initToolbar();
    setTitle(R.string.o);
    TextView textView = setDisplayLeftTitle(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CameraConfigHelpActivity.this.onBackPressed();
      }
    });
    textView.setText(getResources().getString(R.string.e));
    textView.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.q));
    // Clearing all four compound drawables strips any icon from the left title, leaving only its
    // text.
    textView.setCompoundDrawables(null, null, null, null);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.f;
  }
}
