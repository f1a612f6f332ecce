package com.calverex.smart.panelapi;

import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.panelapi.callback.Ii18nLoadCallback;
import com.calverex.smart.sdk.bean.UiInfo;

import unnamed.BaseService;

/** Loads a panel's resources again, and its translations, outside the panel page. */
public abstract class AbsPanelReloadService extends BaseService {
    public abstract void reloadPanel(UiInfo uiInfo, IOnPanelLoadCallback callback);

    public abstract void loadI18n(String lang, String resVersion, long sharedVersion, Ii18nLoadCallback callback);
}
