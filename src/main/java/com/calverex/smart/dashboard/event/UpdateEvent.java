package com.calverex.smart.dashboard.event;

import unnamed.SortEvent;

/**
 * Contract for receiving a SortEvent; implementers supply only this handler.
 */
public interface UpdateEvent {
    /**
     * Handles the event on the main thread.
     *
     * @param event {@link SortEvent}
     */
    void onEventMainThread(SortEvent event);
}
