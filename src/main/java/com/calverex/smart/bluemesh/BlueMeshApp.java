/*
 * Router that ties mesh clients to the user session and to two route actions. The
 * "global_user_event" event syncs the mesh account on login, and on logout it tears down the
 * lifecycle registry and both mesh client managers. The "meshAction" route either checks the first
 * client or starts both. Other events, paths and actions are ignored.
 */
package com.calverex.smart.bluemesh;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.MeshAccountSync;
import unnamed.MeshClientManager;
import unnamed.MeshLifecycleRegistry;
import unnamed.SecondMeshClientManager;
import unnamed.UrlRouter;

@ThingRouter
public class BlueMeshApp extends UrlRouter {

    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        if (TextUtils.equals(eventName, "global_user_event")) {
            // Bundle.getBoolean yields false when the key is absent, so a missing flag is handled
            // as a logout.
            boolean login = bundle.getBoolean("login");
            if (login) {
                afterLogin();
            } else {
                unregisterOnLogout();
            }
        }
    }

    @Override
    public void route(Context context, String pathBuilder, Bundle bundle, int requestCode) {
        if (TextUtils.equals(pathBuilder, "meshAction")) {
            String action = bundle.getString("action");
            if (TextUtils.equals(action, "meshRefresh")) {
                refreshMesh();
            } else if (TextUtils.equals(action, "meshScan")) {
                MeshClientManager.getInstance().startClient2();
                SecondMeshClientManager.getInstance().startClient();
            }
        }
    }

    private void afterLogin() {
        MeshAccountSync.onLogin();
    }


    private void unregisterOnLogout() {

        new StringBuilder().append("afterLogout unregister thread ")
                .append(Thread.currentThread().getName());
        // The registry is unregistered and cleared before the clients are released. This undoes
        // what MeshAppStartPipeLine registers and inits at start.
        MeshLifecycleRegistry.getInstance().unregister();
        MeshLifecycleRegistry.getInstance().clear();
        releaseMeshServices();
    }

    private void releaseMeshServices() {
        MeshClientManager.getInstance().releaseMesh();
        SecondMeshClientManager.getInstance().releaseMesh();
    }

    private void refreshMesh() {
        MeshClientManager.getInstance().checkClient();
    }
}
