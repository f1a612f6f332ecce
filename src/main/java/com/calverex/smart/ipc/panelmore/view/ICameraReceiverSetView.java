/*
 * List view contract for receiver settings: refreshes receiver info and opens activities from
 * intents.
 */
package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

public interface ICameraReceiverSetView extends IBaseListView {
    void refreshReceiverInfo();

    void gotoActivity(android.content.Intent intent);
}
