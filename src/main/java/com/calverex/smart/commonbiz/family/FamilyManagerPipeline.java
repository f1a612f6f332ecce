/*
 * Pipeline step that logs its start and then asks the registered family service to run its family
 * manager initialisation.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.IFamilyManagerInitialization;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceManager;

public class FamilyManagerPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        L.i("FamilyManagerPipeline", "running...");
        // The service is looked up as AbsFamilyService but held only as
        // IFamilyManagerInitialization, because initialize is the one call needed.
        IFamilyManagerInitialization familyService = (AbsFamilyService) ServiceManager.getInstance().lookupService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.initialize();
        }
    }
}
