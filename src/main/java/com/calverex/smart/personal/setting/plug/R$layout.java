package com.calverex.smart.personal.setting.plug;

/**
 * Values rise strictly in declaration order, from 0x7f0d01ca at layoutA to 0x7f0d07ef at
 * layoutUpperJ. Some neighbours are consecutive, for example layoutI to layoutM at 0x7f0d070f
 * through 0x7f0d0713. The fields are non-final, so they are read at run time and cannot be switch
 * case labels.
 */
public final class R$layout {
  public static int layoutA = 0x7f0d01ca;

  public static int layoutB = 0x7f0d01cc;

  public static int layoutC = 0x7f0d01cd;

  public static int layoutD = 0x7f0d01d6;

  public static int layoutE = 0x7f0d01da;

  public static int layoutF = 0x7f0d042d;

  public static int layoutG = 0x7f0d05aa;

  public static int layoutH = 0x7f0d05ab;

  public static int layoutI = 0x7f0d070f;

  public static int layoutJ = 0x7f0d0710;

  public static int layoutK = 0x7f0d0711;

  public static int layoutL = 0x7f0d0712;

  public static int layoutM = 0x7f0d0713;

  public static int layoutN = 0x7f0d078b;

  public static int layoutO = 0x7f0d078c;

  public static int layoutP = 0x7f0d078d;

  public static int layoutQ = 0x7f0d078e;

  public static int layoutR = 0x7f0d078f;

  public static int layoutS = 0x7f0d0792;

  public static int layoutT = 0x7f0d0793;

  public static int layoutU = 0x7f0d0794;

  public static int layoutV = 0x7f0d07b0;

  public static int layoutW = 0x7f0d07b2;

  public static int layoutX = 0x7f0d07b3;

  public static int layoutY = 0x7f0d07b4;

  public static int layoutZ = 0x7f0d07b5;

  public static int layoutUpperA = 0x7f0d07b6;

  public static int layoutUpperB = 0x7f0d07be;

  public static int layoutUpperC = 0x7f0d07bf;

  public static int layoutUpperD = 0x7f0d07c0;

  public static int layoutUpperE = 0x7f0d07c1;

  public static int layoutUpperF = 0x7f0d07c8;

  public static int layoutUpperG = 0x7f0d07e1;

  public static int layoutUpperH = 0x7f0d07e2;

  public static int layoutUpperI = 0x7f0d07ec;

  public static int layoutUpperJ = 0x7f0d07ef;

  private R$layout() {}
}
