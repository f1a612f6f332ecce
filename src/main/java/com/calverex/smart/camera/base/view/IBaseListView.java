package com.calverex.smart.camera.base.view;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** A camera settings list page, as its presenter drives it. */
public interface IBaseListView {
    void showLoading();

    void hideLoading();

    void updateSettingList(List<IDisplayableItem> items);

    /** The page opens another (a row's page). */
    void gotoActivity(android.content.Intent intent);
}
