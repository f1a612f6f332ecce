package com.calverex.smart.multimedia.qrcode;

/**
 * Drawable resource ids for the QR code scan screens. The fields are not final, so callers read
 * them at run time and do not inline these values.
 */
public final class R$drawable {
  public static int ic_scan_code_back_white;

  public static int ic_scan_code_close;

  public static int ic_scan_code_keyboard;

  public static int ic_scan_code_photo;

  public static int ic_scan_code_torch_close;

  public static int ic_scan_code_torch_open;

  public static int icon_question;

  public static int permission_notice_tip;

  public static int qrcode_background_manual_add;

  public static int qrcode_icon_right_arrow;

  public static int scan;

  public static int shape_permission_bottom;

  public static int shape_permission_tip;

  public static int things_qrcode_picture_circle_bg;

  public static int things_qrcode_picture_circle_bg_light;

  static {
    // The six ic_scan_code_* ids are consecutive, 2131232888 through 2131232893, in name order.
    ic_scan_code_back_white = 2131232888;
    ic_scan_code_close = 2131232889;
    ic_scan_code_keyboard = 2131232890;
    ic_scan_code_photo = 2131232891;
    ic_scan_code_torch_close = 2131232892;
    ic_scan_code_torch_open = 2131232893;
    icon_question = 2131233031;
    permission_notice_tip = 2131233886;
    qrcode_background_manual_add = 2131234079;
    qrcode_icon_right_arrow = 2131234080;
    scan = 2131234109;
    shape_permission_bottom = 2131234436;
    shape_permission_tip = 2131234437;
    things_qrcode_picture_circle_bg = 2131234766;
    things_qrcode_picture_circle_bg_light = 2131234767;
  }

  private R$drawable() {}
}
