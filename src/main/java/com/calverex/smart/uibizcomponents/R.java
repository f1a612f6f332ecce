package com.calverex.smart.uibizcomponents;

/** Drawables of this package that Kotlin code names as R.drawable (the app table's). */
public final class R {
  public static final class drawable {
    public static int ui_biz_scenescenestab_mask = com.example.smarthome.R.drawable.ui_biz_scenescenestab_mask;
  }

  private R() {
  }

  /** View ids of this package that the first commit names (values from the app table). */
  public static final class id {
      public static int recommendSceneView = com.example.smarthome.R.id.recommend_scene_view;

      private id() {
      }
  }

  /** Layout ids of this package that the first commit names (values from the app table). */
  public static final class layout {
      public static int layoutBizB = com.example.smarthome.R.layout.uibiz_device_recommend_scene;

      private layout() {
      }
  }
}
