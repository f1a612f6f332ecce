package com.calverex.smart.dynamic.resource;

/**
 * The view tag under which dynamic views keep the resource id they were given (an id of the app's
 * resource table; the first commit gives none).
 */
public final class R$id {
    public static int viewTagId = com.example.smarthome.R.id.viewTagId;

    private R$id() {
    }
}
