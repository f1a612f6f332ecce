/*
 * Registered as the Amazon link service, it returns whatever AmazonLoginManager.getInstance gives
 * as the login object, the same accessor AmazonApp and AmazonBindProcessActivity use.
 */
package com.calverex.social.amazon;

import com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AmazonLoginManager;

@ThingService
public class AmazonLinkServiceImpl extends AmazonLinkService {
    @Override
    public IThingAmazonLogin getLoginInstance() {
        return AmazonLoginManager.getInstance();
    }
}
