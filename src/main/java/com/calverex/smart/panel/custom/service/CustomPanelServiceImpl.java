/*
 * Supplies the panel guide checker and resets the shared guide configuration through
 * PanelGuideConfig.
 */
package com.calverex.smart.panel.custom.service;

import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.BaseDataHandler;
import unnamed.PanelGuideConfig;

@ThingService
public class CustomPanelServiceImpl extends AbsCustomPanelService {
    /**
     * Created lazily on the first getGuideChecker call, then reused.
     */
    private BaseDataHandler guideChecker = null;
    @Override
    public BaseDataHandler getGuideChecker() {
        // Later calls return the same PermissionGuideChecker, so its feature-switch value stays
        // fixed from the first call.
        if (guideChecker != null) {
            return guideChecker;
        }
        guideChecker = new PermissionGuideChecker();
        return guideChecker;
    }

    @Override
    public void resetGuideConfig() {
        PanelGuideConfig.reset();
    }
}
