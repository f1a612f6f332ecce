/*
 * Contract for posting PostMessage objects and for a flush step.
 */
package com.calverex.smart.camera.skt.impl

import unnamed.PostMessage

interface IPostOffice {
    fun postMessage(msg: PostMessage)

    fun flush()
}
