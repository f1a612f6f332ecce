package com.calverex.smart.dashboard.api;

import android.content.Context;

import unnamed.BaseService;

/**
 * Card setup and card loading are separate calls, each given a Context.
 */
public abstract class AbsDashboardService extends BaseService {

    /**
     * @param context Android 上下文
     */
    public abstract void initCard(Context context);

    /**
     * @param context Android 上下文
     */
    public abstract void loadCard(Context context);
}
