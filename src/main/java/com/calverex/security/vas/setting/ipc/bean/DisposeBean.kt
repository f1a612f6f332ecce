package com.calverex.security.vas.setting.ipc.bean

import io.reactivex.disposables.Disposable

/** A bind row's 30-second countdown: its timer and the last second it ticked (30 when it has finished). */
class DisposeBean {
    var disposable: Disposable? = null
    var time: Long? = null
}
