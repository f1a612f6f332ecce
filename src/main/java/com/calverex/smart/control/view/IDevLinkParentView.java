/*
 * View callbacks for a screen that lists linked devices as strings or shows an error.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.android.mvp.view.IView;

import java.util.List;

public interface IDevLinkParentView extends IView {
    void showError(String msg);

    void showLinkedDevices(List<String> list);
}
