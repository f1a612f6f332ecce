/*
 * Lists locks that can be bound to the doorbell whose id this activity holds: initData wires the
 * list, creates the presenter and asks it for the locks, and showLocks fills the list or shows an
 * empty image. Tapping a row asks the presenter to bind that lock's id, and onBindSuccess ends the
 * screen with RESULT_OK so the calling screen re-queries its bound locks.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorbellRemoteUnlockBindAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockBindContract;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

import unnamed.DoorbellRemoteUnlockBindPresenter;

public class DoorbellRemoteUnlockBindActivity extends BaseCameraActivity implements DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView {
    private DoorbellRemoteUnlockBindPresenter presenter;
    private RecyclerView lockRecyclerView;
    private DoorbellRemoteUnlockBindAdapter lockAdapter;
    private LinearLayout lockListLayout;
    private ImageView emptyImageView;

    private void initData() {
        this.lockAdapter = new DoorbellRemoteUnlockBindAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.lockRecyclerView.setLayoutManager(linearLayoutManager);
        this.lockRecyclerView.setAdapter(this.lockAdapter);
        // The listener reads presenter only when a row is tapped, so creating the presenter after
        // this point is enough.
        this.lockAdapter.setOnItemClickListener(new DoorbellRemoteUnlockBindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DoorLockBean doorLockBean) {
                DoorbellRemoteUnlockBindActivity.this.presenter.bindLock(doorLockBean.getId());
            }
        });
        this.presenter = new DoorbellRemoteUnlockBindPresenter(this, this.mDevId, this);
        // The query result arrives through showLocks, which needs the adapter set up above.
        this.presenter.queryLocks(this.mDevId);
    }

    private void initView() {
        this.lockListLayout = (LinearLayout) findViewById(R.id.d6);
        this.lockRecyclerView = (RecyclerView) findViewById(R.id.u8);
        this.emptyImageView = (ImageView) findViewById(R.id.a5);
    }

    @Override
    public void onBindSuccess() {
        // -1 is RESULT_OK, the result code DoorbellRemoteUnlockActivity waits for before it
        // reloads the bound locks.
        setResult(-1);
        finishActivity();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.l8);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void showLocks(List<DoorLockBean> list) {
        // A null or empty list hides the list layout and shows only the empty image; adapter
        // contents from an earlier call are left untouched.
        if (list == null || list.size() == 0) {
            this.emptyImageView.setVisibility(0);
            this.lockListLayout.setVisibility(8);
            return;
        }
        this.emptyImageView.setVisibility(8);
        this.lockListLayout.setVisibility(0);
        this.lockAdapter.replaceLocks(list);
        this.lockAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.o);
        // initView has to run before initData, because initData sets a layout manager and adapter
        // on the RecyclerView found here.
        initView();
        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        DoorbellRemoteUnlockBindPresenter doorbellRemoteUnlockBindPresenter = this.presenter;
        if (doorbellRemoteUnlockBindPresenter != null) {
            doorbellRemoteUnlockBindPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
