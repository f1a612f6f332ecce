package com.zenlanex.smart.gzlminiapp.webview.js

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * A script the container injects into a mini app's page: a script file by its path, or inline
 * content, with the placeholders of the script and the values that replace them.
 */
interface IGZLJSInjectContent {
    fun getScriptPath(): String?

    fun getInlineContent(): String?

    fun getInjectedParams(miniApp: MiniApp?): Array<Pair<String, String>>
}
