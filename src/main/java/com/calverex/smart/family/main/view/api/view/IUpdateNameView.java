package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.TRoomBean;

import java.util.List;

/**
 * The page that names a new room (or another thing of a family).
 */
public interface IUpdateNameView {
    void showIMM();

    void hideIMM();

    void onRequestFailed(String errCode, String errMsg);

    void onOtherRoomAdded();

    void onNameUpdated();

    void onRoomAdded(TRoomBean roomBean);

    void onRecommendRoomsLoaded(List<String> recommendList);

    void onRoomNameUpdated();
}
