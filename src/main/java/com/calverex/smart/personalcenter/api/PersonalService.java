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

    /** The address of a personal centre page by its name; null: this app configures no page addresses. */
    public String getPageUrl(String pageName) {
        return null;
    }
}
