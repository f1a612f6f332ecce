package com.calverex.smart.sharedevice.api.matter;

/**
 * Answer to the warning shown before sharing a Matter device with another ecosystem.
 */
public interface ITripartiteMatterWarnCallback {
    void onCancel();

    void onContinue();
}
