package com.calverex.smart.theme.dynamic.resource.api;

import android.net.Uri;

import unnamed.BaseService;

/**
 * Service contract for drawables that may be replaced at run time (logos, backgrounds, avatars):
 * the Uri to load in place of a drawable resource, or null to use the resource itself.
 */
public abstract class AbsDynamicDrawableService extends BaseService {
    public abstract Uri getDrawableUri(int resId);

    public abstract Uri getDynamicDrawableUri(int resId);

    public abstract void setDynamicDrawableEnabled(boolean enabled);
}
