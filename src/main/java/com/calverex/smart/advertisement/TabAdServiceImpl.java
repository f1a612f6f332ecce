/*
 * Tracks which tab is showing and tells registered listeners when it resumes or pauses. showTab
 * and hideTab dispatch directly, while a lifecycle observer on one host activity repeats the pause
 * or resume for currentTab on the host's ON_PAUSE and ON_RESUME. On ON_DESTROY the observer clears
 * visibility and listeners and lets the next showTab observe a new host.
 */
package com.calverex.smart.advertisement;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.advertisement.api.AbsTabAdService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@ThingService
public class TabAdServiceImpl extends AbsTabAdService {

    private final HashMap<String, Boolean> tabVisibilityMap = new HashMap<>();
    private final AtomicBoolean isLifecycleObserved = new AtomicBoolean(false);
    private final ArrayList<TabAdListener> listeners = new ArrayList<>();
    /**
     * Starts as home and only showTab changes it, so after hideTab the host still resumes the tab
     * last shown: showTab(mine), hideTab(mine), then a host pause and resume ends with
     * onTabResumed(mine).
     */
    private String currentTab = "home";


    private void observeLifecycle(FragmentActivity host) {
        // Only one non-null host is observed at a time. Hosts passed to later showTab calls are
        // not observed until the observed host is destroyed.
        if (host == null || isLifecycleObserved.get()) return;
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {

                    if (!TextUtils.isEmpty(currentTab)) {
                        tabVisibilityMap.put(currentTab, false);
                        dispatchTabPaused(currentTab);
                    }
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    if (!TextUtils.isEmpty(currentTab)) {
                        tabVisibilityMap.put(currentTab, true);
                        dispatchTabResumed(currentTab);
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    tabVisibilityMap.clear();
                    listeners.clear();
                    isLifecycleObserved.set(false);
                }
            }
        });
        isLifecycleObserved.set(true);
    }

    private void dispatchTabPaused(String tab) {
        // Listeners must not add or remove listeners from inside a callback, because the for-each
        // over the ArrayList would throw ConcurrentModificationException.
        for (TabAdListener l : listeners) {
            l.onTabPaused(tab);
        }
    }

    private void dispatchTabResumed(String tab) {
        for (TabAdListener l : listeners) {
            l.onTabResumed(tab);
        }
    }

    @Override
    public void showTab(String tab, FragmentActivity host) {
        this.currentTab = tab;
        tabVisibilityMap.put(tab, true);
        observeLifecycle(host);
        dispatchTabResumed(tab);
    }

    @Override
    public void hideTab(String tab) {
        tabVisibilityMap.put(tab, false);
        dispatchTabPaused(tab);
    }

    @Override
    public void addTabListener(TabAdListener listener) {
        // Duplicates are kept, so a listener added twice is called twice; removal drops only its
        // first occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeTabListener(TabAdListener listener) {
        listeners.remove(listener);
    }
}
