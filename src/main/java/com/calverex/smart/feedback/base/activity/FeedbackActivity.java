/*
 * Screen showing the user's feedback conversations, with a button to add a new one. A
 * FeedbackPresenter loads the list on every onResume, so returning from another screen refreshes
 * it. It hands the result to showMessages, which fills the FeedbackAdapter and switches between
 * the content area and an empty-state view. Row taps and the add button only forward to the
 * presenter.
 */
package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.model.IFeedbackView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FeedbackAdapter;
import unnamed.FeedbackPresenter;
import unnamed.VisibilityUtils;

public class FeedbackActivity extends BaseActivity implements IFeedbackView {
    public ListView messageList;
    public View emptyView;
    private FeedbackAdapter adapter;
    private FeedbackPresenter presenter;

    private void initPresenter() {
        presenter = new FeedbackPresenter(this, this);
    }

    private void initView() {
        messageList = findViewById(R.id.lv_feedback);
        messageList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Forwards the row index; no header views are added, so it equals the
                        // adapter index.
                        presenter.onItemClick(position);
                    }
                });
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.btn_add_feedback).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        presenter.addFeedback();
                    }
                });
    }

    private void setupAdapter() {
        adapter = new FeedbackAdapter(this, new ArrayList<FeedbackTalkBean>());
        messageList.setAdapter(adapter);
    }

    private void setupActionBar() {
        setTitle(getString(com.calverex.smart.base.R.string.feedback_title));
        setDisplayHomeAsUpEnabled();
    }

    private void refreshData() {
        presenter.loadFeedbacks();
    }

    @Override
    protected String getPageName() {
        return "FeedbackActivity";
    }

    @Override
    public void showMessages(ArrayList<FeedbackTalkBean> talks) {
        // With zero items the empty view replaces the content area; otherwise the content is shown
        // and the empty view is taken out of the layout with GONE.
        if (talks.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            VisibilityUtils.setViewGone(findViewById(R.id.feedback_content));
        } else {
            VisibilityUtils.setViewVisible(findViewById(R.id.feedback_content));
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is updated in both branches, so an emptied list also drops its stale rows.
        adapter.setData(talks);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up feedback added while the user was on
        // another screen; onResume also runs after onCreate, so the first load happens here as
        // well.
        refreshData();
    }
}
