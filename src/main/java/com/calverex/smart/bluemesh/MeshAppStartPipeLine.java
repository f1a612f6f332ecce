/*
 * Startup pipeline step that registers and then inits the mesh lifecycle registry, which
 * BlueMeshApp's logout path later unregisters and clears.
 */
package com.calverex.smart.bluemesh;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;

import unnamed.MeshLifecycleRegistry;

public class MeshAppStartPipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        initMeshServices();
    }

    private void initMeshServices() {
        MeshLifecycleRegistry.getInstance().register();
        MeshLifecycleRegistry.getInstance().init();
    }
}
