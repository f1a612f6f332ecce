package com.calverex.smart.light.scene.core.task

/** A mesh publish queued behind the others: it runs, then calls onFinished so the next one starts. */
interface SigMeshTask {
    fun execute(onFinished: () -> Unit)
}
