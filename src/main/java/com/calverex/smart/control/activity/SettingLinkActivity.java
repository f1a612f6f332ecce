/*
 * Edits the settings of one link between a main device and a linked device; it starts with request
 * code 1002, which makes DevLinkActivity reload on return. initToolbar reads both ids from the
 * intent, uses the link name as the title, and installs a menu. Each menu click sends the
 * adapter's current dp-id map to the presenter. initView builds the adapter with both ids.
 * initPresenter loads the link info, which comes back through showLinkInfo and showLinkParams into
 * the adapter.
 */
package com.calverex.smart.control.activity;

import com.calverex.smart.control.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.view.ISettingLinkView;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.Map;

import unnamed.BaseActivity;
import unnamed.DeviceLinkAdapter;
import unnamed.SettingLinkPresenter;

public class SettingLinkActivity extends BaseActivity implements ISettingLinkView {
    private RecyclerView mRecyclerView;
    private DeviceLinkAdapter mAdapter;
    private SettingLinkPresenter mPresenter;

    /**
     * Both ids are read in initToolbar, which onCreate calls before initView and initPresenter,
     * since the adapter and the load both need them.
     */
    private String mainDevId;

    private String linkDevId;

    private void initPresenter() {
        mPresenter = new SettingLinkPresenter(this, this);
        mPresenter.loadLinkInfo(mainDevId, linkDevId);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.x);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new DeviceLinkAdapter(this, mainDevId, linkDevId);
        mRecyclerView.setAdapter(mAdapter);
    }

    public static void startSettingLink(Activity activity, String mainId, String linkId, String linkName) {
        Intent intent = new Intent(activity, SettingLinkActivity.class);
        intent.putExtra("main_dev_id", mainId);
        intent.putExtra("link_dev_id", linkId);
        intent.putExtra("link_dev_name", linkName);
        // DevLinkActivity reloads its links on request code 1002, whatever result code this
        // activity returns.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    protected String getPageName() {
        return "SettingLinkActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        mainDevId = getIntent().getStringExtra("main_dev_id");
        linkDevId = getIntent().getStringExtra("link_dev_id");
        setTitle(getIntent().getStringExtra("link_dev_name"));

        // The listener calls getDpIdMap at click time, so the map reflects the adapter's latest
        // state.
        setMenu(com.calverex.smart.base.R.menu.a, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return mPresenter.handleMenuClick(item.getItemId(), mainDevId, linkDevId, mAdapter.getDpIdMap());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h);

        initToolbar();

        initView();

        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void showLinkParams(Map<String, String> initParams) {
        // Passes the initial parameter map to the adapter's updateNames; link info is delivered
        // separately through showLinkInfo.
        mAdapter.updateNames(initParams);
    }

    @Override
    public void showLinkInfo(LinkInfoBean linkInfoBean) {
        mAdapter.setLinkInfo(linkInfoBean);
    }
}
