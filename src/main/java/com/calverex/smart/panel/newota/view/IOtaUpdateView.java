package com.calverex.smart.panel.newota.view;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * The firmware update page as its presenter drives it. Upgrade states: 1 a new version waits,
 * 2 upgrading, 3 done, 4 failed, 5 waiting for the device to wake up.
 */
public interface IOtaUpdateView {
    void setTitleText(String title);

    void setSubTitle(String subTitle);

    void setStatusText(String text);

    void setSummary(String summary);

    void setPercentText(String text);

    void setTipText(boolean show, String text);

    void setWarningText(boolean show, String text);

    void showDescription(String description);

    void hideDescription();

    void setConfirmText(String text);

    void showConfirmButton();

    void hideConfirmButton();

    void disableConfirmButton();

    void showBottomLayout();

    void hideBottomLayout();

    void showFooter();

    void hideIcon();

    void showProgressBar();

    void hideProgress();

    void updateProgress(int progress);

    void updateProgressDisplay();

    void stopProgressAnim();

    void setAutoUpgradeState(boolean isChecked);

    void setUpgradeState(int upgradeState);

    void onUpgradeStateChanged(int state);

    void showToast(String text);

    void showDialog(String title, String content, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener);

    void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener);

    /** A message whose confirm reloads the firmware list. */
    default void showInfoDialog(String title, String message) {
    }

    /** A firmware module of the device changed its status. */
    default void onStatusUpdate(String deviceId, String firmwareType) {
    }

    void restartActivity();

    void finishActivity();
}
