package com.calverex.smart.advertisement.api;

import androidx.fragment.app.FragmentActivity;

import unnamed.BaseService;

/**
 * Tab-level ad visibility service. Listeners receive resume and pause keyed by tab name.
 */
public abstract class AbsTabAdService extends BaseService {
    /**
     * 当 tab 对用户可见时交由 ad 去做业务处理
     *
     * @param tab  tab的名字，用于广告监听区分。
     * @param host 绑定的宿主，广告生命周期依赖其 lifecycle
     */
    public abstract void showTab(String tab, FragmentActivity host);

    /**
     * 当 tab 回到后台或被隐藏时
     */
    public abstract void hideTab(String tab);


    /**
     * Listeners stay registered until removed or the host is destroyed.
     */
    public abstract void addTabListener(TabAdListener listener);

    public abstract void removeTabListener(TabAdListener listener);

    /**
     * Callbacks run on the thread that calls showTab or hideTab, or that delivers host lifecycle
     * events.
     */
    public interface TabAdListener {
        /**
         * called tab already is visible，需要AD resumed 此时根据 tab 的key 做相关业务
         */
        void onTabResumed(String tab);

        /**
         * called tab is invisible，需要 AD pause 此时根据 tab 的key 做相关业务
         */

        void onTabPaused(String tab);

    }

}
