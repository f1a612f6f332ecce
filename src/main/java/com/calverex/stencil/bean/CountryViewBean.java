/*
 * Represents one country entry for a searchable, indexed list, holding a display name, a key, a
 * number and a pinyin string and exposing them through the list and search interfaces. The app
 * language is read once at construction and decides how the entry is indexed. For Simplified or
 * Traditional Chinese and for Japanese, getItemForIndex returns pinyin instead of the name. For
 * Japanese the pinyin is also replaced by the key.
 */
package com.calverex.stencil.bean;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.uispecs.component.contact.ContactItemInterface;
import com.calverex.smart.uispecs.component.searchview.ISearchBean;

import unnamed.ServiceLocator;

public class CountryViewBean implements ContactItemInterface,ISearchBean {
    private String countryName;
    private String key;
    private boolean isChinese = false;
    private String number;

    private String pinyin;

    public CountryViewBean(String key,String countryName,String number,String pinyin) {
        this.countryName = countryName;
        this.key = key;
        this.number = number;
        this.pinyin = pinyin;

        // Read only here, so later language changes have no effect unless setChinese is called.
        isChinese = isZHORTW(ServiceLocator.getAppContext());

        // Example: with lang "ja_JP", pinyin becomes key, and isChinese is already true because
        // isZHORTW falls through to isJP, so the entry is indexed by its key.
        if(isJP()){
            this.pinyin = key;
        }
    }

    public static boolean isJP() {
        String lang = ThingUtil.getLang(ServiceLocator.getAppContext());
        if(TextUtils.isEmpty(lang)){
            return false;
        }

        // The value is lower-cased first, so "ja_JP" and "JA_CN" both match, while a bare "ja"
        // does not.
        if("ja_cn".equals(lang.toLowerCase()) ||
                "ja_jp".equals(lang.toLowerCase())){
           return true;
        }

        return false;
    }

    public static boolean isZHORTW(Context mContext) {
        String lang = ThingUtil.getLang(mContext);
        // Simplified matches any tag containing "hans" or exactly "zh_cn"; Traditional matches
        // tags containing "hant" or exactly zh_tw, zh_hk or zh_mo.
        if (!TextUtils.isEmpty(lang) && (lang.toLowerCase().contains("hans") || lang.toLowerCase().equals("zh_cn"))) {
            return true;
        } else if (!TextUtils.isEmpty(lang) && (lang.toLowerCase().contains("hant") ||
                "zh_tw".equals(lang.toLowerCase()) || "zh_hk".equals(lang.toLowerCase()) || "zh_mo".equals(lang.toLowerCase()))) {
            return true;
        }else if(isJP()){
            return true;
        }
        return false;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getShowName() {
        return countryName;
    }

    public boolean isChinese() {
        return isChinese;
    }

    public void setChinese(boolean isChinese) {
        this.isChinese = isChinese;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private String[] filterName;

    @Override
    public String[] getFilterName() {
        // Built from the current values on the first call and then cached, so later setCountryName
        // or setPinyin calls do not change the search terms.
        if(filterName == null){
            filterName = new String[]{
                    countryName,
                    pinyin
            };
        }
        return filterName;
    }

    @Override
    public String getItemForIndex() {
        if(isChinese){
            return pinyin;
        }
        return countryName;
    }
}
