package com.calverex.smart.rnplugin.trctslider;

/**
 * TRCTSeekBar.initView finds both views by these IDs in the inflated seekBarLayout.
 */
public final class R$id {
  public static int thumbImage = 2131366366;

  public static int seekBar = 2131367106;

  private R$id() {}
}
