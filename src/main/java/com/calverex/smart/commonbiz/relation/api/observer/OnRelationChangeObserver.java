package com.calverex.smart.commonbiz.relation.api.observer;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;

import java.util.List;

/**
 * Told when the current space (relation) shifts, is renamed or removed, or the list changes.
 */
public interface OnRelationChangeObserver {
    void onRelationShift(long id, String name);

    void onCurrentRelationNameChanged(String name);

    void onCurrentRelationRemoved(long id, String name, boolean isShare);

    void onNotifyAvailableRelationsChanged(List<RelationBean> allRelations, RelationBean currentRelationBean);

    void onNotifyNoneRelation(boolean none);
}
