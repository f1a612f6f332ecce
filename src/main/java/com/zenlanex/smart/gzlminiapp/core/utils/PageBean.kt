package com.zenlanex.smart.gzlminiapp.core.utils

/** One page of a container page (a tab page holds one per tab): its page id. */
class PageBean(val pageId: String)
