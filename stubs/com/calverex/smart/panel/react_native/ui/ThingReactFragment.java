// Stand-in for the React Native panel fragment (the RN host program that runs a product's panel
// bundle is not in the build): as the stand-in panel page does, it shows the device's writable
// switch data points and sends each change to the device through the SDK (the device's reports move
// them), with a toolbar whose "timer" opens the device's timers (route timer) and "more" its details (route panelMore); it reports its render once its view exists, and a device missing from the SDK as a render error.
package com.calverex.smart.panel.react_native.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.bean.AlarmDpBean;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionListener;

import unnamed.Router;

public class ThingReactFragment extends Fragment {

    public interface OnFragmentEventListener {
        void onBack();

        void onError(NativeException error);

        void onRenderSuccess();
    }

    /** Holds the panel's instance manager. */
    public static class InstanceHolder {
        private final ReactInstanceManager manager = new ReactInstanceManager();

        public ReactInstanceManager getReactInstanceManager() {
            return manager;
        }
    }

    private final InstanceHolder holder = new InstanceHolder();
    private OnFragmentEventListener eventListener;
    private PermissionListener permissionListener;
    private final java.util.Map<String, Switch> switches = new java.util.HashMap<>();
    private IThingDevice device;
    private boolean applyingReport;

    public static ThingReactFragment newInstance(Context context, Bundle bundle) {
        ThingReactFragment fragment = new ThingReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public InstanceHolder getReactInstanceManagerHolder() {
        return holder;
    }

    public void setFragmentEventListener(OnFragmentEventListener listener) {
        this.eventListener = listener;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    /** The panel takes no back press of its own. */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String devId = args.getString("devId");
        DeviceBean bean = devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // The panel's toolbar: the device's name, "timer", which opens the device's timers (route timer) with the switches a
        // timer may set, and "more", which opens the device's details, as the real panel's do.
        java.util.List<AlarmDpBean> timerDps = new java.util.ArrayList<>();
        LinearLayout toolbar = new LinearLayout(inflater.getContext());
        TextView title = new TextView(inflater.getContext());
        title.setText(bean != null ? bean.getName() : args.getString("extra_panel_name"));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (bean != null) {
            TextView timer = new TextView(inflater.getContext());
            timer.setText(com.example.smarthome.R.string.base_timer_title);
            timer.setOnClickListener(v -> {
                Bundle extras = new Bundle();
                extras.putString("extra_gwid", devId);
                extras.putString("extra_devid", devId);
                extras.putString("extra_dp", JSON.toJSONString(timerDps));
                Router.open(requireActivity(), "timer", extras);
            });
            toolbar.addView(timer);
            TextView more = new TextView(inflater.getContext());
            more.setText(com.example.smarthome.R.string.panel_web_more);
            more.setOnClickListener(v -> {
                Bundle extras = new Bundle();
                extras.putString("extra_panel_dev_id", devId);
                extras.putString("extra_panel_name", "");
                Router.open(requireActivity(), "panelMore", extras);
            });
            toolbar.addView(more);
        }
        root.addView(toolbar);
        if (bean != null) {
            for (SchemaBean schema : bean.getSchemaMap().values()) {
                if (!"bool".equals(schema.schemaType) || schema.mode == null || !schema.mode.contains("w")) {
                    continue;
                }
                Switch view = new Switch(inflater.getContext());
                view.setText(schema.name != null ? schema.name : schema.code);
                view.setChecked(Boolean.TRUE.equals(bean.getDps().get(schema.id)));
                view.setOnCheckedChangeListener((button, checked) -> {
                    if (!applyingReport) {
                        publish(devId, schema.id, checked);
                    }
                });
                switches.put(schema.id, view);
                root.addView(view);
                AlarmDpBean timerDp = new AlarmDpBean();
                timerDp.dpId = schema.id;
                timerDp.dpName = view.getText().toString();
                timerDp.rangeKeys = java.util.Arrays.asList(true, false);
                timerDp.rangeValues = java.util.Arrays.asList(getString(com.example.smarthome.R.string.device_card_switch_on),
                        getString(com.example.smarthome.R.string.device_card_switch_off));
                timerDps.add(timerDp);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String devId = args == null ? null : args.getString("devId");
        if (devId != null && ThingHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            if (eventListener != null) {
                eventListener.onError(new NativeException("device not found: " + devId, "10010"));
            }
            return;
        }
        if (devId != null) {
            device = ThingHomeSdk.newDeviceInstance(devId);
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String id, String dpStr) {
                    applyingReport = true;
                    for (Map.Entry<String, Object> dp : JSON.parseObject(dpStr).entrySet()) {
                        Switch view = switches.get(dp.getKey());
                        if (view != null && dp.getValue() instanceof Boolean) {
                            view.setChecked((Boolean) dp.getValue());
                        }
                    }
                    applyingReport = false;
                }

                @Override
                public void onRemoved(String id) {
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
        // The instance manager gets a bare context that wraps the activity, with no JavaScript
        // instance attached and no bundle loaded. In React Native, the instance manager creates
        // its own context only after it has loaded a bundle, so a caller that expects a running
        // JavaScript side from this context gets none here.
        holder.getReactInstanceManager().setCurrentReactContext(new ReactContext(requireActivity()));
        if (eventListener != null) {
            eventListener.onRenderSuccess();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
        switches.clear();
    }

    private static void publish(String devId, String dpId, boolean value) {
        JSONObject dps = new JSONObject();
        dps.put(dpId, value);
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
