/*
 * Declares the operations a storage listener implements: page shown and hidden callbacks, refresh,
 * loading and edit state, item and selection counts, the device id, and layout params that depend
 * on storage presence.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base;

import android.widget.RelativeLayout;

import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;

public interface IStorageListener {

    ICameraStorageCustomListener getCustomListener(boolean noStorage);

    void onPageShown();

    void onPageHidden();

    void refreshStorage();

    RelativeLayout.LayoutParams createLayoutParams(boolean noSdCard);

    int getItemCount();

    String getDevId();

    void setLoading(boolean isLoading);

    void updateEditState(boolean isEditMode, boolean forceEnd);

    int getSelectedCount();

    void updateVisibility(boolean isEdit, boolean isShow);

    void onDataChanged();
}
