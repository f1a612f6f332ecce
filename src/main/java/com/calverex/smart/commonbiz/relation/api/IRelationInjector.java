package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;

/**
 * Behaviour injected into the relation service: it is handed the listener the service reports
 * space changes to.
 */
public interface IRelationInjector {
    void inject(IRelationChangeListener listener);
}
