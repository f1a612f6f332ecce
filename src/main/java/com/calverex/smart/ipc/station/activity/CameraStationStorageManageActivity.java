/*
 * Shows which storage a station uses and opens the pages to change or inspect it.
 * StorageManagePresenter reports back through two callbacks. updateSupportStorage records the
 * supported-storage value and, when it is positive, asks the presenter to load storage info.
 * updateSelectedStorage records the chosen storage, saves it through StationStorageUtils and fills
 * the labels. Both values are kept in fields so the click listeners can pass them on as intent
 * extras, and onResume calls refresh each time the page returns, so a change made on the select
 * page shows up here.
 */
package com.calverex.smart.ipc.station.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.StorageManagePresenter;
import unnamed.StationStorageUtils;

/**
 * 存储管理
 */
@ThingPageRoute
public class CameraStationStorageManageActivity extends BaseCameraActivity implements CameraStationStorageContract.ICameraStationStorageView {

    private RelativeLayout storageSelectEntry;
    private TextView storageText;
    private TextView storageHint;
    private TextView storageSizeText;
    private RelativeLayout storageDetailEntry;
    private StorageManagePresenter presenter;

    private int selectedStorage;
    private int supportStorage;

    @Override
    protected String getPageName() {
        return getString(R.string.m1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T);
        initPresenter();
        setupToolbar();
        initView();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void setupToolbar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId, null);
        setTitle(getString(R.string.m1));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.L).data);
    }

    private void initPresenter() {
        presenter = new StorageManagePresenter(this, mDevId, this);
    }

    private void initView() {
        storageSelectEntry = findViewById(R.id.n9);
        storageText = findViewById(R.id.p9);
        storageHint = findViewById(R.id.l9);
        storageSizeText = findViewById(R.id.fa);
        storageDetailEntry = findViewById(R.id.k9);
    }

    private void bindClickListeners() {
        storageSelectEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the device id under "extra_camera_uuid" along with the current selection
                // and the supported value, which the select page reads back with defaults of 0.
                startActivity(new Intent(CameraStationStorageManageActivity.this, CameraStationDeviceStorageSelectActivity.class)
                        .putExtra("extra_camera_uuid", mDevId)
                        .putExtra("selectStorage", selectedStorage)
                        .putExtra("supportStorage", supportStorage)
                );
            }
        });
        storageDetailEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page gets only the selection, not the supported value.
                startActivity(new Intent(CameraStationStorageManageActivity.this, CameraStationDeviceStorageDetailActivity.class)
                        .putExtra("extra_camera_uuid", mDevId)
                        .putExtra("selectStorage", selectedStorage)
                );
            }
        });
    }

    @Override
    public void updateSupportStorage(int support) {
        supportStorage = support;
        // A value of 0 or less means no storage is supported, so the label shows a fixed string
        // and the hint is hidden instead of loading info.
        if (support > 0) {
            presenter.loadStorageInfo();
        } else {
            storageText.setText(R.string.n1);
            storageHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSelectedStorage(int select) {
        selectedStorage = select;
        // A positive index with a non-empty title shows that title in two labels and reveals the
        // detail entry. A positive index whose title is empty falls back to the fixed string. Zero
        // or less clears the label.
        if (select > 0) {
            // Saved only for positive selections, before the title is looked up.
            StationStorageUtils.saveSelectedStorage(selectedStorage);
            String current = StationStorageUtils.getStorageTitle(selectedStorage);
            if (!TextUtils.isEmpty(current)) {
                storageText.setText(current);
                storageSizeText.setText(current);
                storageHint.setVisibility(View.VISIBLE);
                storageDetailEntry.setVisibility(View.VISIBLE);
            } else {
                storageText.setText(R.string.n1);
                storageHint.setVisibility(View.GONE);
                storageDetailEntry.setVisibility(View.GONE);
            }
        } else {
            storageText.setText("");
            storageHint.setVisibility(View.GONE);
            storageDetailEntry.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first load goes through here too.
        presenter.refresh();
    }
}
