/*
 * Contract for a call UI that starts and ends a ThingCall, keeps one nullable listener and reacts
 * to a timeout.
 */
package com.calverex.smart.call.module.api.ui

import com.calverex.smart.call.module.api.bean.ThingCall

public interface ICallInterface {

    public fun startCall(thingCall: ThingCall)

    public fun endCall(thingCall: ThingCall)

    public fun setListener(listener: ICallInterfaceListener?)

    /**
     * return listener.
     */
    public fun getListener(): ICallInterfaceListener?

    public fun timeout()

}
