/*
 * As a startup pipeline step, clears the state held by UrlInterceptHelper.
 */
package com.calverex.smart.jsbridge;

import unnamed.AppStartPipeLine;
import unnamed.UrlInterceptHelper;

public class WebLogoutPipeline extends AppStartPipeLine {

    @Override
    public void run() {
        UrlInterceptHelper.clear();
    }
}
