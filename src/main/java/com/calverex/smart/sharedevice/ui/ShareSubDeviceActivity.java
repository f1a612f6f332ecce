/*
 * Lists the sub-devices of a gateway for selection and hands the chosen set to a presenter for
 * sharing. onCreate builds the toolbar first, then the list, then the presenter, which is asked to
 * load devices for the gateway_id extra; showSubDevices fills the list. Item clicks flip a
 * device's selected flag and keep a running count, which the save button shows next to its label.
 * The save button calls the presenter's shareSelected, and the presenter is released in onDestroy.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareSubDeviceAdapter;
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.sharedevice.view.IShareSubDeviceView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ShareSubDevicePresenter;

public class ShareSubDeviceActivity extends BaseActivity implements IShareSubDeviceView {

    private ShareSubDevicePresenter presenter;

    private ShareSubDeviceAdapter deviceAdapter;

    /**
     * Changed by item clicks. Items that showSubDevices delivers already selected are counted
     * too.
     */
    private int selectedCount = 0;

    private TextView save;

    /**
     * With three devices selected the button reads the label followed by "(3)"; at zero it shows
     * the bare label.
     */
    private void updateSaveText() {
        if (selectedCount > 0) {
            save.setText(String.format("%s(%d)", getResources().getString(R.string.a), selectedCount));
        } else {
            save.setText(getResources().getString(R.string.a));
        }
    }

    /**
     * No load starts when the activity has no intent; a missing gateway_id extra is passed on as
     * null.
     */
    private void initPresenter() {
        presenter = new ShareSubDevicePresenter(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            String gwId = intent.getStringExtra("gateway_id");
            presenter.loadSubDevices(gwId);
        }
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.p0);
        deviceAdapter = new ShareSubDeviceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new ShareSubDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareSubDeviceBean deviceBean) {
                // The flag is flipped before the count changes, so the new state decides whether
                // to add or subtract one.
                deviceBean.setSelected(!deviceBean.isSelected());
                deviceAdapter.notifyDataSetChanged();
                if (deviceBean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                updateSaveText();
            }
        });
    }

    @Override
    public void showSubDevices(List<ShareSubDeviceBean> devices) {
        deviceAdapter.setDevices(devices);
        deviceAdapter.notifyDataSetChanged();
        // The count is rebuilt from scratch here, so a fresh list replaces any total left from
        // earlier clicks.
        selectedCount = 0;
        if (devices != null) {
            for (ShareSubDeviceBean device : devices) {
                if (device.isSelected()) {
                    selectedCount++;
                }
            }
        }
        updateSaveText();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.V));
        // save must be set before updateSaveText runs, which onCreate ensures by calling
        // initToolbar before the presenter is created.
        save = setDisplayRightRedSave(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.shareSelected();
            }
        });
        save.setText(getResources().getString(R.string.a));
        TextView left = setDisplayLeftTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        left.setText(getResources().getString(R.string.c));
        left.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.m));
        // Clearing the compound drawables leaves the left button as text only.
        left.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n);
        initToolbar();
        initView();
        // initView must run before initPresenter because showSubDevices writes into the adapter
        // created there.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
