/*
 * Pipeline step that asks DynamicResource for an update each time it runs, with no process or
 * region check.
 */
package com.calverex.smart.dynamic.string;

import com.calverex.smart.dynamic.resource.DynamicResource;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;

public class NetworkRequestPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        DynamicResource.requestUpdate();
    }
}
