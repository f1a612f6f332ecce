package com.calverex.smart.uibizcomponents;

/** Layout ids of this package that the first commit names (values from the app table). */
public final class R$layout {
    public static int layoutBizB = com.example.smarthome.R.layout.uibiz_device_recommend_scene;

    private R$layout() {
    }
}
