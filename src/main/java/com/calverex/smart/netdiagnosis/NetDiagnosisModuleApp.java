/*
 * Routes URL-style paths for the net diagnosis module. Paths found in a static table launch their
 * activity, passing the bundle as extras, and start it for a result when the caller is an Activity
 * and gives a positive request code. The path "netdiagnosis_action" is instead dispatched by the
 * bundle's "action" string to a NetDiagnosisServiceImpl owned by the router. Any other path is
 * ignored.
 */
package com.calverex.smart.netdiagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.netdiagnosis.panel.activity.NetworkCheckActivity;
import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;

import unnamed.ModuleHelper;
import unnamed.UrlRouter;

/**
 * Route configuration of the net diagnosis module
 */
@ThingRouter
public class NetDiagnosisModuleApp extends UrlRouter {

    /**
     * Filled once by the static block below and only read afterwards, so every router instance
     * shares the same two routes.
     */
    private static final HashMap<String, Class<? extends Activity>> ROUTE_MAP = new HashMap<>();

    /**
     * Created in the constructor and used only by handleAction for the action path.
     */
    private NetDiagnosisServiceImpl netDiagnosisService;

    static {
        ROUTE_MAP.put("netdiagnosis_home", NetDiagnosisActivity.class);
        ROUTE_MAP.put("dev_network_check", NetworkCheckActivity.class);
    }

    public NetDiagnosisModuleApp() {
        netDiagnosisService = new NetDiagnosisServiceImpl();
    }

    /**
     * internal route，start activity
     * 内部路由跳转
     *
     * @param context     context used to start the page
     * @param path        route path
     * @param urlBuilder  page bundle data
     * @param requestCode used to judge whether to be called startActivityForResult
     */
    @Override
    public void route(Context context, String path, Bundle urlBuilder, int requestCode) {
        if (ROUTE_MAP.containsKey(path)) {
            Class<? extends Activity> activityClass = ROUTE_MAP.get(path);
            if (activityClass != null) {
                Intent intent = new Intent(context, activityClass);
                // Starting an activity from a non-Activity context such as the application context
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtras(urlBuilder);
                // ModuleHelper.init runs before each launch from this router.
                ModuleHelper.init();
                if (context instanceof Activity) {
                    // Only an Activity with a positive code gets a result; for example, code 5
                    // from an Activity starts for result, while code 5 from the application
                    // context, or code 0 from an Activity, falls through to a plain start.
                    if (requestCode > 0) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                        return;
                    }
                }
                context.startActivity(intent);
            }
        } else if ("netdiagnosis_action".equals(path)) {
            handleAction(context, urlBuilder);
        }
    }

    private void handleAction(Context context, Bundle param) {
        // A bundle without an "action" key gets the default value, matches no case and does
        // nothing.
        String actionName = param.getString("action", "");
        switch (actionName) {
            case "showNetDiagnosisDialog":
                netDiagnosisService.showNetDiagnosisDialog(context);
                break;
            case "gotoNetDiagnosis":
                netDiagnosisService.gotoNetDiagnosis(context);
                break;
            default:
                break;
        }
    }
}
