package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;

import java.util.List;

/**
 * The page that creates a family, or completes one that has no name yet.
 */
public interface IAddFamilyView {
    void showErrorDialog(String message, String logoutCode);

    void showErrorMessage(String code, String error);

    void onReset();

    void showAlert(String code, String error);

    void onNotice(String code, String description);

    void onFamilyCreated(FamilyBean familyBean);

    void onFamilySaved(FamilyBean familyBean);

    void onRoomsUpdated(List<RoomCheckBean> rooms);

    List<RoomCheckBean> getData();
}
