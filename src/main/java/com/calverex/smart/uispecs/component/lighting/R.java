package com.calverex.smart.uispecs.component.lighting;

/**
 * Resource ids of the lighting dialogs: the scene icon list (SceneIconListManager) and the colour
 * palette (PaletteDialog). Written from their callers (the first commit has no R$id or R$layout here),
 * nested so Kotlin can name them.
 */
public final class R {
  public static final class id {
    public static int s = com.example.smarthome.R.id.uispecs_scene_icon_title;
    public static int p = com.example.smarthome.R.id.uispecs_scene_icon_list;
    public static int r = com.example.smarthome.R.id.uispecs_scene_icon;
    public static int o = com.example.smarthome.R.id.uispecs_palette_list;
    public static int h = com.example.smarthome.R.id.uispecs_palette_swatch;
    public static int i = com.example.smarthome.R.id.uispecs_palette_check;
  }

  /** The light scene editor's default light colour. */
  public static final class color {
    public static int light_default_color = com.example.smarthome.R.color.light_device_default_color;
  }

  public static final class layout {
    public static int h = com.example.smarthome.R.layout.uispecs_scene_icon_list;
    public static int g = com.example.smarthome.R.layout.uispecs_scene_icon_item;
    public static int d = com.example.smarthome.R.layout.uispecs_palette;
    public static int b = com.example.smarthome.R.layout.uispecs_palette_item;
  }
}
