package com.zenlanex.smart.gzlminiapp.core.api

import android.os.Bundle

/** A mini app page fragment as its page stack is kept: the arguments that restore it. */
interface ICacheFragmentBundle {
    fun getCacheBundle(): Bundle?
}
