package unnamed;

import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;

/**
 * The door lock camera's cloud tab (DoorLockStorageCustomPanelService): offered whatever the product's abilities
 * say, as the door lock's playback tab (AovCameraStorageListener) is: no top right menu, full screen only upright,
 * the time mark centred and no AOV mark.
 */
public class CloudCustomListener extends ICameraStorageCustomListener {

    public CloudCustomListener(String devId) {
        super(devId);
    }

    @Override
    public boolean needsProductAbilityValidation() {
        return false;
    }

    @Override
    public boolean isShowTopRightItem() {
        return false;
    }

    @Override
    public boolean isSupportFullScreen() {
        return false;
    }

    @Override
    public boolean isSupportVerticalFullScreen() {
        return true;
    }

    @Override
    public boolean isOSDMarkCenterPosition() {
        return true;
    }

    @Override
    public boolean isShowAOVLogo() {
        return false;
    }
}
