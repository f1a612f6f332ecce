/*
 * Contract for handling a group update message delivered as an event.
 */
package com.calverex.smart.interior.event;

import unnamed.GroupUpdateMessage;

public interface GroupUpdateEvent {

    void onEventMainThread(GroupUpdateMessage message);
}
