/*
 * Abstract service whose subclasses supply the IThingAmazonLogin instance.
 */
package com.calverex.smart.social.auth.manager.api.alexa;

import unnamed.BaseService;

public abstract class AmazonLinkService extends BaseService {
    public abstract IThingAmazonLogin getLoginInstance();
}
