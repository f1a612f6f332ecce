package com.calverex.smart.dynamic.resource;

public final class R {
    /**
     * The view tag under which dynamic views keep the resource id they were given (an id of the app's
     * resource table; the first commit gives none).
     */
    public static final class id {
        public static int viewTagId = com.example.smarthome.R.id.viewTagId;

        private id() {
        }
    }
}
