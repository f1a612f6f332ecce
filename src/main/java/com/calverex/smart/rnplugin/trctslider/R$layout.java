package com.calverex.smart.rnplugin.trctslider;

/**
 * TRCTSeekBar.initView inflates this layout, which must contain both thumbImage and seekBar.
 */
public final class R$layout {
  public static int seekBarLayout = 2131560317;

  private R$layout() {}
}
