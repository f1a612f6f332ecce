package com.calverex.smart.camera.whitepanel.model;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.base.func.CutFunc;
import com.calverex.smart.camera.base.func.IPanelFunc;
import com.calverex.smart.camera.base.func.MonitorCheckFunc;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The control board of a camera's panel: its buttons (the snapshot, and motion detection where the
 * camera has it; the camera here records no video, takes no talk and has no SD card), and a tap,
 * which the button's function tells to the handler of the panel open for that camera (attached by
 * the panel's presenter).
 */
public class ThingControlBoardModel implements IThingControlBoardModel {
    private static final Map<String, Handler> PANELS = new HashMap<>();

    private final String devId;
    private final List<IPanelFunc> funcs = new ArrayList<>();
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;
    private MonitorCheckFunc motionFunc;

    public ThingControlBoardModel(String devId) {
        this.devId = devId;
        funcs.add(new CutFunc(devId));
        if (motionDp() != null) {
            motionFunc = new MonitorCheckFunc();
            funcs.add(motionFunc);
        }
    }

    /** The camera's motion detection switch (data point motion_switch), or null. */
    private SchemaBean motionDp() {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return null;
        }
        for (SchemaBean s : bean.schemaMap.values()) {
            if ("motion_switch".equals(s.code)) {
                return s;
            }
        }
        return null;
    }

    /** The panel open for the camera takes its board's taps through this handler. */
    public static void attach(String devId, Handler handler) {
        PANELS.put(devId, handler);
    }

    public static void detach(String devId, Handler handler) {
        if (PANELS.get(devId) == handler) {
            PANELS.remove(devId);
        }
    }

    @Override
    public List<ControlFuncBean> getNormalFuncs() {
        if (motionFunc != null) {
            SchemaBean dp = motionDp();
            boolean on = dp != null && Boolean.TRUE.equals(ThingHomeSdk.getDataInstance().getDeviceBean(devId).dps.get(dp.id));
            motionFunc.setStatus(on ? ControlFuncBean.STATUS.SELECT : ControlFuncBean.STATUS.UN_SELECT);
        }
        List<ControlFuncBean> beans = new ArrayList<>();
        for (IPanelFunc f : funcs) {
            beans.add(f.getControlBean());
        }
        return beans;
    }

    @Override
    public List<ControlFuncBean> getExtraFuncs() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSupportTalk() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public ICameraP2P.PLAYMODE getPlayMode() {
        return playMode;
    }

    @Override
    public void updatePlayMode(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
    }

    @Override
    public String getDevId() {
        return devId;
    }

    @Override
    public void onFuncClick(String id) {
        Handler handler = PANELS.get(devId);
        if (handler == null) {
            return;
        }
        for (IPanelFunc f : funcs) {
            if (f.getID().equals(id)) {
                f.onOperate(devId, handler);
                return;
            }
        }
    }

    /** The camera here has no SD card. */
    @Override
    public int stateSDCard() {
        return 5;
    }
}
