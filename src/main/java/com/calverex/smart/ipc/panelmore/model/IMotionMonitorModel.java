package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Motion monitoring model with one query for each detection feature and output. n1 (the package
 * detection service) is the only setter this interface declares.
 */
public interface IMotionMonitorModel extends IPanelMoreModel {
    boolean s();

    boolean X3();

    boolean A();

    boolean L3();

    boolean f2();

    boolean D0();

    boolean r();

    void Z5();

    List<IDisplayableItem> a();

    void b(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    boolean Q5();

    /**
     * Returns the ICameraFunc for the given string.
     */
    ICameraFunc d3(String str);

    boolean s5();

    String getDevId();

    void n1(boolean isMtn);

    boolean L5();

    boolean c4();

    boolean S2();
}
