/*
 * Exposes AVS login as a service: login hands the product ID, serial number, PKCE code challenge
 * and listener straight to the shared AvsLoginManager instance, which runs the request and reports
 * back through that listener.
 */
package com.calverex.smart.avs.login;

import android.content.Context;

import com.calverex.smart.avs.api.AvsLoginListener;
import com.calverex.smart.avs.api.AvsLoginService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AvsLoginManager;

@ThingService
public class AvsLoginServiceImpl extends AvsLoginService {

    @Override
    public void login(Context context, String productId, String serialNumber,
            String codeChallenge, AvsLoginListener listener) {
        new StringBuilder().append("avs login productId=").append(productId).append("  serialNumber=")
                .append(serialNumber).append("  codeChallenge=").append(codeChallenge);
        AvsLoginManager.INSTANCE.requestAvsLogin(context, productId, serialNumber,
                codeChallenge, listener);
    }
}
