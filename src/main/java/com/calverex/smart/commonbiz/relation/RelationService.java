/*
 * Delegates all space state to the family service it finds through ServiceManager, and keeps only
 * its own list of relation observers. Id and name reads come straight from that service,
 * setCurrentSpace switches it and then tells relation observers, and requestCurrentSpace forwards
 * getters to requestCurrentFamilyWithRefresh.
 */
package com.calverex.smart.commonbiz.relation;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationInjector;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ServiceManager;

/**
 * The current space (home) as the family service keeps it: its id and name, switching to another
 * one (AbsFamilyService.updateHomeName) and telling the relation observers of the switch.
 * Without a family service there is no current space (id 0).
 */
@ThingService
public class RelationService extends AbsRelationService {
    /**
     * Relation observers hear only of switches made through setCurrentSpace, not of ones the
     * family service makes after a reload.
     */
    private final List<OnRelationChangeObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Looked up on every call rather than stored; null means no family service is available.
     */
    private static AbsFamilyService family() {
        return (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
    }

    @Override
    public long getCurrentSpaceId() {
        AbsFamilyService family = family();
        return family == null ? 0L : family.getCurrentHomeId();
    }

    @Override
    public String getCurrentSpaceName() {
        AbsFamilyService family = family();
        return family == null ? null : family.getCurrentFamilyName();
    }

    @Override
    public void getCurrentSpaceAsync(OnCurrentSpaceGetter callback) {
        requestCurrentSpace(callback, false);
    }

    @Override
    public void setCurrentSpace(long gid, String gName) {
        AbsFamilyService family = family();
        // Switching to the id already current does nothing; otherwise family change observers get
        // onFamilyShift from updateHomeName before relation observers get onRelationShift.
        if (family == null || family.getCurrentHomeId() == gid) return;
        family.updateHomeName(gid, gName);
        for (OnRelationChangeObserver observer : observers) {
            observer.onRelationShift(gid, gName);
        }
    }

    @Override
    public void addRelationObserver(OnRelationChangeObserver observer) {
        // Null and already registered observers are ignored.
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void removeRelationObserver(OnRelationChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void requestCurrentSpace(OnCurrentSpaceGetter currentSpaceGetter, boolean dataReliable) {
        AbsFamilyService family = family();
        // A null getter means no work; without a family service the getter is answered at once
        // with id 0 and no name.
        if (currentSpaceGetter == null) return;
        if (family == null) {
            currentSpaceGetter.onCurrentSpaceGet(0L, null);
            return;
        }
        // dataReliable becomes needRefresh: true forces a list reload before answering, false
        // answers from memory when a family is current.
        family.requestCurrentFamilyWithRefresh(currentSpaceGetter::onCurrentSpaceGet, dataReliable);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void attachInjector(IRelationInjector injector) {
    }
}
