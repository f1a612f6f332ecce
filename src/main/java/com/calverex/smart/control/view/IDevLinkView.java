package com.calverex.smart.control.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.DoubleControlDevice;

import java.util.List;

/**
 * The devices that can be linked to the main device, for the user to choose from.
 */
public interface IDevLinkView extends IView {
    void showDoubleControlDevices(List<DoubleControlDevice> deviceList);
}
