package com.calverex.smart.migration;

/**
 * Resource ids of the gateway migration pages: the first commit's R$type fields (numbers pinned in
 * res/values/public_login.xml), nested so the package's R.type can be named; the named fields the row
 * layout and the help title need point at the app's resources.
 */
public final class R {
  public static final class drawable {
    public static int migration_device_checked = 2131233562;
    public static int migration_device_checked_background = 2131233563;
    public static int migration_device_checked_highlight = 2131233564;
    public static int migration_device_code_confirm_selector = 2131233565;
    public static int migration_device_no_checked = 2131233566;
    public static int migration_failed_icon = 2131233567;
    public static int migration_file_icon = 2131233568;
    public static int migration_gateway_device = 2131233569;
    public static int migration_gateway_selected = 2131233570;
    public static int migration_gateway_un_select = 2131233571;
    public static int migration_input_code_bg = 2131233572;
    public static int migration_invite_code_confirm_d = 2131233573;
    public static int migration_invite_code_confirm_highlight = 2131233574;
    public static int migration_retry_button_bg = 2131233575;
    public static int migration_shape_primary_color_circle = 2131233576;
    public static int migration_success_icon = 2131233577;
    public static int thing_list_empty = 2131234679;
  }

  public static final class id {
    public static int confirmButton = 2131364633;
    public static int deviceCodeInput = 2131363586;
    public static int gatewayContainer = 2131365202;
    public static int gatewayList = 2131366492;
    public static int helpButton = 2131368060;
    public static int messageText = 2131368205;
    public static int retryButton = 2131368418;
    public static int rootLayout = 2131366645;
    public static int skipButton = 2131368061;
    public static int sourceImage = 2131367021;
    public static int statusIcon = 2131364786;
    public static int statusText = 2131368206;
    public static int subDeviceTitleText = 2131368203;
    public static int targetImage = 2131367022;
    public static int titleText = 2131368204;
    public static int unusedId1 = 2131364905;
    public static int unusedId2 = 2131367036;
    public static int unusedId3 = 2131368054;
    public static int unusedId4 = 2131368057;
    public static int iv_gateway_icon = com.example.smarthome.R.id.migration_gateway_icon;
    public static int tv_device_name = com.example.smarthome.R.id.migration_gateway_name;
    public static int tv_family_name = com.example.smarthome.R.id.migration_gateway_family;
    public static int iv_check = com.example.smarthome.R.id.migration_gateway_check;
  }

  public static final class layout {
    public static int chooseGatewayLayout = 2131560138;
    public static int migrationLoadingLayout = 2131560139;
    public static int migrationResultLayout = 2131560140;
    public static int subDeviceMigrationLayout = 2131560142;
    public static int unusedLayout = 2131560144;
    public static int migration_item_gateway = com.example.smarthome.R.layout.migration_item_gateway;
  }

  public static final class string {
    public static int saveLabel = 2132024894;
    public static int chooseGatewayTitle = 2132024895;
    public static int deviceNameFormat = 2132024896;
    public static int unusedString1 = 2132024899;
    public static int unusedString2 = 2132024902;
    public static int deviceConfigInitText = 2132024908;
    public static int migrationFailedText = 2132024909;
    public static int dataInitText = 2132024910;
    public static int osConfigInitText = 2132024912;
    public static int migrationSuccessText = 2132024913;
    public static int unusedString3 = 2132024914;
    public static int migrationTitle = 2132024916;
    public static int migration_help_title = com.example.smarthome.R.string.migration_help_title;
  }
}
