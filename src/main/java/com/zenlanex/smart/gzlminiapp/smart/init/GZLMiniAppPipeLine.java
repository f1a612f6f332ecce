/*
 * At app start, starts MiniAppPreloader with a null argument only if ServiceLocator is already
 * initialized; otherwise it does nothing.
 */
package com.zenlanex.smart.gzlminiapp.smart.init;

import unnamed.AppStartPipeLine;
import unnamed.MiniAppPreloader;
import unnamed.ServiceLocator;

public class GZLMiniAppPipeLine extends AppStartPipeLine {
    @Override
    public void run() {
        if (!ServiceLocator.getInstance().isInitialized()){
            return;
        }
        MiniAppPreloader.start(null);
    }

}
