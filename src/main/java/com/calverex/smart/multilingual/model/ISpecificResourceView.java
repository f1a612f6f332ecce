package com.calverex.smart.multilingual.model;

import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * One language's terms page (SpecificLangChangeActivity) as its presenter drives it.
 */
public interface ISpecificResourceView {
    void showSpecificLanguages(ArrayList<MenuBean> menus);
}
