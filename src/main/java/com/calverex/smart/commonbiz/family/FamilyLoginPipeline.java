/*
 * Pipeline step that tells the registered family service a login happened by calling onLogin. If
 * no family service is found, the step does nothing.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceManager;

public class FamilyLoginPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance().lookupService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.onLogin();
        }
    }
}
