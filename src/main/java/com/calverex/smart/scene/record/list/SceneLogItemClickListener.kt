package com.calverex.smart.scene.record.list

/** The scene log list's taps: its footer (load the next page of logs). */
interface SceneLogItemClickListener {
    fun onFooterClick()
}
