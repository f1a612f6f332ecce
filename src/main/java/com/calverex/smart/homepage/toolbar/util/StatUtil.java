/*
 * Sends statistics events and toggles statistics debug mode through a StatService. The service is
 * looked up from ServiceLocator by class name on every call. When no service is registered, each
 * method silently does nothing.
 */
package com.calverex.smart.homepage.toolbar.util;

import com.calverex.smart.statapi.StatService;

import java.util.Map;

import unnamed.ServiceLocator;

public final class StatUtil {

    private StatUtil() {
    }

    /**
     * Event ids are opaque strings passed unchanged as eventId, so editing one changes which event
     * is reported.
     */
    public static final String EVENT_CLIENT_HOME_OPEN_FAMILY_DIALOG = "thing_3HBVsHe2IFnB0gdBpInfKbaeSwmtBCxu";
    public static final String EVENT_CLIENT_HOME_UPDATED_FAMILY = "thing_WYbHBXLZn5zVg6cXjYG1xrTaa5GdFanN";
    public static final String EVENT_CLICK_HOME_VOICE = "d077b17f40473eecb363881a6404faec";
    public static final String EVENT_ID_FAMILY_NAME = "4hmnKiS7Gkz0RpB9AIpfu";
    public static final String EVENT_ID_SPEECH = "44roGFQqs6YEKgldNr01u";

    public static void setDebug(boolean debug){
        StatService statService = (StatService) ServiceLocator.getServiceManager().getService(StatService.class.getName());
        if (statService != null) {
            statService.setDebugMode(debug);
        }
    }

    public static void setStatEvent(String eventId){
        StatService statService = (StatService) ServiceLocator.getServiceManager().getService(StatService.class.getName());
        if (statService != null) {
            statService.sendEvent(eventId);
        }
    }

    /**
     * Uses the same lookup as the single-argument form; eventValueMap is handed to StatService as
     * is, for example with page_name mapped to home_page.
     */
    public static void setStatEvent(String eventId, Map<String, String> eventValueMap){
        StatService statService = (StatService) ServiceLocator.getServiceManager().getService(StatService.class.getName());
        if (statService != null) {
            statService.sendEvent(eventId, eventValueMap);
        }
    }
}
