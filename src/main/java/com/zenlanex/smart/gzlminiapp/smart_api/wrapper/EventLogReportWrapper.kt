package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface EventLogReportWrapper
