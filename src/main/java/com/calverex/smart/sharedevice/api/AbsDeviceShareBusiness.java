/*
 * Service contract whose implementations supply the third-party share plugin.
 */
package com.calverex.smart.sharedevice.api;

import com.calverex.smart.sharedevice.api.share.IThirdSharePlugin;

import unnamed.BaseService;

public abstract class AbsDeviceShareBusiness extends BaseService {

    public abstract IThirdSharePlugin getThirdSharePlugin();

}
