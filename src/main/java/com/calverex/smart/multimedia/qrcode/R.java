package com.calverex.smart.multimedia.qrcode;

/**
 * Resource ids of the QR code scan screens (the first commit's R$drawable, R$id, R$layout and
 * R$string fields, kept with their values, and the short names the scanner page reads).
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static int ic_scan_code_back_white = 2131232888;
    public static int ic_scan_code_close = 2131232889;
    public static int ic_scan_code_keyboard = 2131232890;
    public static int ic_scan_code_photo = 2131232891;
    public static int ic_scan_code_torch_close = 2131232892;
    public static int ic_scan_code_torch_open = 2131232893;
    public static int icon_question = 2131233031;
    public static int permission_notice_tip = 2131233886;
    public static int qrcode_background_manual_add = 2131234079;
    public static int qrcode_icon_right_arrow = 2131234080;
    public static int scan = 2131234109;
    public static int shape_permission_bottom = 2131234436;
    public static int shape_permission_tip = 2131234437;
    public static int things_qrcode_picture_circle_bg = 2131234766;
    public static int things_qrcode_picture_circle_bg_light = 2131234767;
  }

  public static final class id {
    private id() {}
    public static int id_2131361882 = 2131361882;
    public static int id_2131362781 = 2131362781;
    public static int id_2131363067 = 2131363067;
    public static int id_2131364547 = 2131364547;
    public static int id_2131364691 = 2131364691;
    public static int id_2131364875 = 2131364875;
    public static int id_2131365261 = 2131365261;
    public static int id_2131365297 = 2131365297;
    public static int id_2131366353 = 2131366353;
    public static int id_2131366688 = 2131366688;
    public static int id_2131366810 = 2131366810;
    public static int id_2131367852 = 2131367852;
    public static int id_2131368620 = 2131368620;
    public static int id_2131368918 = 2131368918;
    public static int id_2131368919 = 2131368919;
    public static int a = com.example.smarthome.R.id.scan_action_container;
    public static int b = com.example.smarthome.R.id.scan_open_settings;
    public static int d = com.example.smarthome.R.id.scan_back;
    public static int f = com.example.smarthome.R.id.scan_permission_close;
    public static int g = com.example.smarthome.R.id.scan_manual_add;
    public static int h = com.example.smarthome.R.id.scan_camera_prompt;
    public static int i = com.example.smarthome.R.id.scan_preview_layout;
    public static int j = com.example.smarthome.R.id.scan_permission_denied;
    public static int m = com.example.smarthome.R.id.scan_tip_text;
    public static int n = com.example.smarthome.R.id.scan_top_bar;
    public static int o = com.example.smarthome.R.id.scan_viewfinder_layout;
  }

  public static final class layout {
    private layout() {}
    public static int layout_2131558511 = 2131558511;
    public static int layout_2131559906 = 2131559906;
    public static int layout_2131559907 = 2131559907;
    public static int a = com.example.smarthome.R.layout.qrcode_capture;
  }

  public static final class string {
    private string() {}
    public static int string_2132022815 = 2132022815;
    public static int string_2132025856 = 2132025856;
    public static int string_2132025862 = 2132025862;
    public static int string_2132025865 = 2132025865;
    public static int string_2132025868 = 2132025868;
    public static int string_2132025869 = 2132025869;
    public static int a = com.example.smarthome.R.string.scan_help_route;
    public static int c = com.example.smarthome.R.string.scan_tips;
    public static int scan_action_album = com.example.smarthome.R.string.scan_action_album;
    public static int scan_action_torch = com.example.smarthome.R.string.scan_action_torch;
    public static int scan_action_keyboard = com.example.smarthome.R.string.scan_action_keyboard;
  }

  public static final class style {
    private style() {}
  }
}
