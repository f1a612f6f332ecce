package com.calverex.smart.personal.setting.plug;

/**
 * ID resources.
 */
public final class R$id {
  /**
   * Values rise strictly in declaration order through all three name runs. The runs are idA to
   * idZ, idUpperA to idUpperZ, and idA0 to idH0. For example, idUpperZ = 0x7f0a182e is followed by
   * idA0 = 0x7f0a1844. A new entry placed out of that order, or a repeated value, stands out when
   * read top to bottom. The fields are non-final, so they cannot be switch case labels.
   */
  public static int idA = 0x7f0a0016;

  public static int idB = 0x7f0a004d;

  public static int idC = 0x7f0a02c6;

  public static int idD = 0x7f0a0397;

  public static int idE = 0x7f0a03ea;

  public static int idF = 0x7f0a04fe;

  public static int idG = 0x7f0a054a;

  public static int idH = 0x7f0a059a;

  public static int idI = 0x7f0a05b1;

  public static int idJ = 0x7f0a06ee;

  public static int idK = 0x7f0a06fd;

  public static int idL = 0x7f0a074d;

  public static int idM = 0x7f0a07b4;

  public static int idN = 0x7f0a08f1;

  public static int idO = 0x7f0a0950;

  public static int idP = 0x7f0a0ab5;

  public static int idQ = 0x7f0a0b50;

  public static int idR = 0x7f0a0b53;

  public static int idS = 0x7f0a0b6d;

  public static int idT = 0x7f0a0bb7;

  public static int idU = 0x7f0a0c04;

  public static int idV = 0x7f0a0c0a;

  public static int idW = 0x7f0a0c29;

  public static int idX = 0x7f0a0c7b;

  public static int idY = 0x7f0a0ccf;

  public static int idZ = 0x7f0a0f73;

  public static int idUpperA = 0x7f0a0f74;

  public static int idUpperB = 0x7f0a1084;

  public static int idUpperC = 0x7f0a125a;

  public static int idUpperD = 0x7f0a1268;

  public static int idUpperE = 0x7f0a126a;

  public static int idUpperF = 0x7f0a12f7;

  public static int idUpperG = 0x7f0a1363;

  public static int idUpperH = 0x7f0a1395;

  public static int idUpperI = 0x7f0a13a2;

  public static int idUpperJ = 0x7f0a13a9;

  public static int idUpperK = 0x7f0a13ec;

  public static int idUpperL = 0x7f0a1415;

  public static int idUpperM = 0x7f0a142e;

  public static int idUpperN = 0x7f0a1441;

  public static int idUpperO = 0x7f0a1467;

  public static int idUpperP = 0x7f0a157a;

  public static int idUpperQ = 0x7f0a15c8;

  public static int idUpperR = 0x7f0a15e9;

  public static int idUpperS = 0x7f0a1631;

  public static int idUpperT = 0x7f0a1683;

  public static int idUpperU = 0x7f0a16f4;

  public static int idUpperV = 0x7f0a16fd;

  public static int idUpperW = 0x7f0a17a8;

  public static int idUpperX = 0x7f0a17d7;

  public static int idUpperY = 0x7f0a17e0;

  public static int idUpperZ = 0x7f0a182e;

  public static int idA0 = 0x7f0a1844;

  public static int idB0 = 0x7f0a1845;

  public static int idC0 = 0x7f0a18bd;

  public static int idD0 = 0x7f0a18c4;

  public static int idE0 = 0x7f0a1aa1;

  public static int idF0 = 0x7f0a1aac;

  public static int idG0 = 0x7f0a1ab6;

  public static int idH0 = 0x7f0a1abc;

  private R$id() {}
}
