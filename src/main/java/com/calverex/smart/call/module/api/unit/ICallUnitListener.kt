/*
 * Callback interface that receives the CallUnit whenever a call unit changes.
 */
package com.calverex.smart.call.module.api.unit

import unnamed.CallUnit

public interface ICallUnitListener {

    public fun onCallUnitChanged(callUnit: CallUnit)

}
