package com.zenlanex.smart.gzlminiapp.core.api

import android.os.Bundle
import com.zenlanex.smart.gzlminiapp.core.utils.PageBean
import com.zenlanex.smart.gzlminiapp.core.view.GZLInnerFragment

/** A mini app container page as its page stack is kept: its page fragment, its pages and the extra arguments it was opened with. */
interface ICacheActivityBundle {
    fun getInnerFragment(): GZLInnerFragment?

    fun getPageBeans(): List<PageBean>

    fun getExtraArgs(): Bundle?
}
