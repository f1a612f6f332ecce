package com.calverex.stencil.event;

import unnamed.EmptyHolder;

/** A page that closes when an EmptyHolder event is posted on the event bus. */
public interface PageCloseEvent {
    void onEvent(EmptyHolder event);
}
