package com.calverex.smart.home;

import unnamed.BaseService;

/**
 * The home's pop-up queue: pop-ups are added as they come and shown one at a time, by priority
 * (see {@link BasePopView}). {@link #onDestroy()} drops the queue when the home page goes.
 */
public abstract class AbsPopViewService extends BaseService {

    public abstract void addPopView(BasePopView popView);

    /** A pop-up hid itself ({@link BasePopView#hideView()}). */
    public abstract void onPopViewHidden(BasePopView popView);

    /** Something on the home page holds the pop-ups back (-1: nothing does, the queue goes on). */
    public abstract void setInterruptType(int type);
}
