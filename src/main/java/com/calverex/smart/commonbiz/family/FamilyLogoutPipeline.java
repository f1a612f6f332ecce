package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

import unnamed.AppStartPipeLine;
import unnamed.ServiceManager;

public class FamilyLogoutPipeline extends AppStartPipeLine {
    @Override
    public void run() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance().lookupService(AbsFamilyService.class.getName());
        // Logout continues without family handling when no family service is registered.
        if (familyService != null) {
            familyService.onLogout();
        }
    }
}
