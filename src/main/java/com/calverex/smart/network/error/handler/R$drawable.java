package com.calverex.smart.network.error.handler;

/**
 * Resource IDs of the two certificate guide step images.
 */
public final class R$drawable {
  public static int network_certificate_guide_step1=0x7f080bca;

  public static int network_certificate_guide_step2=0x7f080bcb;

  private R$drawable() {
  }
}
