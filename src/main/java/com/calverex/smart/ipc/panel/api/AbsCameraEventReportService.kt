/*
 * Declares a camera event reporting service whose subclasses implement every method: four "43"
 * statistic events that take extra maps, paired in and out track events that can be queried with
 * containsEvent and removed by type, and VAS and wonderful-time events built from maps.
 */
package com.calverex.smart.ipc.panel.api

import com.calverex.smart.ipc.panel.api.bean.TrackEventIn
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut
import unnamed.BaseService

abstract class AbsCameraEventReportService : BaseService() {

    abstract fun send43ReceiveStatEvent(extraMap: Map<String, Any?>)

    abstract fun send43PushStatEvent(extraMap: Map<String, Any?>)

    abstract fun send43SuccessStatEvent(extraMap: Map<String, Any?>)

    abstract fun send43FailStatEvent(extraMap: Map<String, Any?>)

    abstract fun trackEventIn(trackEventIn: TrackEventIn)

    abstract fun trackEventOut(trackEventOut: TrackEventOut)

    abstract fun containsEvent(type: String): Boolean

    abstract fun removeTrackEvent(vararg type: String?)

    abstract fun sendVASStatEvent(trackStatMap: Map<String, Any?>)

    abstract fun sendWonderfulTimeEvent(map: Map<String, Any?>)
}
