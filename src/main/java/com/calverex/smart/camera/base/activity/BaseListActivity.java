package com.calverex.smart.camera.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SettingAdapter;

/**
 * A camera settings page: its title, a loading mark and the list of rows its presenter gives
 * (a tap on a row is onClick, on a choice onChecked, on a switch onSwitched, with its new state; a
 * slider stopped at a value is onProgressChanged). The camera is the
 * intent's "extra_camera_uuid".
 */
public abstract class BaseListActivity extends BaseActivity implements IBaseListView, OnItemOperateListener {

    protected String mDevId;
    protected RecyclerView rv;
    private ProgressBar loading;
    private final SettingAdapter adapter = new SettingAdapter(this, this);

    /** A settings page opens another (the settings page's pages). */
    public void gotoActivity(android.content.Intent intent) {
        startActivity(intent);
    }

    public void finishActivity() {
        finish();
    }

    public void showToast(int resId) {
        unnamed.IconToastUtils.showToast(this, resId);
    }

    public abstract String getActivityTitle();

    public abstract void onClick(String id);

    public abstract void onChecked(String id, boolean status);

    public abstract void onSwitched(String id, boolean status);

    /** A slider row stopped at this value (pages with sliders take it). */
    public void onProgressChanged(String id, int progress) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        if (mDevId == null && savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        setContentView(R.layout.camera_setting_list);
        rv = findViewById(R.id.camera_setting_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        loading = findViewById(R.id.camera_setting_loading);
        setDisplayHomeAsUpEnabled();
        setTitle(getActivityTitle());
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> items) {
        adapter.setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
        adapter.notifyDataSetChanged();
    }
}
