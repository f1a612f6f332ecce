/*
 * Screen showing the messages of one feedback thread, with a reply button. onCreate builds the
 * list with transparent padding header and footer, creates a FeedbackListPresenter, attaches an
 * empty FeedbackListAdapter and asks the presenter to load data. Results arrive in
 * showFeedbackList, which scrolls to the last entry. Successful results from screens started for a
 * result are passed to the presenter together with their request code.
 */
package com.calverex.smart.feedback.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.model.IFeedbackListView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ContextDensityUtils;
import unnamed.FeedbackListAdapter;
import unnamed.FeedbackListPresenter;

public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {
    public ListView messageList;
    private FeedbackListAdapter adapter;
    private FeedbackListPresenter presenter;

    private void loadFeedbackList() {
        presenter.loadData();
    }

    private void initPresenter() {
        presenter = new FeedbackListPresenter(this, this);
    }

    private void initView() {
        messageList = findViewById(R.id.lv_feedback_msg);
        findViewById(R.id.btn_reply).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.reply();
            }
        });
        addHeaderAndFooter();
    }

    private ImageView createPaddingView(int padding) {
        ImageView returnView = new ImageView(this);
        // -1 is MATCH_PARENT, so the spacer spans the list width and is padding pixels tall.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, padding);
        returnView.setLayoutParams(params);
        returnView.setImageResource(com.calverex.smart.base.R.drawable.transpant_bg);
        return returnView;
    }

    private void setupAdapter() {
        adapter = new FeedbackListAdapter(this, new ArrayList<>());
        messageList.setAdapter(adapter);
    }

    private void setupActionBar() {
        setTitle(getString(com.calverex.smart.base.R.string.feedback_title));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return "FeedbackListActivity";
    }

    @Override
    public void showFeedbackList(ArrayList<FeedbackMsgBean> messages) {
        adapter.setData(messages);
        adapter.notifyDataSetChanged();
        int size = messages.size();
        if (size > 0) {
            // ListView positions count header views. Example: one header and 5 messages give
            // position 1 + 5 - 1 = 5, the last message, since the header occupies position 0.
            messageList.setSelection(messageList.getHeaderViewsCount() + size - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here.
        if (Activity.RESULT_OK == resultCode) {
            presenter.handleActivityResult(data, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        initToolbar();
        setupActionBar();
        initView();
        initPresenter();
        setupAdapter();
        loadFeedbackList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public void addHeaderAndFooter() {
        // 10 dp converted to pixels for the current screen density.
        int padding = ContextDensityUtils.dp2px(this, 10.0F);
        // Null data and isSelectable false keep the spacers from reacting to taps. The header and
        // footer are added from initView, before setAdapter, as older Android versions require.
        messageList.addHeaderView(createPaddingView(padding), null, false);
        messageList.addFooterView(createPaddingView(padding), null, false);
    }

}
