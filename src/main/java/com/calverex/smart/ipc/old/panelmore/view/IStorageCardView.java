package com.calverex.smart.ipc.old.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The old settings stack's storage card page (StorageCardActivity): the card's state told as its dialogs. */
public interface IStorageCardView extends IBaseListView {
    void showFinishDialog();

    void dismissDialog();

    void showInfoDialog();

    void showContent();

    void showFormatConfirmDialog();

    void showErrorDialog();

    void showLockedDialog();

    void showFormatOrExitDialog();
}
