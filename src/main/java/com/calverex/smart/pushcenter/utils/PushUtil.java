package com.calverex.smart.pushcenter.utils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.bean.PushBean;

/**
 * Reads a push message: its link is the message's JSON; a link that is empty or not a JSON object
 * gives null.
 */
public final class PushUtil {
    private PushUtil() {
    }

    public static PushBean parseMessage(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(link, PushBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
