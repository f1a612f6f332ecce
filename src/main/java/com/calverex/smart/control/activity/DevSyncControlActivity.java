/*
 * Shows a device's sync-control groups and devices as a checkable list with save and cancel
 * buttons, and leaves the decisions to the presenter. The device id comes from the "devId" extra.
 * onCreate wires the views and dims the save text, then initData creates the presenter, starts
 * loading, builds the list and shows a loading dialog. showSyncControl dismisses the dialog, then
 * either shows the empty tip or passes the bean to the adapter. Item checks go to
 * presenter.checkItem, and the presenter turns saving on or off through setSyncEnabled. Back
 * presses and button clicks are handed to the presenter, and hideLoading closes the activity.
 */
package com.calverex.smart.control.activity;

import com.calverex.smart.control.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.adapter.DevSyncControlAdapter;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

import unnamed.BaseActivity;
import unnamed.DevSyncControlPresenter;
import unnamed.GlobalLoadingDialog;
import unnamed.ViewClickUtils;

public class DevSyncControlActivity extends BaseActivity implements IDevSyncControl.IDevSyncControlView, View.OnClickListener, DevSyncControlAdapter.onItemCheckListener {
    private final String tag = "DevSyncControlActivity";

    private RecyclerView mRecyclerView;
    private DevSyncControlAdapter mAdapter;
    private DevSyncControlPresenter mPresenter;
    /**
     * Nothing in this class assigns this field, so the adapter is constructed with null; real data
     * arrives later through setSyncBean.
     */
    private DeviceSyncControlBean mSyncBean;

    private LinearLayout contentLayout;
    private LinearLayout emptyTipLayout;

    private TextView saveBt;
    private TextView cancelBt;
    private TextView tv_save;
    @Override
    protected String getPageName() {
        return "DevSyncControlActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k);
        initToolbar();
        initView();
        initData();
    }

    private void initData() {
        final String devId = getIntent().getExtras().getString("devId");
        // Without a devId, no presenter or adapter is created. The null checks in onBackPressed,
        // onClick and onDestroy cover that case.
        if(devId == null){
            return ;
        }
        mPresenter = new DevSyncControlPresenter(this, this, devId);
        mPresenter.loadSyncControl(devId);
        mAdapter = new DevSyncControlAdapter(this,mSyncBean);
        mAdapter.setOnItemCheckListener(this);
        // Overrides the default item layout params to full width and wrap-content height, for rows
        // that do not set their own.
        LinearLayoutManager manager  = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DevSyncControlAdapter.BottomSpaceDecoration bottomSpaceDecoration = new DevSyncControlAdapter.BottomSpaceDecoration();
        mRecyclerView.addItemDecoration(bottomSpaceDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // The dialog stays up until showSyncControl dismisses it.
        GlobalLoadingDialog.show(this);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.z);
        contentLayout = (LinearLayout) findViewById(R.id.n);
        emptyTipLayout = (LinearLayout) findViewById(R.id.o);
        saveBt = (TextView) findViewById(R.id.I);
        // Both buttons route to onClick, which hands the view to presenter.handleClick.
        saveBt.setOnClickListener(this);
        cancelBt = (TextView) findViewById(R.id.H);
        tv_save =findViewById(R.id.S);
        // The save text starts at 20% opacity with no click listener; only setSyncEnabled(true)
        // makes it clickable.
        tv_save.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.b));
        tv_save.setAlpha(0.2f);
        cancelBt.setOnClickListener(this);

        hideTitleBarLine();
    }

    @Override
    public void setSyncEnabled(boolean isSyncEnabled) {
        // Enabled means full opacity and a listener set through ViewClickUtils; disabled means 0.2
        // opacity with the listener removed. The same state is then reported back to the
        // presenter.
        if(isSyncEnabled){
            tv_save.setAlpha(1.0f);
            ViewClickUtils.setOnClickListener(tv_save,this);
        }else {
            tv_save.setAlpha(0.2f);
            tv_save.setOnClickListener(null);
        }
        mPresenter.setSaveEnabled(isSyncEnabled);
    }

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void onItemChecked(int mcGroupIndex) {
        mPresenter.checkItem(mcGroupIndex);
    }

    @Override
    public void onBackPressed() {
        // super is called only when there is no presenter; otherwise leaving depends on the presenter.
        if (mPresenter == null) {
            super.onBackPressed();
            return;
        }
        mPresenter.handleBack();
    }

    @Override
    public void onClick(View v) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.handleClick(v);
    }

    @Override
    public void showSyncControl(DeviceSyncControlBean syncControlBean) {
        GlobalLoadingDialog.dismiss();
        // The empty tip appears only when both lists have size 0. For example, 0 groups with 2
        // devices still goes to the adapter.
        if(syncControlBean.getMcGroups().size() == 0 && syncControlBean.getDeviceList().size() == 0){
            emptyTipLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else {
            mAdapter.setSyncBean(syncControlBean);
        }
    }



    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
