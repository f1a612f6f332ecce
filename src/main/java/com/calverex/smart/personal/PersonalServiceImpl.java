/*
 * Implements PersonalService by forwarding each call and keeping no state of its own. Push state
 * goes to the MessageService found through ServiceLocator, and feature checks and request
 * parameters go to BusinessRequests.manager. Push refresh goes to PushManager and text formatting
 * to TextFormatter.
 */
package com.calverex.smart.personal;

import androidx.annotation.Nullable;

import com.calverex.smart.message.api.MessageService;
import com.calverex.smart.personalcenter.api.PersonalService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Map;

import unnamed.BusinessRequests;
import unnamed.PushManager;
import unnamed.ServiceLocator;
import unnamed.TextFormatter;

@ThingService
public class PersonalServiceImpl extends PersonalService {

    @Override
    @Deprecated
    public boolean isPushEnabled() {
        MessageService messageService = (MessageService) ServiceLocator.get(MessageService.class.getName());
        // When no MessageService is registered under its class name, push is reported as disabled.
        if (messageService != null) {
            return messageService.isPushEnabled();
        }
        return false;
    }

    @Override
    public boolean hasFeature() {
        return BusinessRequests.manager.hasFeature();
    }


    @Override
    public void refreshPush() {
        PushManager.refresh();
    }


    @Override
    public String formatText(String oldName) {
        return TextFormatter.format(oldName);
    }

    @Nullable
    @Override
    public Map<String, String> getRequestParams() {
        return BusinessRequests.manager.getParams();
    }


}
