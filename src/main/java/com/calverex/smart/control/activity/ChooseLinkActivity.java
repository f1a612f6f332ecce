/*
 * Lets the user pick devices to link to a main device, whose id arrives in the "main_dev_id"
 * extra. onCreate sets the layout, reads that id in initToolbar, builds the list and empty view in
 * initView, and shows a loading dialog. It then has the presenter load devices for the id; the
 * list comes back through showDoubleControlDevices. The toolbar menu is installed only when that
 * list is non-empty, and its clicks pass the adapter's currently selected devices to the
 * presenter. Callers start it for a result with request code 1001.
 */
package com.calverex.smart.control.activity;

import com.calverex.smart.control.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.view.IDevLinkView;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.DoubleControlDevice;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ChooseLinkAdapter;
import unnamed.ChooseLinkPresenter;
import unnamed.ProgressDialogHelper;
import unnamed.DialogUtils2;

public class ChooseLinkActivity extends BaseActivity implements IDevLinkView {

    private ChooseLinkAdapter mDevLinkAdapter;

    private ChooseLinkPresenter mPresenter;

    private RecyclerView mRecyclerView;

    /**
     * Set in initToolbar, which onCreate calls before initPresenter, so loadDevices and the menu
     * handler receive the id.
     */
    private String mMainDevId;

    private View mEmptyView;

    private void initPresenter() {
        // The activity fills both constructor arguments; as an IDevLinkView it provides
        // showDoubleControlDevices.
        mPresenter = new ChooseLinkPresenter(this, this);
        mPresenter.loadDevices(mMainDevId);
    }

    private void initView() {
        findViewById(R.id.C).setVisibility(View.VISIBLE);
        mRecyclerView = findViewById(R.id.x);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Fixed size means adapter updates do not trigger a relayout of the RecyclerView's own
        // bounds.
        mRecyclerView.setHasFixedSize(true);

        mDevLinkAdapter = new ChooseLinkAdapter(this);
        mRecyclerView.setAdapter(mDevLinkAdapter);
        mEmptyView = findViewById(com.calverex.smart.base.R.id.d);
        DialogUtils2.initEmptyView(this, mEmptyView, com.calverex.smart.base.R.attr.e, getString(R.string.d));
        // The dialog stays up until showDoubleControlDevices dismisses it, which it does for empty
        // and non-empty lists alike.
        ProgressDialogHelper.showLoading(this, getString(com.calverex.smart.base.R.string.K));
    }

    /**
     * Request code 1001 is the one DevLinkActivity.onActivityResult checks, along with RESULT_OK
     * and the "isUpdate" boolean extra, before it reloads links.
     */
    public static void startChooser(Activity activity, String devid) {
        Intent intent = new Intent(activity, ChooseLinkActivity.class);
        intent.putExtra("main_dev_id", devid);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected String getPageName() {
        return "ChooseLinkActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mMainDevId = getIntent().getStringExtra("main_dev_id");
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.a));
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
    public void showDoubleControlDevices(List<DoubleControlDevice> deviceList) {
        ProgressDialogHelper.dismissLoading();
        // With an empty list, only the empty view is shown and no menu is installed, so there is
        // nothing to submit.
        if (deviceList.size() > 0) {
            mDevLinkAdapter.setData(deviceList);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // The listener reads getSelectedDevices when a menu item is clicked, not when the menu
            // is set, so later selections are included.
            setMenu(R.menu.a, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return mPresenter.handleMenuClick(item.getItemId(), mMainDevId, mDevLinkAdapter.getSelectedDevices());
                }
            });
            // This recolours the whole title of the R.id.a item, which must exist in R.menu.a, or
            // menuItem is null.
            MenuItem menuItem = mToolBar.getMenu().findItem(R.id.a);
            SpannableString styledString = new SpannableString(menuItem.getTitle());
            // The span runs from 0 to the title's length, with flags 0.
            styledString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.d)), 0, styledString.length(), 0);
            menuItem.setTitle(styledString);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
