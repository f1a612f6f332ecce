/*
 * Records each activity as a weak reference; getActivity scans from newest to oldest and returns
 * the first one still alive and not finishing or destroyed.
 */
package com.calverex.smart.device.list.api;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The pages the device list ran in, newest last, held weakly; a finished page is skipped. */
public class ContextChain implements IContextChain {

    /**
     * Entries are never removed, so cleared references stay in the list and are skipped.
     */
    private final List<WeakReference<FragmentActivity>> activities = new ArrayList<>();

    @Override
    public synchronized void addActivity(FragmentActivity activity) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized FragmentActivity getActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            FragmentActivity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return null;
    }
}
