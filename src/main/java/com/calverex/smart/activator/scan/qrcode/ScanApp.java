/*
 * Handles a routed request to scan a QR code by opening the scan service with a list of action
 * buttons and passing each result on. The scan service is looked up once and reused, and so is the
 * result handler, which is created when the first result arrives. A manual-entry keyboard button
 * is added only when an IThingMatterDevicePlugin service is registered and the route bundle allows
 * it. A torch button is always added. Each scan result goes to the handler along with the bundle's
 * gwId and source values.
 */
package com.calverex.smart.activator.scan.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService;
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener;
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.Router;
import unnamed.ScanQRCodeOptions;
import unnamed.ScanResultHandler;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

@ThingRouter
public class ScanApp extends UrlRouter {
    private ScanResultHandler resultHandler = null;
    private ScanQRCodeService scanService = null;

    /**
     * Both route() and the keyboard check depend on this; a missing plugin is logged as a warning.
     */
    private boolean hasMatterPlugin() {
        if (PluginManager.service(IThingMatterDevicePlugin.class) != null) {
            return true;
        }
        L.w("ScanApp", "dont have MatterPlugin");
        return false;
    }

    /**
     * With the plugin present, a null bundle shows the item; a source of "qr" hides it whatever
     * the flag says; a source that is absent, empty or "matter" leaves the choice to
     * isShowKeyBoardItem, which defaults to true.
     */
    private boolean shouldShowKeyboardItem(Bundle bundle) {
        if (!hasMatterPlugin()) {
            return false;
        }
        if (bundle == null) {
            return true;
        }
        boolean z = bundle.getBoolean("isShowKeyBoardItem", true);
        if (!TextUtils.isEmpty(bundle.getString("source")) && !TextUtils.equals(bundle.getString("source"), "matter")) {
            return false;
        }
        return z;
    }

    @Override
    public void route(Context context, String str, final Bundle bundle, int i) {
        if (this.scanService == null) {
            this.scanService = (ScanQRCodeService) ServiceManager.getInstance().getService(ScanQRCodeService.class.getName());
        }
        ScanQRCodeOptions scanQRCodeOptions = new ScanQRCodeOptions();
        ArrayList arrayList = new ArrayList();
        if (shouldShowKeyboardItem(bundle)) {
            arrayList.add(ScanActionItem.Builder.keyboardItem(new Function2<Context, ScanActionItem, Unit>() {
                @Override
                public Unit invoke(Context context2, ScanActionItem scanActionItem) {
                    // context2 is cast to Activity, and that Activity's launch extras are
                    // forwarded to the manual-input route.
                    Router.open(Router.buildRoute(context2, "manual_input_matter_device_info", ((Activity) context2).getIntent().getExtras()));
                    return null;
                }
            }));
        }
        // Added after the keyboard item, so the keyboard button comes first when it is shown.
        arrayList.add(ScanActionItem.Builder.torchItem());
        scanQRCodeOptions.setActionItems(arrayList);
        scanQRCodeOptions.setDisplayActionTitle(true);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.scanService.startScan((Activity) context, scanQRCodeOptions, bundle, new ScanResultListener() {
            @Override
            public void onScanResult(@NonNull Activity activity, @Nullable String str2) {
                if (ScanApp.this.resultHandler == null) {
                    ScanApp.this.resultHandler = new ScanResultHandler();
                }
                String str3 = null;
                // Both values come from the original route bundle, and each is null when that
                // bundle was null.
                String string = bundle != null ? bundle.getString("source") : null;
                Bundle bundle2 = bundle;
                if (bundle2 != null) {
                    str3 = bundle2.getString("gwId");
                }
                ScanResultHandler scanResultHandler = ScanApp.this.resultHandler;
                if (scanResultHandler == null) {
                    return;
                }
                scanResultHandler.handleResult(activity, str2, str3, string);
            }
        });
    }
}
