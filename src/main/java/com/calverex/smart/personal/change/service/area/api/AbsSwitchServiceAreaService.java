/*
 * Abstract service contract for changing the service area. Subclasses answer support and
 * enablement queries, check or request a switch by country code, and open a switch with a version,
 * area name and domain URL.
 */
package com.calverex.smart.personal.change.service.area.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class AbsSwitchServiceAreaService extends BaseService {

    public interface SwitchServiceAreaCallback {
    }

    public abstract void initServiceArea(Context context);

    public abstract boolean isServiceAreaSupported();

    /**
     * The Boolean result comes back through the listener rather than as a return value.
     */
    public abstract void checkSwitchAvailable(String countryCode, ISwitchServiceResultListener<Boolean>  resultListener);

    public abstract void requestServiceAreaSwitch(String countryCode, ISwitchServiceResultListener<String> resultCallback);

    public abstract void openServiceAreaSwitch(Context context, int version, String areaName, String domainUrl);

    public abstract boolean isSwitchEnabled();

}
