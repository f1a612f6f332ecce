package com.calverex.smart.uispecs.component.lighting;

/** View ids of the scene icon list (SceneIconListManager): its title, list and a row's icon. */
public final class R$id {
  public static int s = com.example.smarthome.R.id.uispecs_scene_icon_title;

  public static int p = com.example.smarthome.R.id.uispecs_scene_icon_list;

  public static int r = com.example.smarthome.R.id.uispecs_scene_icon;

  private R$id() {}
}
