/*
 * Picks a family id (familyId, or else homeId parsed as a number). When the family service is
 * present and the id names a home other than the current one, that id goes to updateHomeName with
 * the given name or the home's own name. The panel caller's checked entry then opens the device.
 * With no panel caller nothing happens at all; with no family service the panel still opens.
 */
package com.calverex.smart.panelcaller.family;

import android.app.Activity;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.family.api.AbsFamilyPanelCallerService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.ServiceLocator;

/**
 * Switches to the device's family (when it is one of the user's families and not the current
 * one), then opens the device's panel through the panel caller, which tips when it is gone.
 */
@ThingService
public class FamilyPanelCallerService extends AbsFamilyPanelCallerService {

    @Override
    public void goFamilyPanel(Activity activity, String devId, Long familyId, String familyName, String homeId) {
        AbsPanelCallerService panelCaller = ServiceLocator.getService(AbsPanelCallerService.class);
        if (panelCaller == null) {
            return;
        }
        AbsFamilyService familyService = ServiceLocator.getService(AbsFamilyService.class);
        if (familyService != null) {
            // familyId always wins, and homeId is used only when familyId is null. An unparsable
            // homeId such as "abc" yields null, which skips the family step.
            Long id = familyId != null ? familyId : parseId(homeId);
            if (id != null) {
                switchFamily(familyService, id, familyName);
            }
        }
        panelCaller.goPanelWithCheckAndTip(activity, devId);
    }

    private static Long parseId(String homeId) {
        try {
            // For example, "12345" becomes 12345L; a null homeId returns null without parsing.
            return homeId == null ? null : Long.parseLong(homeId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void switchFamily(AbsFamilyService familyService, long id, String name) {
        // If the target is already the current home, nothing is updated.
        if (id == familyService.getCurrentHomeId()) {
            return;
        }
        // Only the first home whose id matches is used; an id not in the list leaves everything
        // unchanged.
        for (HomeBean home : familyService.getHomeList()) {
            if (home.getHomeId() == id) {
                familyService.updateHomeName(id, name != null ? name : home.getName());
                return;
            }
        }
    }
}
