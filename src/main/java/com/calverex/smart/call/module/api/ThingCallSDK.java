package com.calverex.smart.call.module.api;

/** The call module's entry: its call model service (the calls in progress and the pages that show them). */
public final class ThingCallSDK {

    private static final CallModelService SERVICE = new CallModelService();

    private ThingCallSDK() {
    }

    public static CallModelService getCallModelService() {
        return SERVICE;
    }
}
