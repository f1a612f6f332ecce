package com.calverex.stencil.component.webview.service;

import unnamed.EventResult;
import unnamed.EventType;

public interface EventListener {

    /**
     * event handler
     *
     * @param evtId    event id
     * @param evtType  event type
     * @param evtParam event param
     * @return result
     */
    EventResult handleEvent(int evtId, EventType evtType, Object... evtParam);
}
