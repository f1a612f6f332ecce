package com.calverex.smart.camera.panelimpl.screen.repos

/**
 * The answer of one CameraRepository step: success (a Boolean) and, beside it, the error code on
 * failure (or the applied value on success, as setClarity and startTalk give it). onResult's block runs
 * once the answer is there (at once when it already is).
 */
class RepositoryResult {
    var success: Any? = null
        private set
    var failure: Any? = null
        private set
    private var done = false
    private var block: ((RepositoryResult) -> Unit)? = null

    fun onResult(block: (RepositoryResult) -> Unit) {
        val now = synchronized(this) {
            if (!done) this.block = block
            done
        }
        if (now) block(this)
    }

    fun complete(success: Boolean, failure: Any?): RepositoryResult {
        val pending = synchronized(this) {
            this.success = success
            this.failure = failure
            done = true
            block.also { block = null }
        }
        pending?.invoke(this)
        return this
    }
}
