/*
 * Abstract module service that reports whether push notifications are enabled.
 */
package com.calverex.smart.message.api;

import unnamed.BaseService;

public abstract class MessageService extends BaseService {

    public abstract boolean isPushEnabled();

}
