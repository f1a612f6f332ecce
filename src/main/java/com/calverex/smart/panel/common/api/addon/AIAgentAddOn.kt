package com.calverex.smart.panel.common.api.addon

import unnamed.AddOnBinding
import unnamed.StartFlow

/** A panel host's AI agent add-on (the first commit calls its members by short names). */
interface AIAgentAddOn {
    /** Disables (true) or enables the floating agent. */
    fun a(disabled: Boolean)

    /** The binding's panel closed. */
    fun b(addOnBinding: AddOnBinding)

    /** The binding's panel is created: its agents may be fetched. */
    fun c(addOnBinding: AddOnBinding)

    /** Disables (true) or enables the pull-down agents. */
    fun d(pullDownDisabled: Boolean)

    /** The add-on is dropped. */
    fun e()

    /** A panel starts with this binding; startFlow goes on with its start. */
    fun f(addOnBinding: AddOnBinding, startFlow: StartFlow)
}
