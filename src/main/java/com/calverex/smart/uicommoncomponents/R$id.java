/*
 * Holds view ids of the common components module, for findViewById on views inflated from its
 * layouts. Each field is named after its own hex value; for example, id_7f0a10aa holds 0x7f0a10aa,
 * so the name says nothing about which view carries it. The fields are not final, so they cannot
 * be switch case labels.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$id {
  public static int id_7f0a10aa = 0x7f0a10aa;

  public static int id_7f0a10bd = 0x7f0a10bd;

  public static int id_7f0a1106 = 0x7f0a1106;

  public static int id_7f0a118b = 0x7f0a118b;

  public static int id_7f0a118d = 0x7f0a118d;

  public static int id_7f0a118f = 0x7f0a118f;

  public static int id_7f0a11c4 = 0x7f0a11c4;

  public static int id_7f0a123e = 0x7f0a123e;

  public static int id_7f0a12d9 = 0x7f0a12d9;

  public static int id_7f0a137a = 0x7f0a137a;

  public static int id_7f0a15fb = 0x7f0a15fb;

  public static int id_7f0a15fc = 0x7f0a15fc;

  public static int id_7f0a160a = 0x7f0a160a;

  public static int id_7f0a1614 = 0x7f0a1614;

  /**
   * 0x7f0a1616 to 0x7f0a1618 are consecutive, a run of three.
   */
  public static int id_7f0a1616 = 0x7f0a1616;

  public static int id_7f0a1617 = 0x7f0a1617;

  public static int id_7f0a1618 = 0x7f0a1618;

  public static int id_7f0a1633 = 0x7f0a1633;

  public static int id_7f0a1652 = 0x7f0a1652;

  public static int id_7f0a1654 = 0x7f0a1654;

  public static int id_7f0a196b = 0x7f0a196b;

  public static int id_7f0a1b59 = 0x7f0a1b59;

  /**
   * The values drop here from 0x7f0a1b59 to 0x7f0a02e2: the fields are not in numeric order, and
   * nothing in this class depends on their order.
   */
  public static int id_7f0a02e2 = 0x7f0a02e2;

  public static int id_7f0a0404 = 0x7f0a0404;

  public static int id_7f0a0485 = 0x7f0a0485;

  public static int id_7f0a048a = 0x7f0a048a;

  public static int id_7f0a054b = 0x7f0a054b;

  public static int id_7f0a05a2 = 0x7f0a05a2;

  public static int id_7f0a05cf = 0x7f0a05cf;

  public static int id_7f0a0712 = 0x7f0a0712;

  public static int id_7f0a08fa = 0x7f0a08fa;

  public static int id_7f0a094c = 0x7f0a094c;

  public static int id_7f0a0971 = 0x7f0a0971;

  /**
   * 0x7f0a0971 to 0x7f0a0975 form the longest consecutive run, five ids.
   */
  public static int id_7f0a0972 = 0x7f0a0972;

  public static int id_7f0a0973 = 0x7f0a0973;

  public static int id_7f0a0974 = 0x7f0a0974;

  public static int id_7f0a0975 = 0x7f0a0975;

  public static int id_7f0a0ab5 = 0x7f0a0ab5;

  public static int id_7f0a0ab8 = 0x7f0a0ab8;

  public static int id_7f0a0b53 = 0x7f0a0b53;

  public static int id_7f0a0c6d = 0x7f0a0c6d;

  public static int id_7f0a0d84 = 0x7f0a0d84;

  public static int id_7f0a0dc6 = 0x7f0a0dc6;

  public static int id_7f0a0dd3 = 0x7f0a0dd3;

  public static int id_7f0a0e76 = 0x7f0a0e76;

  public static int id_7f0a0e79 = 0x7f0a0e79;

  public static int id_7f0a0f88 = 0x7f0a0f88;

  public static int id_7f0a0f89 = 0x7f0a0f89;

  /**
   * Private, so the class only serves its static fields.
   */
  private R$id() {
  }
}
