package com.calverex.smart.dynamic.string;

import com.calverex.smart.dynamic.resource.DynamicResource;

import unnamed.AppStartPipeLine;

/**
 * Requests a resource update every time, with no region or login check.
 */
public class NetworkRequestPipeline extends AppStartPipeLine {
    @Override
    public void run() {
        DynamicResource.requestUpdate();
    }
}
