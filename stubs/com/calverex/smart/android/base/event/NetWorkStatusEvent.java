// Stand-in for the IoT platform SDK's NetWorkStatusEvent: an SDK event bus subscriber told when the network comes and goes.
package com.calverex.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel eventModel);
}
