package com.zenlanex.smart.gzlminiapp.webview.js

/** Where a mini app script's compiled code is kept. */
interface PathFinder {
    fun getCodePath(): String?
}
