package com.calverex.smart.light.scene.plug;

/** String resource ids of this package that its users name (hidden strings: each text is its own name). */
public final class R$string {
  public static int e = com.example.smarthome.R.string.light_scene_plug_e;

  public static int o = com.example.smarthome.R.string.light_scene_plug_o;

  private R$string() {}
}
