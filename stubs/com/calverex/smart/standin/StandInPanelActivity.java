// Stand-in for the React Native panel host program (the page that runs a product's panel bundle).
// A device's or product's panel is hosted as the real host does: the first commit's RN container
// (ThingPanelContainerFragment, with the panel fragment stand-in ThingReactFragment), the panel AI
// agent add-on (PanelAiAgentAddOn) and, for a device, the panels' firmware check
// (OTABaseCheckManager.autoCheck). A group's panel shows the writable switch data points of the
// group and sends each change to it through the SDK, as a panel does; reports from it move the
// switches.
package com.calverex.smart.standin;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager;
import com.calverex.smart.panel.react_native.ui.ThingPanelContainerFragment;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;

import unnamed.AddOnBinding;
import unnamed.AddOnSettings;
import unnamed.PanelAiAgentAddOn;
import unnamed.ServiceLocator;

public class StandInPanelActivity extends FragmentActivity {

    public static final String EXTRA_DEV_ID = "extra_panel_dev_id";
    public static final String EXTRA_GROUP_ID = "extra_panel_group_id";
    public static final String EXTRA_NAME = "extra_panel_name";

    private final Map<String, Switch> switches = new LinkedHashMap<>();
    private IThingDevice device;
    private IThingGroup group;
    private LinearLayout root;
    private boolean applyingReport;
    private ThingPanelContainerFragment container;
    private PanelAiAgentAddOn aiAgentAddOn;
    private AddOnBinding aiAgentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        if (groupId == 0) {
            hostPanel(savedInstanceState);
            return;
        }
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_NAME));
        root.addView(title);
        setContentView(root);
        showGroup(groupId);
    }

    /**
     * A device's panel, or a product's (given its panel info): the RN container loads it with the
     * panel's arguments; the AI agent add-on is bound to it, and a device's firmware is checked.
     */
    private void hostPanel(Bundle savedInstanceState) {
        String devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        String pid = args.getString("extra_panel_pid");
        Serializable uiInfo = args.getSerializable("extra_panel_uiinfo");
        if (bean != null && bean.getProductBean() != null) {
            pid = bean.getProductId();
            if (uiInfo == null) {
                uiInfo = bean.getProductBean().getUiInfo();
            }
            args.putLong("extra_panel_i18time", bean.getProductBean().getI18nTime());
        } else {
            args.putLong("extra_panel_i18time", args.getLong("i18nTime"));
        }
        args.putString("devId", devId);
        args.putString("extra_panel_pid", pid);
        args.putSerializable("extra_panel_uiinfo", uiInfo);
        if (savedInstanceState == null) {
            container = ThingPanelContainerFragment.newInstance(args, activity -> activity.finish());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, container, "panel").commitNow();
        } else {
            container = (ThingPanelContainerFragment) getSupportFragmentManager().findFragmentByTag("panel");
            container.setBackListener(activity -> activity.finish());
        }

        Bundle miniAppArgs = new Bundle();
        miniAppArgs.putString("deviceId", devId);
        miniAppArgs.putString("pid", pid);
        AbsFamilyService family = ServiceLocator.getService(AbsFamilyService.class.getName());
        miniAppArgs.putLong("homeId", family != null ? family.getCurrentHomeId() : 0);
        aiAgentAddOn = new PanelAiAgentAddOn();
        aiAgentBinding = new AddOnBinding(miniAppArgs, new AddOnSettings(true), getSupportFragmentManager(), android.R.id.content);
        aiAgentAddOn.f(aiAgentBinding, () -> aiAgentAddOn.c(aiAgentBinding));

        if (bean == null) {
            return;
        }
        OTABaseCheckManager.autoCheck(this, devId);
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
            }

            @Override
            public void onRemoved(String id) {
                finish();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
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
    public void onBackPressed() {
        // The container tells its back listener (which closes the page) when the panel takes no back press.
        if (container == null || (!container.onBackPressed() && !isFinishing())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aiAgentAddOn != null) {
            aiAgentAddOn.b(aiAgentBinding);
            aiAgentAddOn.e();
            OTABaseCheckManager.onDestroy();
        }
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
