package com.calverex.smart.map.google;

/** The Google map's resources (the app table's). */
public final class R {
  public static final class raw {
    /** The map's custom style (MapStyleOptions JSON). */
    public static int a = com.example.smarthome.R.raw.google_map_style;
  }

  private R() {
  }
}
