package com.calverex.smart.interior.api;

import com.calverex.smart.interior.personal.IThingMessageManager;
import com.calverex.smart.sdk.api.IThingPush;

/**
 * Plugin for the personal centre: push settings and the account's message settings.
 */
public interface IThingPersonalCenterPlugin {

    IThingPush getPushInstance();

    IThingMessageManager getMessageInstance();
}
