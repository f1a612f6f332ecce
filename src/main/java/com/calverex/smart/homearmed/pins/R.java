package com.calverex.smart.homearmed.pins;

/**
 * Resource ids of the favourite device cards (unnamed/RoomCardsPanel), in the style of the first
 * commit's R classes, pointing at the app's plainly named resources (layout favorite_device_cards).
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    public static int armed_dev_default_icon = com.example.smarthome.R.drawable.pins_dev_default_icon;

    private drawable() {
    }
  }

  public static final class id {
    public static int cl_content0 = com.example.smarthome.R.id.pins_cl_content0;
    public static int cl_content1 = com.example.smarthome.R.id.pins_cl_content1;
    public static int cl_content2 = com.example.smarthome.R.id.pins_cl_content2;
    public static int cl_content3 = com.example.smarthome.R.id.pins_cl_content3;
    public static int iv_device_icon = com.example.smarthome.R.id.pins_iv_device_icon;
    public static int iv_device_icon1 = com.example.smarthome.R.id.pins_iv_device_icon1;
    public static int iv_device_icon2 = com.example.smarthome.R.id.pins_iv_device_icon2;
    public static int iv_device_icon3 = com.example.smarthome.R.id.pins_iv_device_icon3;
    public static int tv_device = com.example.smarthome.R.id.pins_tv_device;
    public static int tv_device1 = com.example.smarthome.R.id.pins_tv_device1;
    public static int tv_device2 = com.example.smarthome.R.id.pins_tv_device2;
    public static int tv_device3 = com.example.smarthome.R.id.pins_tv_device3;
    public static int iv_low_battery = com.example.smarthome.R.id.pins_iv_low_battery;
    public static int iv_low_battery1 = com.example.smarthome.R.id.pins_iv_low_battery1;
    public static int iv_low_battery2 = com.example.smarthome.R.id.pins_iv_low_battery2;
    public static int iv_low_battery3 = com.example.smarthome.R.id.pins_iv_low_battery3;
    public static int add_card = com.example.smarthome.R.id.pins_add_card;
    public static int empty_card = com.example.smarthome.R.id.pins_empty_card;
    public static int iv_empty = com.example.smarthome.R.id.pins_iv_empty;

    private id() {
    }
  }

  public static final class layout {
    public static int favorite_device_cards = com.example.smarthome.R.layout.favorite_device_cards;

    private layout() {
    }
  }
}
