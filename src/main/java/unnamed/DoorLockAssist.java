package unnamed;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.custom.CloudTagPanel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;

/**
 * The door lock's parts of the storage panel's cloud tab (bizType doorLock), in place of the AI
 * tags: the detected-event tag panel (CloudTagPanel), filled from the model's detect config. No
 * line tells what a shown frame or the no-data warning changes for a door lock: they change
 * nothing here.
 */
public class DoorLockAssist {
    private final CloudTagPanel tagPanel;

    @SuppressWarnings("unchecked")
    public DoorLockAssist(Activity activity, View rootView, int pageType, ICameraCloudPresenter presenter,
                          ViewVisibilityAssistBase.ViewClickListener clickListener) {
        tagPanel = new CloudTagPanel(activity, pageType, presenter, clickListener);
    }

    public void refresh() {
        tagPanel.refresh();
    }

    public void refreshDetect() {
        tagPanel.refresh();
    }

    public void updateDetectConfig(DetectConfigBean config) {
        tagPanel.setConfig(config);
    }

    public void showEvents() {
        tagPanel.refresh();
    }

    public void onFrameUpdate() {
    }

    public void showWarning(Activity activity) {
    }
}
