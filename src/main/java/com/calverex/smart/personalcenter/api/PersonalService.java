package com.calverex.smart.personalcenter.api;

import java.util.Map;

import unnamed.BaseService;

/** The personal centre's service, as the device list asks it. */
public abstract class PersonalService extends BaseService {

    /** Each home's device limit, by home id; null when the user's account names none. */
    public Map<String, String> getFamilyDeviceLimits() {
        return null;
    }

    /** Whether the account is in the gray rollout of the home's device management; null when the account says nothing. */
    public Boolean isHomeDeviceManageGray() {
        return null;
    }

    /** Whether the user lets push messages through; true unless the personal centre says otherwise. */
    public boolean isPushAllowed() {
        return true;
    }

    /** Whether push messages are on (the message service's switch). */
    @Deprecated
    public abstract boolean isPushEnabled();

    /** Whether the personal centre's requests carry extra features. */
    public abstract boolean hasFeature();

    /** Registers the phone for push messages again. */
    public abstract void refreshPush();

    /** A text (a name) as the personal centre shows it. */
    public abstract String formatText(String oldName);

    /** The extra parameters the personal centre's requests carry; null for none. */
    public abstract Map<String, String> getRequestParams();

    /** The address of a personal centre page by its name; null: this app configures no page addresses. */
    public String getPageUrl(String pageName) {
        return null;
    }
}
