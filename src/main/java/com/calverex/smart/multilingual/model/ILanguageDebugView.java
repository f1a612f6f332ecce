package com.calverex.smart.multilingual.model;

import com.calverex.smart.multilingual.bean.LanguageBean;

import java.util.List;

/**
 * The language screen as its presenter drives it.
 */
public interface ILanguageDebugView {
    void showLanguages(List<LanguageBean> languages);

    void showLoading();

    void hideLoading();
}
