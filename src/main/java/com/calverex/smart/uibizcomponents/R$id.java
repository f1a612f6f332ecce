package com.calverex.smart.uibizcomponents;

/** View ids of this package that the first commit names (values from the app table). */
public final class R$id {
    public static int recommendSceneView = com.example.smarthome.R.id.recommend_scene_view;

    private R$id() {
    }
}
