package com.zenlanex.smart.gzlminiapp.core.api.utils;

import unnamed.BaseService;

/** The mini app's helpers: a colour as a mini app names it (a theme variable, say) turned into one Color parses. */
public abstract class AbsMiniAppUtilService extends BaseService {
    public abstract String resolveColor(String color);
}
