/*
 * Hosts the language picker list, which can carry a debug header, and relays each user action from
 * the list to the presenter. onCreate inflates the layout, sets the toolbar and title, and wires
 * the list and its callbacks. Only then does it create the presenter that those callbacks call
 * into. The presenter fills the list through showLanguages and drives the global loading dialog
 * through showLoading and hideLoading. Choosing a language first asks the presenter to upload it,
 * and onLanguageUploaded is reported once that upload's callback finishes.
 */
package com.calverex.smart.multilingual.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.multilingual.adapter.MultiLangSelectAdapter;
import com.calverex.smart.multilingual.bean.LanguageBean;
import com.calverex.smart.multilingual.bean.UploadAppLanguageCallback;
import com.calverex.smart.multilingual.model.ILanguageDebugView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.LanguageDebugPresenter;
import unnamed.GlobalLoadingDialog;
import unnamed.RecyclerViewUtils;

public class LanguageDebugActivity extends BaseActivity implements ILanguageDebugView, View.OnClickListener {
  private RecyclerView recyclerView;
  private MultiLangSelectAdapter adapter;
  private LanguageDebugPresenter presenter;
  private View topContainer;

  private void initPresenter() {
    this.presenter = new LanguageDebugPresenter(this, this);
  }

  private void initView() {
    this.recyclerView = (RecyclerView)this.findViewById(com.calverex.smart.personal.setting.plug.R.id.K);
    this.topContainer = this.findViewById(com.calverex.smart.personal.setting.plug.R.id.b);
    View v = this.findViewById(com.calverex.smart.personal.setting.plug.R.id.B);
    // The top container gets a top padding equal to the status bar height, and the view v (id B)
    // gets a bottom padding equal to the bottom system bar height; all other paddings are kept.
    // For example, insets of top 72px and bottom 48px give topContainer a top padding of 72 and v
    // a bottom padding of 48. Returning CONSUMED stops the insets from reaching child views, so
    // they are not padded a second time.
    ViewCompat.setOnApplyWindowInsetsListener(this.topContainer, new OnApplyWindowInsetsListener() {
      @NonNull
      @Override
      public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        topContainer.setPadding(topContainer.getPaddingLeft(), systemBars.top, topContainer.getPaddingRight(), topContainer.getPaddingBottom());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
      }
    });
    this.adapter = new MultiLangSelectAdapter(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
    this.recyclerView.setLayoutManager(linearLayoutManager);
    RecyclerViewUtils.setup(this.recyclerView);
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.setOnItemClickListener(new MultiLangSelectAdapter.OnItemClickListener() {
      @Override
      public void onDebugEntryClick() {
        presenter.onDebugEntryClick();
      }

      @Override
      public void onPrivacyLinkClick() {
        presenter.onPrivacyLinkClick();
      }

      @Override
      public void onLanguageSelected() {
        // onLanguageUploaded runs only from the callback's onFinish, so it follows the upload's
        // completion rather than the moment of selection.
        presenter.uploadAppLanguage(new UploadAppLanguageCallback() {
          @Override
          public void onFinish() {
            presenter.onLanguageUploaded();
          }
        });
      }

      @Override
      public void onDebugSwitchChanged(boolean isOpen) {
        presenter.onDebugSwitchChanged(isOpen);
      }
    });
  }

  private void initToolbarTitle() {
    this.setDisplayHomeAsUpEnabled();
      this.setTitle(this.getString(com.calverex.smart.personal.setting.plug.R.string.O0));
  }

  @Override
  protected String getPageName() {
    return "LanguageDebugActivity";
  }

  @Override
  public void hideLoading() {
    GlobalLoadingDialog.dismiss();
  }

  /**
   * Returns false; system-bar padding for this page comes from the inset listener set up in
   * initView.
   */
  @Override
  protected boolean isSystemBarsPadding() {
    return false;
  }

  @Override
  public void showLanguages(List<LanguageBean> list) {
    this.adapter.setLanguages(list);
  }

  @Override
  public void onClick(View view) {
    // Id G is the debug header row, so this click has the same effect as the header's own listener
    // in the adapter.
    if(view.getId() == com.calverex.smart.personal.setting.plug.R.id.G) {
      this.presenter.onDebugEntryClick();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(com.calverex.smart.personal.setting.plug.R.layout.j);
    this.initToolbar();
    this.initToolbarTitle();
    this.initView();
    this.initPresenter();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(this.presenter != null) {
      this.presenter.onDestroy();
    }
  }

  @Override
  public void showLoading() {
    GlobalLoadingDialog.show(this);
  }
}
