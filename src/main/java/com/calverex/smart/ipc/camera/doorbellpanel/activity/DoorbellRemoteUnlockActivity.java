/*
 * Manages remote unlocking of door locks bound to a doorbell: on start it asks the presenter for
 * the bound locks, and showBoundLocks switches between an unbound and a bound layout. A single
 * action button has two roles chosen by hasBoundLocks: with bound locks it asks for confirmation
 * and then unlocks all of them by their joined ids, and without any it opens
 * DoorbellRemoteUnlockBindActivity. When that screen returns RESULT_OK the list is queried again.
 * The button stays disabled from start-up, and again during a reload, until a query result
 * arrives.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorbellRemoteUnlockBindAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockContract;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import java.util.List;

import unnamed.DialogManager;
import unnamed.DoorbellRemoteUnlockPresenter;

@ThingPageRoute
public class DoorbellRemoteUnlockActivity extends BaseCameraActivity implements DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockView {
    private LinearLayout unboundLayout;
    private LinearLayout boundLayout;
    private TextView bindTipText;
    private DoorbellRemoteUnlockPresenter presenter;
    private RecyclerView lockRecyclerView;
    private DoorbellRemoteUnlockBindAdapter lockAdapter;
    private Button actionButton;
    /**
     * Set only by showBoundLocks; it decides whether the action button unlocks or opens the bind
     * screen.
     */
    private boolean hasBoundLocks;
    /**
     * Ids of every bound lock joined by commas, sent as one argument to remoteUnlock; an empty
     * result leaves the previous value unchanged.
     */
    private String boundLockIds;

    private void initPresenter() {
        this.presenter = new DoorbellRemoteUnlockPresenter(this, this.mDevId, this);
    }

    @SuppressLint({"StringFormatInvalid"})
    private void initData() {
        // If the string format throws, the error is printed and the tip text is left as it was,
        // while setup of the list goes on.
        try {
            this.bindTipText.setText(String.format(getResources().getString(R.string.m8), this.presenter.getDeviceName(this.mDevId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.lockAdapter = new DoorbellRemoteUnlockBindAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.lockRecyclerView.setLayoutManager(linearLayoutManager);
        this.lockRecyclerView.setAdapter(this.lockAdapter);
        // The first query runs here, after views and adapter exist, because its result goes
        // straight into showBoundLocks.
        this.presenter.queryBoundLocks(this.mDevId);
    }

    private void initView() {
        this.unboundLayout = (LinearLayout) findViewById(R.id.L7);
        this.bindTipText = (TextView) findViewById(R.id.M7);
        this.boundLayout = (LinearLayout) findViewById(R.id.K7);
        this.lockRecyclerView = (RecyclerView) findViewById(R.id.u8);
        Button button = (Button) findViewById(R.id.v);
        this.actionButton = button;
        // Disabled until showBoundLocks runs, so the button cannot act on hasBoundLocks before any
        // query result has arrived.
        button.setEnabled(false);
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoorbellRemoteUnlockActivity.this.hasBoundLocks) {
                    // Confirm with an empty message; every click closes the dialog by returning
                    // true, and only confirm with a live presenter sends the unlock request.
                    DialogManager.getInstance().getConfirmAndCancelDialog(DoorbellRemoteUnlockActivity.this, DoorbellRemoteUnlockActivity.this.getString(R.string.o8), "", DoorbellRemoteUnlockActivity.this.getString(R.string.sb), DoorbellRemoteUnlockActivity.this.getString(R.string.rb), false, false, new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                            switch (click) {
                                case TYPE_CONFIRM:
                                    if (DoorbellRemoteUnlockActivity.this.presenter != null) {
                                        DoorbellRemoteUnlockActivity.this.presenter.remoteUnlock(DoorbellRemoteUnlockActivity.this.mDevId, DoorbellRemoteUnlockActivity.this.boundLockIds);
                                        return true;
                                    }
                                    return true;
                                default:
                                    return true;
                            }
                        }
                    }).show();
                } else {
                    DoorbellRemoteUnlockActivity doorbellRemoteUnlockActivity = DoorbellRemoteUnlockActivity.this;
                    // Request code 1000 is the one onActivityResult checks; the camera id goes
                    // along as the extra_camera_uuid extra.
                    doorbellRemoteUnlockActivity.startActivityForResult(new Intent(doorbellRemoteUnlockActivity, DoorbellRemoteUnlockBindActivity.class).putExtra("extra_camera_uuid", DoorbellRemoteUnlockActivity.this.mDevId), 1000);
                }
            }
        });
    }

    @Override
    public void showBoundLocks(List<DoorLockBean> list) {
        this.actionButton.setEnabled(true);
        // Both null and an empty list count as no bound locks: the button then reads as the bind
        // action and hasBoundLocks becomes false.
        if (list == null || list.size() == 0) {
            this.unboundLayout.setVisibility(0);
            this.boundLayout.setVisibility(8);
            this.actionButton.setText(R.string.l8);
            this.hasBoundLocks = false;
            return;
        }
        this.unboundLayout.setVisibility(8);
        this.boundLayout.setVisibility(0);
        this.actionButton.setText(R.string.n8);
        this.lockAdapter.replaceLocks(list);
        this.lockAdapter.notifyDataSetChanged();
        // Comma-separated ids of all bound locks
        if (list.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId());
                if (i < list.size() - 1) {
                    sb.append(",");
                }
            }
            this.boundLockIds = sb.toString();
        } else {
            this.boundLockIds = list.get(0).getId();
        }
        this.hasBoundLocks = true;
    }

    @Override
    public void reloadBoundLocks() {
        // Disables the button again so it cannot act on stale bound-lock state while the new query
        // is running.
        this.actionButton.setEnabled(false);
        this.presenter.queryBoundLocks(this.mDevId);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.k8);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, which the bind screen sets after a successful bind; a cancel or any
        // other request code leaves the list as it is.
        if (i == 1000 && i2 == -1) {
            DoorbellRemoteUnlockPresenter doorbellRemoteUnlockPresenter = this.presenter;
            if (doorbellRemoteUnlockPresenter != null) {
                doorbellRemoteUnlockPresenter.queryBoundLocks(this.mDevId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.q);
        // The toolbar and views come first and the presenter after them, since initData needs both
        // the presenter and the bound views.
        initToolbar();
        initView();
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        DoorbellRemoteUnlockPresenter doorbellRemoteUnlockPresenter = this.presenter;
        if (doorbellRemoteUnlockPresenter != null) {
            doorbellRemoteUnlockPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
