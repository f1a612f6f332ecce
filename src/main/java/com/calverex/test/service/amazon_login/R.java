package com.calverex.test.service.amazon_login;

/**
 * Resource ids of the Alexa pages (AlexaAuthActivity, AmazonBindProcessActivity), written in the
 * style of the first commit's R classes; the short names point at the app's plainly named
 * resources.
 */
public final class R {
  public static final class drawable {
    public static int social_alexa_icon = com.example.smarthome.R.drawable.social_alexa_icon;
    public static int social_alexa_icon_dark = com.example.smarthome.R.drawable.social_alexa_icon_dark;
    public static int alexa_back_button = com.example.smarthome.R.drawable.alexa_back_button;
    public static int alexa_back_button_dark = com.example.smarthome.R.drawable.alexa_back_button_dark;
  }
  public static final class id {
    public static int c = com.example.smarthome.R.id.alexaBindContainer;
    public static int p = com.example.smarthome.R.id.alexaRefresh;
    public static int r = com.example.smarthome.R.id.alexaBindMsg;
    public static int n = com.example.smarthome.R.id.alexaBindIcon;
    public static int o = com.example.smarthome.R.id.alexaBindLogo;
    public static int k = com.example.smarthome.R.id.alexaAuthorize;
    public static int s = com.example.smarthome.R.id.alexaBindNotice;
    public static int x = com.example.smarthome.R.id.alexaSuccessTitle;
    public static int v = com.example.smarthome.R.id.alexaSuccessPrivacy;
    public static int u = com.example.smarthome.R.id.alexaSuccessTerms;
    public static int w = com.example.smarthome.R.id.alexaSuccessNotice;
    public static int i = com.example.smarthome.R.id.alexaSuccessBack;
    public static int t = com.example.smarthome.R.id.alexaSuccessMsg;
    public static int q = com.example.smarthome.R.id.alexaErrorMsg;
    public static int l = com.example.smarthome.R.id.alexaTryAgain;
    public static int j = com.example.smarthome.R.id.alexaErrorBack;
    public static int y = com.example.smarthome.R.id.alexaErrorNotice;
  }
  public static final class layout {
    public static int a = com.example.smarthome.R.layout.alexa_auth_page;
    public static int b = com.example.smarthome.R.layout.alexa_bind_page;
    public static int d = com.example.smarthome.R.layout.alexa_bind_start;
    public static int e = com.example.smarthome.R.layout.alexa_bind_error;
    public static int f = com.example.smarthome.R.layout.alexa_bind_success;
  }
  public static final class menu {
    public static int a = com.example.smarthome.R.menu.alexa_bind_menu;
  }
  public static final class string {
    public static int a = com.example.smarthome.R.string.alexa_back;
    public static int b = com.example.smarthome.R.string.alexa_loading;
    public static int d = com.example.smarthome.R.string.alexa_bind_msg;
    public static int e = com.example.smarthome.R.string.alexa_bind_error;
    public static int f = com.example.smarthome.R.string.alexa_authorize;
    public static int g = com.example.smarthome.R.string.alexa_success_title;
    public static int h = com.example.smarthome.R.string.alexa_notice_device;
    public static int i = com.example.smarthome.R.string.alexa_notice;
    public static int j = com.example.smarthome.R.string.alexa_try_again;
    public static int k = com.example.smarthome.R.string.alexa_success_msg;
  }
}
