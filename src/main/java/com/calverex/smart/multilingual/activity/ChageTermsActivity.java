/*
 * Shows a vertical list of terms-related menu rows and forwards each tapped row to the presenter.
 * onCreate inflates the layout, sets the toolbar and title, builds the list, and then creates the
 * presenter. The presenter pushes rows back through showMenus, which replaces the adapter's
 * contents, and it is released in onDestroy.
 */
package com.calverex.smart.multilingual.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.multilingual.adapter.ChageTermsAdapter;
import com.calverex.smart.multilingual.model.IChageTermsView;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ChageTermsPresenter;
import unnamed.RecyclerViewUtils;

public class ChageTermsActivity extends BaseActivity implements IChageTermsView {
  private RecyclerView recyclerView;
  private ChageTermsAdapter adapter;
  private ChageTermsPresenter presenter;

  private void initPresenter() {
    this.presenter = new ChageTermsPresenter(this, this);
  }

  private void initView() {
    this.recyclerView = (RecyclerView)this.findViewById(com.calverex.smart.personal.setting.plug.R.id.I);
    this.adapter = new ChageTermsAdapter(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
    this.recyclerView.setLayoutManager(linearLayoutManager);
    RecyclerViewUtils.setup(this.recyclerView);
    this.recyclerView.setAdapter(this.adapter);
      // The listener reads the presenter field only when a row is tapped, so it can be registered
      // here before initPresenter assigns that field.
      this.adapter.setOnItemClickListener(new ChageTermsAdapter.OnItem2ClickListener() {
          @Override
          public void onItemClick(MenuBean menu) {
              presenter.onMenuItemClick(menu);
          }
      });
  }

  private void initToolbarTitle() {
    this.setDisplayHomeAsUpEnabled();
      this.setTitle(this.getString(com.calverex.smart.personal.setting.plug.R.string.T0));
  }

  @Override
  public void showMenus(ArrayList<MenuBean> arrayList) {
    this.adapter.setMenus(arrayList);
  }

  @Override
  protected String getPageName() {
    return "ChageTermsActivity";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(com.calverex.smart.personal.setting.plug.R.layout.i);
    this.initToolbar();
    this.initToolbarTitle();
    // initView runs before initPresenter, so the adapter already exists if the presenter calls
    // showMenus while it is being set up.
    this.initView();
    this.initPresenter();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is null only if onCreate stopped before initPresenter, and this check avoids a
    // crash in that case.
    if(this.presenter != null) {
      this.presenter.onDestroy();
    }
  }
}
