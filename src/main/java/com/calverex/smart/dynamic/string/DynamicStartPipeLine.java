/*
 * Startup step that acts only in the main process. There it configures DynamicResource with a
 * loader, callback, logger and language provider, initialises it, may request an update, and then
 * initialises DynamicStrings. The update is requested only when isDomesticRegion returns true,
 * which depends on the login state and on the "region" value in the application meta-data.
 */
package com.calverex.smart.dynamic.string;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.dynamic.resource.DynamicResourceConfig;

import java.util.Locale;

import unnamed.DynamicStrings;
import unnamed.LanguageProvider;
import unnamed.Region;
import unnamed.ResourceCallback;
import unnamed.ResourceLoader;
import unnamed.ResourceLogger;

public class DynamicStartPipeLine extends AbstractPipeLineRunnable {
    private boolean isUserLoggedIn() {
        IThingUserAggregationPlugin iThingUserAggregationPlugin = PluginManager.service(IThingUserAggregationPlugin.class);
        // True only when the plugin and its user core manager both exist and isLogin() returns
        // true; a missing plugin counts as logged out.
        return (iThingUserAggregationPlugin == null || iThingUserAggregationPlugin.getUserCoreManager() == null || !iThingUserAggregationPlugin.getUserCoreManager().isLogin()) ? false : true;
    }

    private boolean isDomesticRegion(Application application) {
        // A logged-in user never triggers the update request from this step.
        if (isUserLoggedIn()) {
            return false;
        }
        try {
            // The flag asks for meta-data so that metaData is filled, and the region string is
            // read from it.
            String string = application.getPackageManager().getApplicationInfo(application.getApplicationContext().getPackageName(), 128).metaData.getString("region");
            // A missing or empty region counts as true.
            if (TextUtils.isEmpty(string)) {
                return true;
            }
            // Both sides are lowered with the same locale, so a value that differs from a Region's
            // value only in case still matches.
            String lowerCase = string.toLowerCase(Locale.CHINA);
            for (Region region : Region.values()) {
                if (region.getValue().toLowerCase(Locale.CHINA).equals(lowerCase)) {
                    // A matched region gives true only for INTERNATION and false for any other; a
                    // value that matches no Region falls through to true.
                    return Region.INTERNATION == region;
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup also counts as true.
            return true;
        }
    }

    @Override
    public void run() {
        if (LauncherApplicationAgent.getInstance().isMainProcess()) {
            DynamicResourceConfig.Builder builder = new DynamicResourceConfig.Builder().loader(new ResourceLoader()).callback(new ResourceCallback()).logger(ResourceLogger.getInstance());
            builder.languageProvider(LanguageProvider.getInstance());
            // init runs before requestUpdate and DynamicStrings.init on this path.
            DynamicResource.init(LauncherApplicationAgent.getInstance().getApplication(), builder.build());
            if (isDomesticRegion(LauncherApplicationAgent.getInstance().getApplication())) {
                DynamicResource.requestUpdate();
            }
            DynamicStrings.init();
        }
    }
}
