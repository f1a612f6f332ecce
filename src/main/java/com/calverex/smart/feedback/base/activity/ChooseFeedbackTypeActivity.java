/*
 * Screen listing feedback types in a ListView. onCreate binds the list and creates a
 * ChooseFeedbackTypePresenter that immediately starts loading types. It then attaches an initially
 * empty FeedbackTypeAdapter. The presenter delivers the types through showFeedbackTypes, and a row
 * tap hands its position to the presenter's selectType.
 */
package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.calverex.smart.feedback.base.model.IChooseFeedbackTypeView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ChooseFeedbackTypePresenter;
import unnamed.FeedbackTypeAdapter;

public class ChooseFeedbackTypeActivity extends BaseActivity implements IChooseFeedbackTypeView {

    private FeedbackTypeAdapter typeAdapter;
    private ChooseFeedbackTypePresenter presenter;
    public ListView typeList;

    private void initPresenter() {
        presenter = new ChooseFeedbackTypePresenter(this, this);
        presenter.loadFeedbackTypes();
    }

    private void initView() {
        typeList = findViewById(R.id.lv_feedback_type);
        typeList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The raw position is passed on; no header views are added to this list,
                        // so it matches the adapter index.
                        presenter.selectType(position);
                    }
                });
    }

    private void setupAdapter() {
        // Starts empty so the list can be shown before any types have arrived.
        typeAdapter = new FeedbackTypeAdapter(this, new ArrayList<FeedbackTypeViewBean>());
        typeList.setAdapter(typeAdapter);
    }

    private void setupActionBar() {
        setTitle(getString(com.calverex.smart.base.R.string.choose_feedback_type_title));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return "ChooseFeedbackTypeActivity";
    }

    @Override
    public void showFeedbackTypes(ArrayList<FeedbackTypeViewBean> feedbackTypes) {
        // Replaces the adapter's whole data set; notifyDataSetChanged then makes the ListView
        // rebind its visible rows.
        typeAdapter.setData(feedbackTypes);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_feedback_type);
        initToolbar();
        setupActionBar();
        initView();
        initPresenter();
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
