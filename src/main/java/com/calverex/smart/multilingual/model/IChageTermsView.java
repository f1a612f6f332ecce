package com.calverex.smart.multilingual.model;

import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The language terms page (ChageTermsActivity) as its presenter drives it.
 */
public interface IChageTermsView {
    void showMenus(ArrayList<MenuBean> menus);
}
