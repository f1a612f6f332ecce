package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * <p>Interface defining the view contract for camera storage card management.</p>
 */
public interface IStorageCardView extends IBaseListView {
    void showSdCardStatus();

    void showNoSdCard();

    void showFormatConfirm();

    void finishActivity();

    void showEmptyRecords();

    void hideEmptyRecords();

    /**
     * The formatting state and showFormatSuccess are separate calls, so the view moves between
     * them.
     */
    void showFormatting();

    void hideNoSdCard();

    void showFormatSuccess();
}
