/*
 * Clears the React Native storage database and closes it, and logs any runtime failure instead of
 * throwing it.
 */
package com.calverex.smart.panel.service;

import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.calverex.smart.panelapi.AbsRNContainerClearCacheService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.PanelLog;

@ThingService
public class RNContainerClearCacheServiceImp extends AbsRNContainerClearCacheService {
    @Override
    public void clearCache() {
        try {
            // The service's mBase is passed as the context for the database supplier.
            ReactDatabaseSupplier.getInstance(mBase).clearAndCloseDatabase();
        } catch (RuntimeException e) {
            // A RuntimeException is only logged, so the caller is not told that clearing failed.
            PanelLog.e("RNContainerClearCacheServiceImp", "error clearCache,error=" + e);
        }
    }
}
