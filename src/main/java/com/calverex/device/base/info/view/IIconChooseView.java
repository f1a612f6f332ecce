package com.calverex.device.base.info.view;

import com.calverex.device.base.info.bean.ChooseIconGridData;

import java.util.ArrayList;

/** The icon chooser page: shows the grid of product icons. */
public interface IIconChooseView {
    void showIcons(ArrayList<ChooseIconGridData> list);
}
