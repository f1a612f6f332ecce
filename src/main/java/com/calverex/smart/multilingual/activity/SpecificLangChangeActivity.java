/*
 * Shows the entries for one language, which the caller chooses through intent extras. onCreate
 * reads the extras before it builds the list and the presenter. This order matters because the
 * presenter is constructed with the language code and is at once asked to loadData. Results arrive
 * through showSpecificLanguages, which replaces the adapter's rows.
 */
package com.calverex.smart.multilingual.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.multilingual.model.ISpecificResourceView;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.RecyclerViewUtils;
import unnamed.SpecificLangAdapter;
import unnamed.SpecificLangPresenter;

public class SpecificLangChangeActivity extends BaseActivity implements ISpecificResourceView {
  private RecyclerView recyclerView;
  private SpecificLangAdapter adapter;
  private SpecificLangPresenter presenter;
  private String languageCode;
  private String languageNum;
  private String languageType;

  private void initData() {
    Intent intent = this.getIntent();
    this.languageType = intent.getStringExtra("language_type");
    this.languageNum = intent.getStringExtra("language_num");
    this.languageCode = intent.getStringExtra("language_code");
    // The title joins type and number with a hyphen, so type "English" and number "12" give
    // "English-12". A missing extra comes back from getStringExtra as null and is printed as
    // "null".
    this.setTitle(this.languageType + "-" + this.languageNum);
  }

  private void initPresenter() {
    SpecificLangPresenter presenter = new SpecificLangPresenter(this, this, this.languageCode);
    this.presenter = presenter;
    // Loading starts here, after initView, so the adapter that showSpecificLanguages writes to is
    // already set.
    presenter.loadData();
  }

  private void initView() {
    this.recyclerView = (RecyclerView)this.findViewById(com.calverex.smart.personal.setting.plug.R.id.L);
    this.adapter = new SpecificLangAdapter(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
    this.recyclerView.setLayoutManager(linearLayoutManager);
    RecyclerViewUtils.setup(this.recyclerView);
    this.recyclerView.setAdapter(this.adapter);
  }

  private void initHomeButton() {
    this.setDisplayHomeAsUpEnabled();
  }

  @Override
  protected String getPageName() {
    return "SpecificLangChangeActivity";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(com.calverex.smart.personal.setting.plug.R.layout.k);
    this.initToolbar();
    this.initHomeButton();
    this.initData();
    this.initView();
    this.initPresenter();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is null only if onCreate did not reach initPresenter.
    if(this.presenter != null) {
      this.presenter.onDestroy();
    }
  }

  @Override
  public void showSpecificLanguages(ArrayList<MenuBean> arrayList) {
    this.adapter.setMenus(arrayList);
  }
}
