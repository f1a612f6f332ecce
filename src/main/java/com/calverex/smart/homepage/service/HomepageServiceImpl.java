/*
 * Relays family and cache events to a single HomepageServiceListener. Setting a listener registers
 * a bridge observer with the family service, so network-driven cache updates reach the listener's
 * onNetChangedUpdateCache. onDestroy drops the listener and unregisters the bridge. The other
 * callbacks forward directly and do nothing while no listener is set.
 */
package com.calverex.smart.homepage.service;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.calverex.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserverMaintainer;
import com.calverex.smart.homepage.api.AbsHomepageService;
import com.calverex.smart.homepage.api.HomepageServiceListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.ServiceLocator;

@ThingService
public class HomepageServiceImpl extends AbsHomepageService {
    private HomepageServiceListener mListener;
    private CacheUpdatedOnNetChangedObserver mObserver;

    private void addOnNetChangedObserver() {
        // An older bridge wraps the previous listener, so it is unregistered before a new one is
        // made; repeated setHomepageServiceListener calls therefore leave at most one bridge
        // registered from here.
        if (mObserver != null) {
            removeOnNetChangedObserver();
            mObserver = null;
        }
        if (mObserver == null && mListener != null) {
            CacheUpdatedOnNetChangedObserverMaintainer observerMaintainer
                    = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
            // If the family service cannot be found, no bridge is created and mObserver stays
            // null.
            if (observerMaintainer != null) {
                mObserver = new HomepageServiceListenerBridge(mListener);
                observerMaintainer.addObserver(mObserver);
            }
        }
    }

    private void removeOnNetChangedObserver() {
        if (mObserver != null) {
            CacheUpdatedOnNetChangedObserverMaintainer observerMaintainer
                    = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
            if (observerMaintainer != null) {
                observerMaintainer.removeObserver(mObserver);
            }
        }
    }

    @Override
    @Deprecated
    public void onCreateFamilySuccess() {
        if (mListener != null) {
            mListener.onCreateFamilySuccess();
        }
    }

    /**
     * Clearing the listener first makes the forwarded callbacks no-ops even before the observer is
     * removed.
     */
    @Override
    public void onDestroy() {
        mListener = null;
        removeOnNetChangedObserver();
    }

    @Override
    public void onFamilyDevsChanged() {
        if (mListener != null) {
            mListener.onFamilyDevsChanged();
        }
    }

    @Override
    public void onNetChangedUpdateCache() {
        if (mListener != null) {
            mListener.onNetChangedUpdateCache();
        }
    }

    @Override
    public void onRoomRelationChanged() {
        if (mListener != null) {
            mListener.onRoomRelationChanged();
        }

    }

    @Override
    public void setHomepageServiceListener(HomepageServiceListener l) {
        mListener = l;
        addOnNetChangedObserver();
    }

    /**
     * Holds the listener passed at creation rather than reading the field, so it keeps forwarding
     * to that listener until a new bridge replaces it; cache updates reached through it call
     * onNetChangedUpdateCache.
     */
    private static class HomepageServiceListenerBridge implements CacheUpdatedOnNetChangedObserver {
        private final HomepageServiceListener subjectListener;

        HomepageServiceListenerBridge(HomepageServiceListener subjectListener) {
            this.subjectListener = subjectListener;
        }

        @Override
        public void onCacheUpdatedWhenNetChanged() {
            if (subjectListener != null) {
                subjectListener.onNetChangedUpdateCache();
            }
        }
    }
}
