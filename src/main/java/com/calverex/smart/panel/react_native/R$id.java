package com.calverex.smart.panel.react_native;

/**
 * View ids looked up in the panel container, loading and error layouts; constant fields only, and
 * the private constructor blocks instances.
 */
public final class R$id {
  public static int id_2131365440 = 2131365440;

  public static int id_2131367398 = 2131367398;

  public static int reactContainer = 2131366200;

  public static int errorBackButton=2131366203;

  public static int errorRetryButton=2131366204;

  public static int errorMoreButton=2131366206;

  public static int errorText=2131366208;

  public static int loadingAnimation=2131366218;

  public static int loadingBackButton=2131366220;

  public static int loadingLottie=2131366219;

  public static int statusLayout=2131366222;

  private R$id() {
  }
}
