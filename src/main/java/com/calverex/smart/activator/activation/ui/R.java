package com.calverex.smart.activator.activation.ui;

/**
 * The pairing page's resources (its R$ classes folded in, fields kept), with the names its Kotlin files read, each pointing at the app's resource of that name.
 */
public final class R {
  private R() {
  }

  /**
   * Drawable resource ids for the activation screens. The fields are not final, so callers read the
   * current value at run time instead of compiling in a constant.
   */
  public static final class drawable {
  public static int config_activator_loading;

  public static int config_add;

  public static int config_bg_activation;

  public static int config_default_device_icon;

  public static int config_delete;

  public static int config_fail;

  public static int config_icon_back;

  public static int config_item_success;

  public static int config_loading_anim;

  public static int config_popup_default_ble_icon;

  public static int config_state_checked;

  public static int config_state_complete;

  public static int config_state_failed;

  public static int config_state_unchecked;

  public static int config_success;

  static {
    // These ids are assigned once, when the class is first initialized.
    config_activator_loading = 2131232163;
    config_add = 2131232164;
    config_bg_activation = 2131232168;
    config_default_device_icon = 2131232177;
    config_delete = 2131232178;
    config_fail = 2131232183;
    config_icon_back = 2131232189;
    config_item_success = 2131232191;
    config_loading_anim = 2131232192;
    config_popup_default_ble_icon = 2131232198;
    config_state_checked = 2131232225;
    config_state_complete = 2131232226;
    config_state_failed = 2131232227;
    config_state_unchecked = 2131232228;
    config_success = 2131232230;
  }

  private drawable() {}
  }

  /**
   * View ids for the activation screens. They are non-final, so they are read at run time.
   */
  public static final class id {
    public static int fragment_container = com.example.smarthome.R.id.fragment_container;
    public static int tv_confirm = com.example.smarthome.R.id.tv_confirm;
    public static int tv_count = com.example.smarthome.R.id.tv_count;
    public static int rv_devices = com.example.smarthome.R.id.rv_devices;

  public static int rootLayout;

    public static int viewId1 = 2131363226;
    public static int viewId10 = 2131367674;
    public static int viewId2 = 2131364142;
    public static int viewId3 = 2131364144;
    public static int viewId4 = 2131364146;
    public static int viewId5 = 2131366249;
    public static int viewId6 = 2131366507;
    public static int viewId8 = 2131367600;
    public static int viewId9 = 2131367635;

    static {
    // This runs at class initialization, along with the inline initializers above.
    rootLayout = 2131367565;
  }

  private id() {}
  }

  /**
   * Layout resource ids. They are non-final, so they are read at run time.
   */
  public static final class layout {
    public static int activity_activator = com.example.smarthome.R.layout.activity_activator;
    public static int fragment_activator = com.example.smarthome.R.layout.fragment_activator;

      public static int layoutRes1 = 2131559312;
    public static int layoutRes2 = 2131559320;
    public static int layoutRes3 = 2131559321;
    public static int layoutRes4 = 2131559784;

  private layout() {}
  }

  /**
   * String resource ids for the activation screens. They are non-final, so callers read the current
   * values at run time.
   */
  public static final class string {
    public static int activator_wifi_error_tip = com.example.smarthome.R.string.activator_wifi_error_tip;
    public static int activator_stop_tip = com.example.smarthome.R.string.activator_stop_tip;
    public static int activator_confirm = com.example.smarthome.R.string.activator_confirm;
    public static int activator_cancel = com.example.smarthome.R.string.activator_cancel;
    public static int activation_progress = com.example.smarthome.R.string.activation_progress;
    public static int activator_done = com.example.smarthome.R.string.activator_done;
    public static int activator_stop = com.example.smarthome.R.string.activator_stop;

  public static int stringRes1;
    public static int stringRes2;
    public static int stringRes3;
    public static int stringRes4;
    public static int stringRes5;
    public static int stringRes6;
    public static int stringRes7;
    public static int stringRes8;

  public static int stringRes9;

  static {
    // These are assigned once, when the class is first loaded.
    stringRes1 = 2132023399;
    stringRes2 = 2132023421;
    stringRes3 = 2132023435;
    stringRes4 = 2132023687;
    stringRes5 = 2132023688;
    stringRes6 = 2132023719;
    stringRes7 = 2132023720;
    stringRes8 = 2132023721;
    stringRes9 = 2132023985;
  }

  private string() {}
  }
}
