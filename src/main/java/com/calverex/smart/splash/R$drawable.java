package com.calverex.smart.splash;

/**
 * Generated drawable resource ids for the guide pages, splash screen and skip-ad background.
 * Values must match the packaged resources.
 */
public final class R$drawable {
  public static int app_guide_page_end_bg = 2131231138;
  public static int app_guide_page_end_img = 2131231139;
  public static int app_guide_page_feature2_bg = 2131231140;
  public static int app_guide_page_feature2_img = 2131231141;
  public static int app_guide_page_feature_bg = 2131231142;
  public static int app_guide_page_feature_img = 2131231143;
  public static int app_guide_page_first_bg = 2131231144;
  public static int app_guide_page_first_img = 2131231145;
  public static int homepage_guide_btn_bg = 2131232666;
  public static int splash_skip_ad_bg = 2131234505;
  public static int thing_splash_bg = 2131234709;
  public static int thing_splash_icon = 2131234710;
  public static int thing_splash_text = 2131234711;

  private R$drawable() {
  }
}
