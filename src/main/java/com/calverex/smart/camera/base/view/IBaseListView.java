package com.calverex.smart.camera.base.view;

import android.content.Intent;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** A camera settings list page, as its presenter drives it. */
public interface IBaseListView {
    void showLoading();

    void hideLoading();

    void updateSettingList(List<IDisplayableItem> items);

    void gotoActivity(Intent intent);
}
