// Stand-in for the React Native panel host program (the container that runs a product's panel
// bundle): it shows the writable switch data points of the device (or group) and sends each change
// to it through the SDK, as a panel does; reports from it move the switches.
package com.calverex.smart.standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class StandInPanelActivity extends Activity {

    public static final String EXTRA_DEV_ID = "extra_panel_dev_id";
    public static final String EXTRA_GROUP_ID = "extra_panel_group_id";
    public static final String EXTRA_NAME = "extra_panel_name";

    private final Map<String, Switch> switches = new LinkedHashMap<>();
    private IThingDevice device;
    private IThingGroup group;
    private LinearLayout root;
    private boolean applyingReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_NAME));
        root.addView(title);
        setContentView(root);

        long groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        if (groupId != 0) {
            showGroup(groupId);
            return;
        }
        String devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return;
        }
        device = ThingHomeSdk.newDeviceInstance(devId);
        addSwitches(bean.getSchemaMap(), bean.getDps());
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                applyReport(dpStr);
            }

            @Override
            public void onRemoved(String id) {
                finish();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                for (View view : switches.values()) {
                    view.setEnabled(online);
                }
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    private void publish(String dpId, boolean value) {
        JSONObject dps = new JSONObject();
        dps.put(dpId, value);
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Switch view = switches.get(dpId);
                applyingReport = true;
                view.setChecked(!value);
                applyingReport = false;
            }

            @Override
            public void onSuccess() {
            }
        };
        if (group != null) {
            group.publishDps(dps.toJSONString(), callback);
        } else {
            device.publishDps(dps.toJSONString(), callback);
        }
    }

    /** A group's switches are those of its devices' product, set as the group's data points are. */
    private void showGroup(long groupId) {
        GroupBean bean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (bean == null || bean.getDevIds().isEmpty()) {
            return;
        }
        DeviceBean member = ThingHomeSdk.getDataInstance().getDeviceBean(bean.getDevIds().get(0));
        if (member == null) {
            return;
        }
        group = ThingHomeSdk.newGroupInstance(groupId);
        addSwitches(member.getSchemaMap(), bean.getDps());
        group.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long id, String dpStr) {
                applyReport(dpStr);
            }

            @Override
            public void onGroupInfoUpdate(long id) {
            }

            @Override
            public void onGroupRemoved(long id) {
                finish();
            }
        });
    }

    private void addSwitches(Map<String, SchemaBean> schemas, Map<String, Object> values) {
        for (SchemaBean schema : schemas.values()) {
            if (!"bool".equals(schema.schemaType) || schema.mode == null || !schema.mode.contains("w")) {
                continue;
            }
            Switch view = new Switch(this);
            view.setText(schema.name != null ? schema.name : schema.code);
            view.setChecked(Boolean.TRUE.equals(values.get(schema.id)));
            view.setTag(schema.id);
            view.setOnCheckedChangeListener((button, checked) -> {
                if (!applyingReport) {
                    publish((String) button.getTag(), checked);
                }
            });
            switches.put(schema.id, view);
            root.addView(view);
        }
    }

    private void applyReport(String dpStr) {
        JSONObject dps = JSON.parseObject(dpStr);
        applyingReport = true;
        for (Map.Entry<String, Object> dp : dps.entrySet()) {
            Switch view = switches.get(dp.getKey());
            if (view != null && dp.getValue() instanceof Boolean) {
                view.setChecked((Boolean) dp.getValue());
            }
        }
        applyingReport = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
        }
        if (group != null) {
            group.unRegisterGroupListener();
            group.onDestroy();
        }
    }
}
