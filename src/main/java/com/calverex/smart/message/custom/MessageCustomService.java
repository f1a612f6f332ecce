package com.calverex.smart.message.custom;

import androidx.fragment.app.FragmentManager;

import unnamed.BaseService;

/**
 * A service an app may register to give the message tabs its own pager adapter.
 */
public abstract class MessageCustomService extends BaseService {

    public abstract IMessageViewPagerAdapter createViewPagerAdapter(FragmentManager fragmentManager);
}
