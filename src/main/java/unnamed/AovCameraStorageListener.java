/*
 * A camera storage listener bound to one device id that overrides base-class hooks with fixed
 * answers. Full screen and the top-right item are off, while vertical full screen and portrait
 * event images are on. It names one data-point code for the mode switch, allows a 5-second event
 * time error range, and returns "basic_osd" as the OSD code with the mark centred.
 */
package unnamed;

import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;

public  class AovCameraStorageListener extends ICameraStorageCustomListener {
        /**
         * The device id goes unchanged to the base class. Nothing else is stored, so every getter
         * below returns the same constant for any device.
         */
        public AovCameraStorageListener(String devId) {
            super(devId);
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
        public boolean isShowTopRightItem() {
            return false;
    }

        @Override
        public String[] getDpCodesForAOVModeSupported() {
            return new String[]{"record_mode_aov_switch"};
    }

        @Override
        public boolean isPortraitEventImage() {
            return true;
    }

        @Override
        public boolean isShowAOVLogo() {
            return false;
    }

        @Override
        public boolean needsProductAbilityValidation() {
            return false;
    }
        @Override
        public int getEventTimeErrorRangeSecond() {
        return  5;
    }


    @Override
    public String getOsdCode() {
        return  "basic_osd";
    }


    @Override
    public boolean isOSDMarkCenterPosition() {
        return   true;
    }

    }
