/*
 * Holds up to three trace recorders (default, named and simple) and routes trace events to
 * whichever one is current. The current one is the first unfinished recorder in that order.
 * recordTrace forwards to it, and endTrace finishes it and clears its slot, so the next unfinished
 * one takes over. Each start method replaces its slot with a fresh recorder. The named recorder
 * gets a fixed name only when a boolean resource is true.
 */
package unnamed

import android.view.View
import com.calverex.smart.device.list.api.R

object TraceRecorderManager {

    /** The manager itself, as callers that take it as an instance reach it. */
    @JvmStatic
    val instance: TraceRecorderManager
        get() = this

    private var defaultRecorder: DefaultTraceRecorder? = null
    private var namedRecorder: FamilySwitchTag? = null
    private var simpleRecorder: SimpleTraceRecorder? = null

    fun startDefaultRecorder(){
        defaultRecorder = DefaultTraceRecorder()
    }

    fun startSimpleRecorder(){
        simpleRecorder = SimpleTraceRecorder()
    }

    fun startNamedRecorder(){
        if (AppContextUtil.getContext().resources.getBoolean(R.bool.d)){
            namedRecorder = FamilySwitchTag("DIYHome_changeSpace")
        }else{
            namedRecorder = FamilySwitchTag()
        }
    }

    /**
     * A finished recorder is skipped here but stays in its slot until removeRecorder clears it.
     */
    private fun getCurrentRecorder(): NamedTagBase?{
        return defaultRecorder?.let{
            if (!defaultRecorder!!.isFinished) defaultRecorder else null
        } ?: namedRecorder?.let {
            if (!namedRecorder!!.isFinished) namedRecorder else null
        } ?: simpleRecorder?.let{
            if (!simpleRecorder!!.isFinished) simpleRecorder else null
        }
    }

    fun recordTrace(start: Boolean, name: String, cache: Boolean) {
        getCurrentRecorder()?.trackRequest(start, name, cache)
    }


    fun endTrace(view: View?){
        val recorder = getCurrentRecorder()
        recorder?.let {
            it.finish()
            removeRecorder(it)
        }
    }

    /**
     * Each slot is compared separately, so a recorder found in several slots clears all of them.
     */
    fun removeRecorder(recorder: NamedTagBase){
        if (defaultRecorder == recorder) {
            defaultRecorder = null
        }

        if (namedRecorder == recorder) {
            namedRecorder = null
        }

        if (simpleRecorder == recorder) {
            simpleRecorder = null
        }
    }
}
