/*
 * Lists the storages a station supports and lets the user pick one. The supported-storage bit
 * value and the current selection arrive as intent extras. StationStorageUtils turns the first
 * into the adapter's list, and the second marks the highlighted row. A row click shows a loading
 * state and asks the presenter to set the storage, and the presenter answers with
 * showSelectedStorage or showSetStorageFailed, each of which hides the loading state.
 */
package com.calverex.smart.ipc.station.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;
import com.calverex.smart.ipc.station.adapter.CameraNvrStorageSupportAdapter;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;

import unnamed.StorageSelectPresenter;
import unnamed.StationStorageUtils;
import unnamed.IconToastUtils;

public class CameraStationDeviceStorageSelectActivity extends BaseCameraActivity implements CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView {

    private RecyclerView recyclerView;
    private CameraNvrStorageSupportAdapter adapter;
    private StorageSelectPresenter presenter;
    private int selectedStorage;
    private int supportStorage;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.S);
        setupToolbar();
        // initView must run before initData, which sets the layout manager and adapter on the
        // recycler view that initView finds.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initData() {
        // Both extras default to 0 when absent.
        supportStorage = getIntent().getIntExtra("supportStorage", 0);
        selectedStorage = getIntent().getIntExtra("selectStorage", 0);
        presenter = new StorageSelectPresenter(this, mDevId, this);
        adapter = new CameraNvrStorageSupportAdapter(this, StationStorageUtils.getStorageList(supportStorage), selectedStorage);
        adapter.setItemClickListener(new CameraNvrStorageSupportAdapter.ItemClickListener() {
            @Override
            public void onItemClick(StorageSupportBean storageInfo, int position) {
                showLoading();
                // The presenter is sent the storage's bit value, not its row position.
                presenter.setStorage(storageInfo.getBitValue());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        recyclerView = findViewById(R.id.o8);
    }

    private void setupToolbar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId, null);
        setTitle(getString(R.string.V0));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.L).data);
    }

    @Override
    public void showSelectedStorage(int storage) {
        hideLoading();
        // Keeps the field and the adapter's highlight in step with what the presenter confirmed.
        selectedStorage = storage;
        if (adapter != null) {
            adapter.setSelectedStorage(storage);
        }
    }

    @Override
    public void showSetStorageFailed() {
        hideLoading();
        // selectedStorage is left unchanged on failure, so the highlight stays on the previous
        // storage.
        IconToastUtils.showToast(this, R.string.T);
    }
}
