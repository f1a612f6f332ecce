package unnamed;

import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;

/**
 * The cloud tab's listener when the product customizes nothing: the product's abilities decide,
 * and the panel's full screen, top right menu and AOV mark are all offered.
 */
public class DefaultCustomListener extends ICameraStorageCustomListener {

    public DefaultCustomListener(String devId) {
        super(devId);
    }

    @Override
    public boolean needsProductAbilityValidation() {
        return true;
    }

    @Override
    public boolean isShowTopRightItem() {
        return true;
    }

    @Override
    public boolean isSupportFullScreen() {
        return true;
    }

    @Override
    public boolean isSupportVerticalFullScreen() {
        return true;
    }

    @Override
    public boolean isOSDMarkCenterPosition() {
        return false;
    }

    @Override
    public boolean isShowAOVLogo() {
        return true;
    }
}
