package com.calverex.smart.uispecs.component.lighting;

/** Layouts of the scene icon list (SceneIconListManager): the page and one icon. */
public final class R$layout {
  public static int h = com.example.smarthome.R.layout.uispecs_scene_icon_list;

  public static int g = com.example.smarthome.R.layout.uispecs_scene_icon_item;

  private R$layout() {}
}
