/*
 * Shows a device's accessories from the cloud in a list and lets each one be removed. onCreate
 * reads the device id, routes the adaptor's delete clicks to remove, then calls load. load passes
 * its result to update, which refills the accessories list the click handler reads. A successful
 * remove calls load again, so the rows come from the server rather than from a local edit.
 */
package com.calverex.smart.manage_accessories;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.accessories.bean.AccessoryBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

/**
 * A device's accessories (the page PluginManageAccessoriesService opens with intent_deviceId): the list the cloud holds
 * for the device (thing.m.device.accessory.list), each removable (thing.m.device.accessory.remove); an empty list shows
 * the empty hint. The API names are derived from this page.
 */
public class ManageAccessoriesActivity extends AppCompatActivity implements IAccessoryUpdateView {
    /**
     * Both requests use API version 1.0 and send the device id as devId.
     */
    static final String API_LIST = "thing.m.device.accessory.list";
    static final String API_REMOVE = "thing.m.device.accessory.remove";

    private final Business business = new Business();
    /**
     * Mirrors the rows the adaptor shows, so a delete click's position indexes into it; update
     * replaces its whole contents.
     */
    private final List<AccessoryBean> accessories = new ArrayList<>();
    private ManageAccessorAdaptor adaptor;
    private View emptyView;
    /**
     * Read once in onCreate; it is null when the intent has no intent_deviceId extra.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manageAccessoriesLayout);
        setTitle(R.string.manageAccessoriesTitle);
        deviceId = getIntent().getStringExtra("intent_deviceId");
        emptyView = findViewById(R.id.emptyView);
        RecyclerView recycler = findViewById(R.id.accessoryRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adaptor = new ManageAccessorAdaptor(this);
        adaptor.setOnItemDeleteClickListener((view, position) -> {
            // Drops clicks whose position no longer fits the list, e.g. position 3 after a reload
            // left two items.
            if (position >= 0 && position < accessories.size()) {
                remove(accessories.get(position));
            }
        });
        recycler.setAdapter(adaptor);
        // Runs last, because update needs the adaptor and emptyView already set.
        load();
    }

    private void load() {
        setLoading(true);
        ApiParams params = new ApiParams(API_LIST, "1.0");
        params.putPostData("devId", deviceId);
        business.asyncArrayList(params, AccessoryBean.class, new Business.ResultListener<ArrayList<AccessoryBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<AccessoryBean> result, String api) {
                setLoading(false);
                // A failed load clears the list and shows the empty hint instead of keeping stale
                // rows.
                update(new ArrayList<>());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<AccessoryBean> result, String api) {
                setLoading(false);
                // A null result counts as empty, so update never receives null.
                update(result == null ? new ArrayList<>() : result);
            }
        });
    }

    private void remove(AccessoryBean accessory) {
        ApiParams params = new ApiParams(API_REMOVE, "1.0");
        params.putPostData("devId", deviceId);
        params.putPostData("key", accessory.getKey());
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String api) {
                // On failure the list stays unchanged and only the error message is toasted; a
                // null response toasts a null message.
                ToastUtil.show(ManageAccessoriesActivity.this, response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String api) {
                // Reloads the whole list instead of removing the row locally.
                load();
            }
        });
    }

    @Override
    public void update(List<AccessoryBean> list) {
        // The list is cleared before the copy, so the old rows never stay behind the new ones.
        accessories.clear();
        accessories.addAll(list);
        adaptor.updateData(list);
        // For an empty list the hint is visible; otherwise it is hidden.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
    }
}
